/*
 * Accessor pair for the only field declared for an order record, its String id.
 */
package io.realm;

public interface OrderDataRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
}
