/*
 * Accessor pairs for a car maintenance record. Every field, including cost and the driving ranges,
 * is a String, and carId, shopId and userId are ids held as text rather than links to objects.
 */
package io.realm;

public interface CarMaintainDataRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$carId();
    public String realmGet$cost();
    /**
     * drivingRange, nowDrivingRange and drivingRangeGap are three separate strings, and nothing in
     * this interface keeps the gap consistent with the other two.
     */
    public String realmGet$drivingRange();
    public String realmGet$nowDrivingRange();
    public String realmGet$drivingRangeGap();
    public String realmGet$type();
    public String realmGet$mode();
    public String realmGet$happenDate();
    public String realmGet$dateRange();
    public String realmGet$shopId();
    public String realmGet$userId();
    public void realmSet$id(String value);
    public void realmSet$carId(String value);
    public void realmSet$cost(String value);
    public void realmSet$drivingRange(String value);
    public void realmSet$nowDrivingRange(String value);
    public void realmSet$drivingRangeGap(String value);
    public void realmSet$type(String value);
    public void realmSet$mode(String value);
    public void realmSet$happenDate(String value);
    public void realmSet$dateRange(String value);
    public void realmSet$shopId(String value);
    public void realmSet$userId(String value);
}
