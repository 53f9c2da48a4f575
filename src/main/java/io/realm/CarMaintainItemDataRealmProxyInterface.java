/*
 * Accessor pairs for one maintenance item; isSelected and value are Strings, not boolean or
 * numeric fields.
 */
package io.realm;

public interface CarMaintainItemDataRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$name();
    public String realmGet$isSelected();
    public String realmGet$value();
    public void realmSet$id(String value);
    public void realmSet$name(String value);
    public void realmSet$isSelected(String value);
    public void realmSet$value(String value);
}
