/*
 * Event carrying the tag of the section that should reload, set at construction and changeable
 * afterwards.
 */
package icfw.melsavan.cn.communitylib.entity;

/**
 * 发帖成功后通知对应栏目(tag)刷新
 */
public class RefreshEvent {
    private String tag;

    public RefreshEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
