/*
 * Describes a person or group shown as an author or mention target, and exposes its id and name
 * through the IRichModel getters.
 */
package icfw.melsavan.cn.communitylib.entity;

import icfw.melsavan.cn.communitylib.richeditor.model.IRichModel;

import java.io.Serializable;

/**
 * 作者 / 被@的用户 (type "1" 用户, "0" 车友会)
 */
public class AuthorData implements Serializable, IRichModel {
    /**
     * Fixed at 1L so Java serialization keeps matching this class; changing it makes previously
     * serialized instances fail to load.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String head;
    private String type;
    private String hasFollow;

    /**
     * Returns the same id field as getId, so the two always agree.
     */
    @Override
    public String getRichEditId() {
        return id;
    }

    @Override
    public String getRichEditName() {
        return name;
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

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(String hasFollow) {
        this.hasFollow = hasFollow;
    }
}
