/*
 * Serializable post record that also serves as a row in a multi-type list. Besides text, type,
 * author and media lists, it links mentioned users (calls), topics and, for a repost, the reposted
 * post as a nested PostData. Counters and viewer flags arrive as strings. getItemType derives the
 * row layout from repost, postType, videos and images, so changing any of those after the list is
 * built can change the layout.
 */
package icfw.melsavan.cn.communitylib.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 动态(帖子). postType: "post" 普通, "topic" 问答, "activity" 活动; repost 为转发的原帖
 */
public class PostData implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String content;
    /**
     * Only the value "topic" affects getItemType; "post", "activity" or any other value uses the
     * zero base.
     */
    private String postType;
    private String refId;
    private String publishDate;
    private String address;
    private AuthorData author;
    private List<String> images;
    private List<String> videos;
    private List<AuthorData> calls;
    private List<TopicData> topics;
    /**
     * Non-null marks this post as a repost. It is the same class, so the nested post can carry its
     * own media and even its own repost.
     */
    private PostData repost;
    /**
     * Counts and flags are strings, so incrementing a like count, for example, means parsing,
     * adding and writing the string back.
     */
    private String commentCount;
    private String supportCount;
    private String repostCount;
    private String isSupport;
    private String hasFollow;

    /**
     * DynamicAdapter 的行类型: 转发 201; 否则 问答 100 起、其他 0 起, 再加 视频 3 / 三图 2 / 单图 1 / 无图 0
     */
    @Override
    public int getItemType() {
        // Repost is checked first, so it wins over everything else. A reposted topic with videos
        // still returns 201, not 103.
        if (repost != null) {
            return 201;
        }
        // The equals call is made on the literal, so a null postType is safe and gets base 0.
        int base = "topic".equals(postType) ? 100 : 0;
        // Video outranks images. A topic with one video and five images returns 100 + 3 = 103.
        if (videos != null && videos.size() > 0) {
            return base + 3;
        }
        // Three or more images all count as the three-image row. A normal post with 9 images
        // returns 0 + 2 = 2.
        if (images != null && images.size() >= 3) {
            return base + 2;
        }
        // One or two images give the single-image row. A topic with 2 images returns 100 + 1 =
        // 101.
        if (images != null && images.size() >= 1) {
            return base + 1;
        }
        // Null or empty media lists fall through here. A plain text post is 0 and a plain text
        // topic is 100.
        return base;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public AuthorData getAuthor() {
        return author;
    }

    public void setAuthor(AuthorData author) {
        this.author = author;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getVideos() {
        return videos;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }

    public List<AuthorData> getCalls() {
        return calls;
    }

    public void setCalls(List<AuthorData> calls) {
        this.calls = calls;
    }

    public List<TopicData> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicData> topics) {
        this.topics = topics;
    }

    public PostData getRepost() {
        return repost;
    }

    public void setRepost(PostData repost) {
        this.repost = repost;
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

    public String getRepostCount() {
        return repostCount;
    }

    public void setRepostCount(String repostCount) {
        this.repostCount = repostCount;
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
}
