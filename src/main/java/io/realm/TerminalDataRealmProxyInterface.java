/*
 * Accessor pairs for a terminal record. Every field is a String except isReal, which is a
 * primitive boolean and therefore cannot be null. carId and carTerminalBindingId are ids held as
 * text rather than links to objects.
 */
package io.realm;

public interface TerminalDataRealmProxyInterface {
    public String realmGet$communicationType();
    public String realmGet$version();
    public String realmGet$simIccid();
    public String realmGet$id();
    /**
     * carId and carPlateNumber both describe the bound car as plain text, so if the car's plate
     * changes, this copy is not updated through any link.
     */
    public String realmGet$carId();
    public String realmGet$status();
    public String realmGet$number();
    public String realmGet$name();
    public String realmGet$standard();
    public String realmGet$carTerminalBindingId();
    public String realmGet$carPlateNumber();
    public String realmGet$macAddress();
    /**
     * isReal reads false when never set, because it is a primitive boolean.
     */
    public boolean realmGet$isReal();
    /**
     * saleDate is a String, so callers parse it themselves before comparing dates.
     */
    public String realmGet$saleDate();
    public String realmGet$supplier();
    public String realmGet$protocol();
    public String realmGet$type();
    public void realmSet$communicationType(String value);
    public void realmSet$version(String value);
    public void realmSet$simIccid(String value);
    public void realmSet$id(String value);
    public void realmSet$carId(String value);
    public void realmSet$status(String value);
    public void realmSet$number(String value);
    public void realmSet$name(String value);
    public void realmSet$standard(String value);
    public void realmSet$carTerminalBindingId(String value);
    public void realmSet$carPlateNumber(String value);
    public void realmSet$macAddress(String value);
    public void realmSet$isReal(boolean value);
    public void realmSet$saleDate(String value);
    public void realmSet$supplier(String value);
    public void realmSet$protocol(String value);
    public void realmSet$type(String value);
}
