/*
 * Accessor pairs for a terminal ability record. terminaltypeId is a primitive long that cannot be
 * null, while the other scalar fields are Strings. Two separate to-many links, ability and
 * controlAbilities, each hold a RealmList of AbilityInfo records.
 */
package io.realm;

import cn.melsavan.icfw.car_module.mvp.model.entity.AbilityInfo;

public interface TerminalAbilityDataRealmProxyInterface {
    public String realmGet$macAddress();
    /**
     * terminaltypeId is a long and terminaltype is a String, and nothing here keeps the two
     * consistent with each other.
     */
    public long realmGet$terminaltypeId();
    public String realmGet$terminaltype();
    public String realmGet$description();
    /**
     * ability and controlAbilities are two independent lists, so adding an AbilityInfo to one does
     * not add it to the other.
     */
    public RealmList<AbilityInfo> realmGet$ability();
    public RealmList<AbilityInfo> realmGet$controlAbilities();
    public String realmGet$id();
    public String realmGet$name();
    public String realmGet$number();
    public String realmGet$priority();
    public void realmSet$macAddress(String value);
    public void realmSet$terminaltypeId(long value);
    public void realmSet$terminaltype(String value);
    public void realmSet$description(String value);
    public void realmSet$ability(RealmList<AbilityInfo> value);
    public void realmSet$controlAbilities(RealmList<AbilityInfo> value);
    public void realmSet$id(String value);
    public void realmSet$name(String value);
    public void realmSet$number(String value);
    public void realmSet$priority(String value);
}
