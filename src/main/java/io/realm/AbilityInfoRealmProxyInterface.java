/*
 * Accessor pairs through which Realm reads and writes each stored field of an ability record. The
 * long id can never hold null, unlike its four String fields.
 */
package io.realm;

public interface AbilityInfoRealmProxyInterface {
    public long realmGet$id();
    public String realmGet$abilityCategory();
    public String realmGet$ability();
    public String realmGet$name();
    public String realmGet$controlType();
    public void realmSet$id(long value);
    public void realmSet$abilityCategory(String value);
    public void realmSet$ability(String value);
    public void realmSet$name(String value);
    public void realmSet$controlType(String value);
}
