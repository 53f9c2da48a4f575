/*
 * Accessor pairs for a car image record, whose four fields are all Strings that may be null.
 */
package io.realm;

public interface CarImgDataRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$name();
    public String realmGet$path();
    public String realmGet$style();
    public void realmSet$id(String value);
    public void realmSet$name(String value);
    public void realmSet$path(String value);
    public void realmSet$style(String value);
}
