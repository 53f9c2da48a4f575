/*
 * Accessor pairs through which Realm reads and writes each stored field of an activity record.
 * Each field has one realmGet$ and one matching realmSet$, and the setters are declared in the
 * same order as the getters. Every field is a String, including the three dates and attendCount.
 * Callers therefore parse and format those values themselves, and any of them may come back null.
 */
package io.realm;

public interface ActivityDataRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$type();
    public String realmGet$state();
    public String realmGet$beginDate();
    public String realmGet$endDate();
    public String realmGet$publishDate();
    /**
     * attendCount is text, so a caller must parse it before doing arithmetic, and a non-numeric
     * value fails at that parse rather than when it is stored.
     */
    public String realmGet$attendCount();
    public String realmGet$title();
    public String realmGet$shape();
    public String realmGet$path();
    public String realmGet$address();
    public String realmGet$summary();
    public String realmGet$content();
    public String realmGet$cover();
    public String realmGet$desc();
    public void realmSet$id(String value);
    public void realmSet$type(String value);
    public void realmSet$state(String value);
    public void realmSet$beginDate(String value);
    public void realmSet$endDate(String value);
    public void realmSet$publishDate(String value);
    public void realmSet$attendCount(String value);
    public void realmSet$title(String value);
    public void realmSet$shape(String value);
    public void realmSet$path(String value);
    public void realmSet$address(String value);
    public void realmSet$summary(String value);
    public void realmSet$content(String value);
    public void realmSet$cover(String value);
    public void realmSet$desc(String value);
}
