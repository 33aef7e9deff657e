package app.mvp.base;

/**
 * Marker for the Model of each contract.
 */
public interface ModelContract {
}
