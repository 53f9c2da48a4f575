/*
 * Describes a fence as a Realm-persisted model that is also Serializable and Cloneable. Its shape
 * is stored as strings: four rectangle corners as separate longitude/latitude fields, a circle
 * centre with a radius, and a polygon string, alongside startTime, endTime, triggerMethod,
 * category, isEnabled and overspeed values, a nested AreaData, and a list of car ids. Every
 * persisted field has a plain getter/setter and a matching realmGet$/realmSet$ pair from
 * FenceDataRealmProxyInterface, and both kinds read or write the same field directly. The
 * constructor fills defaults for four fields, and clone makes a shallow copy.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.AreaData;

import io.realm.FenceDataRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;
import java.util.List;

@RealmClass
public class FenceData implements RealmModel,Serializable,Cloneable,FenceDataRealmProxyInterface {


    /**
     * Changing this breaks reading of fence objects serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @PrimaryKey
    private String id;

    /**
     * 围栏名称
     */
    private String name;
    /**
     * 围栏类型
     */
    private String type;
    /**
     * 触发方式
     */
    private String triggerMethod;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * 矩形点1
     */
    private String rectLng1;
    /**
     * 矩形点1
     */
    private String rectLat1;
    /**
     * 矩形点2
     */
    private String rectLng2;
    /**
     * 矩形点2
     */
    private String rectLat2;
    /**
     * 矩形点3
     */
    private String rectLng3;
    /**
     * 矩形点3
     */
    private String rectLat3;
    /**
     * 矩形点4
     */
    private String rectLng4;
    /**
     * 矩形点4
     */
    private String rectLat4;
    /**
     * 圆点中心经度
     */
    private String circleLng;
    /**
     * 圆点中心纬度
     */
    private String circleLat;
    /**
     * 半径
     */
    private String radius;
    /**
     * 关联车辆
     */
    @Ignore
    private List<String> carIds;
    /**
     * 创建人
     */
    private String creatorId;
    /**
     * 围栏分类
     */
    private String category;
    /**
     * 车队id
     */
    private String fleetId;
    /**
     * 围栏坐标点
     */
    private String polygon;
    /**
     * 围栏全名
     */
    private String fullName;
    /**
     * 是否启动状态
     */
    private String isEnabled;

    /**
     * 围栏范围地名的信息
     */
    private AreaData areaData;

    /**
     * 围栏超速的值
     */
    private String overspeed;

    /**
     * Leaves id, coordinates, times and every other field null, so only the four fields below have
     * guaranteed values after construction.
     */
    public FenceData() {
        // category and isEnabled receive fixed string defaults; being Strings, any numeric use of
        // them needs parsing by the caller.
        this.category="0";
        // polygon and fullName start as empty strings rather than null, so calling string methods
        // on them right after construction does not throw.
        this.polygon="";
        this.fullName="";
        this.isEnabled="1";
    }
    /**
     * id carries Realm's primary key annotation; it stays null until setId or realmSet$id assigns
     * it.
     */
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTriggerMethod() {
        return triggerMethod;
    }

    public void setTriggerMethod(String triggerMethod) {
        this.triggerMethod = triggerMethod;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Each rectangle corner is split across a rectLngN/rectLatN pair; the class does not check
     * that all four pairs are set together.
     */
    public String getRectLng1() {
        return rectLng1;
    }

    public void setRectLng1(String rectLng1) {
        this.rectLng1 = rectLng1;
    }

    public String getRectLat1() {
        return rectLat1;
    }

    public void setRectLat1(String rectLat1) {
        this.rectLat1 = rectLat1;
    }

    public String getRectLng2() {
        return rectLng2;
    }

    public void setRectLng2(String rectLng2) {
        this.rectLng2 = rectLng2;
    }

    public String getRectLat2() {
        return rectLat2;
    }

    public void setRectLat2(String rectLat2) {
        this.rectLat2 = rectLat2;
    }

    public String getRectLng3() {
        return rectLng3;
    }

    public void setRectLng3(String rectLng3) {
        this.rectLng3 = rectLng3;
    }

    public String getRectLat3() {
        return rectLat3;
    }

    public void setRectLat3(String rectLat3) {
        this.rectLat3 = rectLat3;
    }

    public String getRectLng4() {
        return rectLng4;
    }

    public void setRectLng4(String rectLng4) {
        this.rectLng4 = rectLng4;
    }

    public String getRectLat4() {
        return rectLat4;
    }

    public void setRectLat4(String rectLat4) {
        this.rectLat4 = rectLat4;
    }

    /**
     * The circle centre and radius are independent of the rectangle and polygon fields; the class
     * does not enforce which shape is filled.
     */
    public String getCircleLng() {
        return circleLng;
    }

    public void setCircleLng(String circleLng) {
        this.circleLng = circleLng;
    }

    public String getCircleLat() {
        return circleLat;
    }

    public void setCircleLat(String circleLat) {
        this.circleLat = circleLat;
    }

    public String getRadius() {
        return radius;
    }

    /**
     * radius is a String like the coordinates; any arithmetic with it needs parsing, and it may be
     * null.
     */
    public void setRadius(String radius) {
        this.radius = radius;
    }

    public List<String> getCarIds() {
        return carIds;
    }

    /**
     * Stores the list by reference; later changes to the caller's list are visible here and in any
     * clone.
     */
    public void setCarIds(List<String> carIds) {
        this.carIds = carIds;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    /**
     * polygon holds the coordinate list as one string; this class never parses or validates its
     * contents.
     */
    public String getPolygon() {
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * areaData is a nested object reference; clone shares it rather than copying it.
     */
    public AreaData getAreaData() {
        return areaData;
    }

    public void setAreaData(AreaData areaData) {
        this.areaData = areaData;
    }

    /**
     * overspeed is kept as text; nothing here checks that it is numeric.
     */
    public String getOverspeed() {
        return overspeed;
    }

    public void setOverspeed(String overspeed) {
        this.overspeed = overspeed;
    }

    /**
     * 对象浅复制，失败时返回null
     * @return
     */
    @Override
    public FenceData  clone() {
        // Starts null so that the value returned after a caught exception is null.
        FenceData o = null;
        try {
            // Object.clone copies each field value; because the class implements Cloneable this
            // call succeeds, and references such as areaData and carIds end up shared between
            // original and copy.
            o = (FenceData)super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * The realmGet$ methods below implement FenceDataRealmProxyInterface by returning the field
     * directly, exactly like the plain getters above.
     */
    @Override
    public AreaData realmGet$areaData() {
        return areaData;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public String realmGet$circleLat() {
        return circleLat;
    }

    @Override
    public String realmGet$circleLng() {
        return circleLng;
    }

    @Override
    public String realmGet$creatorId() {
        return creatorId;
    }

    @Override
    public String realmGet$endTime() {
        return endTime;
    }

    @Override
    public String realmGet$fleetId() {
        return fleetId;
    }

    @Override
    public String realmGet$fullName() {
        return fullName;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$isEnabled() {
        return isEnabled;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$overspeed() {
        return overspeed;
    }

    @Override
    public String realmGet$polygon() {
        return polygon;
    }

    @Override
    public String realmGet$radius() {
        return radius;
    }

    @Override
    public String realmGet$rectLat1() {
        return rectLat1;
    }

    @Override
    public String realmGet$rectLat2() {
        return rectLat2;
    }

    @Override
    public String realmGet$rectLat3() {
        return rectLat3;
    }

    @Override
    public String realmGet$rectLat4() {
        return rectLat4;
    }

    @Override
    public String realmGet$rectLng1() {
        return rectLng1;
    }

    @Override
    public String realmGet$rectLng2() {
        return rectLng2;
    }

    @Override
    public String realmGet$rectLng3() {
        return rectLng3;
    }

    @Override
    public String realmGet$rectLng4() {
        return rectLng4;
    }

    @Override
    public String realmGet$startTime() {
        return startTime;
    }

    @Override
    public String realmGet$triggerMethod() {
        return triggerMethod;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    /**
     * The realmSet$ methods mirror the plain setters: each assigns its parameter to the field with
     * no validation, so changing one of a pair without the other makes the two access paths
     * diverge.
     */
    @Override
    public void realmSet$areaData(AreaData areaData) {
        this.areaData = areaData;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$circleLat(String circleLat) {
        this.circleLat = circleLat;
    }

    @Override
    public void realmSet$circleLng(String circleLng) {
        this.circleLng = circleLng;
    }

    @Override
    public void realmSet$creatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    @Override
    public void realmSet$endTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public void realmSet$fleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    @Override
    public void realmSet$fullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Writes the primary key field; like setId, it does no duplicate or null check.
     */
    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$overspeed(String overspeed) {
        this.overspeed = overspeed;
    }

    @Override
    public void realmSet$polygon(String polygon) {
        this.polygon = polygon;
    }

    @Override
    public void realmSet$radius(String radius) {
        this.radius = radius;
    }

    @Override
    public void realmSet$rectLat1(String rectLat1) {
        this.rectLat1 = rectLat1;
    }

    @Override
    public void realmSet$rectLat2(String rectLat2) {
        this.rectLat2 = rectLat2;
    }

    @Override
    public void realmSet$rectLat3(String rectLat3) {
        this.rectLat3 = rectLat3;
    }

    @Override
    public void realmSet$rectLat4(String rectLat4) {
        this.rectLat4 = rectLat4;
    }

    @Override
    public void realmSet$rectLng1(String rectLng1) {
        this.rectLng1 = rectLng1;
    }

    @Override
    public void realmSet$rectLng2(String rectLng2) {
        this.rectLng2 = rectLng2;
    }

    @Override
    public void realmSet$rectLng3(String rectLng3) {
        this.rectLng3 = rectLng3;
    }

    @Override
    public void realmSet$rectLng4(String rectLng4) {
        this.rectLng4 = rectLng4;
    }

    @Override
    public void realmSet$startTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public void realmSet$triggerMethod(String triggerMethod) {
        this.triggerMethod = triggerMethod;
    }

    /**
     * Last accessor pair; a new persisted field would follow the same pattern of realmGet$ and
     * realmSet$ beside its plain getter and setter.
     */
    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

}
