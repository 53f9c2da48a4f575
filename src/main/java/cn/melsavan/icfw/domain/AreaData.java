/*
 * Persists an area as a Realm object keyed by id, with links to a parent and a grandparent area,
 * so one record carries up to three levels of a region hierarchy.
 */
package cn.melsavan.icfw.domain;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class AreaData implements Serializable,RealmModel {
    private static final long serialVersionUID = 1L;

    @PrimaryKey
    private String id;//区域ID
    private String name;
    AreaData parentAreaData;
    AreaData parentParentAreaData;

    /**
     * Ids and names start as empty strings rather than null; FenceInfo treats both null and empty
     * as missing when it picks an area id.
     */
    public AreaData(){
        parentAreaData = null;
        parentParentAreaData = null;
        id = "";
        name = "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AreaData getParentAreaData() {
        return parentAreaData;
    }

    public void setParentAreaData(AreaData parentAreaData) {
        this.parentAreaData = parentAreaData;
    }

    public AreaData getParentParentAreaData() {
        return parentParentAreaData;
    }

    public void setParentParentAreaData(AreaData parentParentAreaData) {
        this.parentParentAreaData = parentParentAreaData;
    }
}
