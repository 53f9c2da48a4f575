/*
 * Serializable comment or reply that can also be a list row. member is the author, and parent is
 * the member being replied to. comments nests replies of the same type, so a thread forms a tree
 * of arbitrary depth. Counts and flags are strings. Unlike PostData, the row type is not derived
 * from the content; it is a plain field that the code building the list must set.
 */
package icfw.melsavan.cn.communitylib.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 评论 / 回复. parent 为被回复的人, comments 为这条评论下的回复
 */
public class SpaceCommentData implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = 1L;
    private String id;
    private String content;
    private String commentDatetime;
    /**
     * Author of this comment.
     */
    private MemberData member;
    /**
     * Member this reply answers; it may be null for a top-level comment.
     */
    private MemberData parent;
    /**
     * Members mentioned in the comment, using the same AuthorData type as PostData.calls.
     */
    private List<AuthorData> calls;
    /**
     * Nested replies of the same type; a reply may have its own comments list, and this list may
     * be null.
     */
    private List<SpaceCommentData> comments;
    /**
     * Counts and flags come as strings; parse them before doing any arithmetic.
     */
    private String commentCount;
    private String supportCount;
    private String isSupport;
    private String hasFollow;
    /**
     * Plain int that defaults to 0 until setItemType is called. The caller must assign it before
     * the comment goes into a multi-type adapter, or the comment uses whatever layout type 0 maps
     * to.
     */
    private int itemType;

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

    public String getCommentDatetime() {
        return commentDatetime;
    }

    public void setCommentDatetime(String commentDatetime) {
        this.commentDatetime = commentDatetime;
    }

    public MemberData getMember() {
        return member;
    }

    public void setMember(MemberData member) {
        this.member = member;
    }

    public MemberData getParent() {
        return parent;
    }

    public void setParent(MemberData parent) {
        this.parent = parent;
    }

    public List<AuthorData> getCalls() {
        return calls;
    }

    public void setCalls(List<AuthorData> calls) {
        this.calls = calls;
    }

    public List<SpaceCommentData> getComments() {
        return comments;
    }

    public void setComments(List<SpaceCommentData> comments) {
        this.comments = comments;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(String supportCount) {
        this.supportCount = supportCount;
    }

    public String getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(String isSupport) {
        this.isSupport = isSupport;
    }

    public String getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(String hasFollow) {
        this.hasFollow = hasFollow;
    }

    /**
     * Returns the stored field unchanged; no fallback is computed from the content.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
