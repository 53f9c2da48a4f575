/*
 * Accessor pairs for a fence record. The fence can be described by a centre and radius, by four
 * numbered corner coordinate pairs, or by a single polygon string, and it links to one AreaData.
 * Every coordinate, the radius and overspeed are held as Strings, so any geometric check first
 * parses them.
 */
package io.realm;

import cn.melsavan.icfw.domain.AreaData;

public interface FenceDataRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$name();
    public String realmGet$radius();
    public String realmGet$category();
    public String realmGet$type();
    /**
     * circleLat, circleLng and radius are separate String columns, and a reader needs all three
     * parsed before it can use a circle.
     */
    public String realmGet$circleLat();
    public String realmGet$circleLng();
    /**
     * The four numbered lat/lng pairs are stored as eight individual String columns rather than as
     * a list, so their count is fixed at four.
     */
    public String realmGet$rectLat1();
    public String realmGet$rectLng1();
    public String realmGet$rectLat2();
    public String realmGet$rectLng2();
    public String realmGet$rectLat3();
    public String realmGet$rectLng3();
    public String realmGet$rectLat4();
    public String realmGet$rectLng4();
    /**
     * polygon is a single String, so any point list it carries is encoded in that text and must be
     * decoded by its reader.
     */
    public String realmGet$polygon();
    public String realmGet$creatorId();
    public String realmGet$startTime();
    public String realmGet$endTime();
    /**
     * isEnabled, overspeed and triggerMethod are Strings rather than boolean or numeric fields, so
     * each reader decides how to interpret their text.
     */
    public String realmGet$isEnabled();
    public String realmGet$overspeed();
    public String realmGet$triggerMethod();
    public String realmGet$fullName();
    public String realmGet$fleetId();
    /**
     * areaData links to an AreaData object, which in turn can reach its parent areas through its
     * own links.
     */
    public AreaData realmGet$areaData();
    public void realmSet$id(String value);
    public void realmSet$name(String value);
    public void realmSet$radius(String value);
    public void realmSet$category(String value);
    public void realmSet$type(String value);
    public void realmSet$circleLat(String value);
    public void realmSet$circleLng(String value);
    public void realmSet$rectLat1(String value);
    public void realmSet$rectLng1(String value);
    public void realmSet$rectLat2(String value);
    public void realmSet$rectLng2(String value);
    public void realmSet$rectLat3(String value);
    public void realmSet$rectLng3(String value);
    public void realmSet$rectLat4(String value);
    public void realmSet$rectLng4(String value);
    public void realmSet$polygon(String value);
    public void realmSet$creatorId(String value);
    public void realmSet$startTime(String value);
    public void realmSet$endTime(String value);
    public void realmSet$isEnabled(String value);
    public void realmSet$overspeed(String value);
    public void realmSet$triggerMethod(String value);
    public void realmSet$fullName(String value);
    public void realmSet$fleetId(String value);
    public void realmSet$areaData(AreaData value);
}
