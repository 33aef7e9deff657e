/*
 * Holds a name, phone and address as public fields, with no checks.
 */
package app.core.event;

public class AddressEvent {
    public String name;
    public String phone;
    public String address;
}
