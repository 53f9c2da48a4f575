/*
 * Accessor pairs for an area record whose two link fields point at other AreaData records. Through
 * them one area reaches its parent and that parent's parent without a separate lookup by id.
 */
package io.realm;

import cn.melsavan.icfw.domain.AreaData;

public interface AreaDataRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$name();
    public AreaData realmGet$parentAreaData();
    public AreaData realmGet$parentParentAreaData();
    public void realmSet$id(String value);
    public void realmSet$name(String value);
    public void realmSet$parentAreaData(AreaData value);
    public void realmSet$parentParentAreaData(AreaData value);
}
