/*
 * Describes one service record: type, state, id, date, name, a list of repair items, a car type,
 * the member involved, location, way and date type. It implements Serializable itself, so the
 * nested MemberData must also be serializable for a record with a member set to be written by Java
 * serialization.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;
import java.util.List;

/**
 * 数据结构体.
 */
public class ServiceRecordData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String state;
    private String id;
    /**
     * date and dateType are independent Strings; nothing here parses date or checks it against
     * dateType.
     */
    private String date;
    private String name;
    /**
     * The repair item list is kept by reference and is null until set, so callers check for null
     * before iterating.
     */
    private List<String> repairItems;
    /**
     * The field keeps the spelling enjyoCarType, which its getter and setter share.
     */
    private String enjyoCarType;
    private MemberData member;
    private String location;
    private String way;
    private String dateType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getRepairItems() {
        return repairItems;
    }

    public void setRepairItems(List<String> repairItems) {
        this.repairItems = repairItems;
    }

    public String getEnjyoCarType() {
        return enjyoCarType;
    }

    public void setEnjyoCarType(String enjyoCarType) {
        this.enjyoCarType = enjyoCarType;
    }

    public MemberData getMember() {
        return member;
    }

    public void setMember(MemberData member) {
        this.member = member;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }
}
