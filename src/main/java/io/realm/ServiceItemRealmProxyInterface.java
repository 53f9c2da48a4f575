/*
 * Accessor pairs for a service item record, all of whose eight fields are Strings.
 */
package io.realm;

public interface ServiceItemRealmProxyInterface {
    public String realmGet$uuId();
    public String realmGet$function();
    public String realmGet$type();
    public String realmGet$id();
    public String realmGet$name();
    public String realmGet$content();
    public String realmGet$iconName();
    /**
     * sort is a String, so if records are ordered by this field Realm compares text, and "10" then
     * comes before "9".
     */
    public String realmGet$sort();
    public void realmSet$uuId(String value);
    public void realmSet$function(String value);
    public void realmSet$type(String value);
    public void realmSet$id(String value);
    public void realmSet$name(String value);
    public void realmSet$content(String value);
    public void realmSet$iconName(String value);
    public void realmSet$sort(String value);
}
