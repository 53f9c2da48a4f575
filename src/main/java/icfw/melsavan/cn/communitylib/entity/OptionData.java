/*
 * Serializable id and content pair for one sign-up field. FleetActivityData keeps a list of these
 * as its options, in the order they should be shown.
 */
package icfw.melsavan.cn.communitylib.entity;

import java.io.Serializable;

/**
 * 活动报名时要填的一项(如 姓名、电话、车牌号码)
 */
public class OptionData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
