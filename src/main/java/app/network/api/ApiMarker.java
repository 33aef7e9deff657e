/*
 * Empty marker interface; it declares no methods or constants.
 */
package app.network.api;

public interface ApiMarker {
}
