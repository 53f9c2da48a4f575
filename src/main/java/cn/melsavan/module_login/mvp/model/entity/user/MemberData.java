/*
 * Mutable, serializable profile of the logged-in member, with a getter and a setter for each
 * field. Nothing here checks or converts a value, so callers decide what an empty field means.
 */
package cn.melsavan.module_login.mvp.model.entity.user;

import java.io.Serializable;

/**
 * function:登录用户(会员)信息; an empty id means a visitor.
 */
public class MemberData implements Serializable {
    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
     * adding a field does not make older serialized copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All fields start as empty strings so a new MemberData reads as "nobody".
     */
    private String id = "";
    private String uuid = "";
    private String imid = "";
    private String nickname = "";
    private String name = "";
    private String userName = "";
    private String head = "";
    private String gender = "";
    private String mobile = "";
    /**
     * Kept as a plain string like the other fields; nothing in this class links it to a car
     * record.
     */
    private String defaultCar = "";

    public String getId() {
        return id;
    }

    /**
     * Stores the value as given, null included, so a null id replaces the "" default.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Stored unchecked; any format rule for the mobile number is left to the caller.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDefaultCar() {
        return defaultCar;
    }

    public void setDefaultCar(String defaultCar) {
        this.defaultCar = defaultCar;
    }
}
