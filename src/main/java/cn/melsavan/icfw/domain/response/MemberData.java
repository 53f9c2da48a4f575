/*
 * Serializable record of one member, used as the element type of the fleet and friend list
 * responses here. It holds identity fields, fleet fields, contact fields, a list of cars with a
 * separate default car, and status strings such as state, login state and message alert. Every
 * field starts null and has a plain getter and setter with no checks or conversion.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import java.io.Serializable;
import java.util.List;

/**
 * 数据结构体.
 */
public class MemberData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * remark and nickname are separate from name and userName, so display code must choose which
     * to show; no getter falls back to another when one is null.
     */
    private String remark;
    private String nickname;
    /**
     * type is a free string; no set of allowed values is enforced here.
     */
    private String type;
    /**
     * The car list and defaultCarInfo are independent: nothing here keeps the default car inside
     * the list or fills one from the other, and the list is stored by reference.
     */
    private List<CarData> cars;
    /**
     * state, loginState and messageAlert are plain strings stored as given; none is parsed or
     * checked against a set of values.
     */
    private String state;
    private String head;
    private String userName;
    private String name;
    private String id;
    /**
     * fleetRemark is stored apart from remark, and fleetName apart from name; the getters never
     * merge them.
     */
    private String fleetId;
    private String loginState;
    private String fleetRemark;
    private String fleetName;
    /**
     * imid and uuid are further identifiers kept apart from id; none is derived from another in
     * this class.
     */
    private String imid;
    private String mobile;
    private String gender;
    private CarData defaultCarInfo;
    private String messageAlert;
    private String applyInfo;
    /**
     * lastSignTime is text with no parsing, so comparing two times needs a parse step first.
     */
    private String lastSignTime;
    private String uuid;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<CarData> getCars() {
        return cars;
    }

    public void setCars(List<CarData> cars) {
        this.cars = cars;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getLoginState() {
        return loginState;
    }

    public void setLoginState(String loginState) {
        this.loginState = loginState;
    }

    public String getFleetRemark() {
        return fleetRemark;
    }

    public void setFleetRemark(String fleetRemark) {
        this.fleetRemark = fleetRemark;
    }

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public CarData getDefaultCarInfo() {
        return defaultCarInfo;
    }

    public void setDefaultCarInfo(CarData defaultCarInfo) {
        this.defaultCarInfo = defaultCarInfo;
    }

    public String getMessageAlert() {
        return messageAlert;
    }

    public void setMessageAlert(String messageAlert) {
        this.messageAlert = messageAlert;
    }

    public String getApplyInfo() {
        return applyInfo;
    }

    public void setApplyInfo(String applyInfo) {
        this.applyInfo = applyInfo;
    }

    public String getLastSignTime() {
        return lastSignTime;
    }

    public void setLastSignTime(String lastSignTime) {
        this.lastSignTime = lastSignTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
