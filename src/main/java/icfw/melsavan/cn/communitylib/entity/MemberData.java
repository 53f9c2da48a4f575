/*
 * Serializable member record with id, nickname, head, mobile and defaultCar, all as strings. Other
 * entities embed it. SpaceCommentData uses it for both the commenter and the replied-to parent,
 * and SpaceSupportData uses it for the member behind a like.
 */
package icfw.melsavan.cn.communitylib.entity;

import java.io.Serializable;

/**
 * 会员(评论者、车友会成员、点赞者)
 */
public class MemberData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String nickname;
    private String head;
    private String mobile;
    /**
     * A string like every other field here; nothing in this class ties it to a car entity.
     */
    private String defaultCar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getMobile() {
        return mobile;
    }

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
