/*
 * Serializable space post. It holds the author member, id, content, images, publish date, type and
 * position; a support flag with the supporting members and a count; comments with a count; an
 * optional share and car; and the address, mobile and coordinates recorded at posting. Accessors
 * keep values as given. Counts and flags are strings, and lists are held by reference.
 */
package cn.melsavan.icfw.domain.space;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.SpaceShareData;
import cn.melsavan.icfw.domain.response.MemberData;
import java.io.Serializable;
import java.util.List;

/**
 * 数据结构体.
 */
public class SpaceData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A string flag, not a boolean, so readers compare it as text.
     */
    private String isSupport;
    /**
     * Each SpaceSupportData only wraps a MemberData, one per supporter.
     */
    private List<SpaceSupportData> supports;
    /**
     * supportCount is stored on its own and not computed from supports.size(), so the two can
     * differ.
     */
    private String supportCount;
    /**
     * Likewise commentCount is independent of comments; it may read "30" while the list holds only
     * a few entries.
     */
    private String commentCount;
    /**
     * Kept as a string in whatever format the source sends; it is not parsed here.
     */
    private String publishDate;
    private String content;
    /**
     * Image entries are plain strings that this class does not check.
     */
    private List<String> images;
    private String spaceType;
    /**
     * Optional share payload; null unless set.
     */
    private SpaceShareData share;
    private String position;
    private MemberData member;
    private String id;
    private List<SpaceCommentData> comments;
    /**
     * Optional car attached to the post; null unless set.
     */
    private CarData car;
    // 发布时定位的地点 (CreateSpace 的 address, mobile, baiduLat, baiduLng)
    private String address;
    private String mobile;
    /**
     * Coordinates are strings, so callers must parse them before any calculation.
     */
    private String baiduLat;
    private String baiduLng;

    public String getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(String isSupport) {
        this.isSupport = isSupport;
    }

    public List<SpaceSupportData> getSupports() {
        return supports;
    }

    public void setSupports(List<SpaceSupportData> supports) {
        this.supports = supports;
    }

    public String getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(String supportCount) {
        this.supportCount = supportCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getSpaceType() {
        return spaceType;
    }

    public void setSpaceType(String spaceType) {
        this.spaceType = spaceType;
    }

    public SpaceShareData getShare() {
        return share;
    }

    public void setShare(SpaceShareData share) {
        this.share = share;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public MemberData getMember() {
        return member;
    }

    public void setMember(MemberData member) {
        this.member = member;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<SpaceCommentData> getComments() {
        return comments;
    }

    public void setComments(List<SpaceCommentData> comments) {
        this.comments = comments;
    }

    public CarData getCar() {
        return car;
    }

    public void setCar(CarData car) {
        this.car = car;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBaiduLat() {
        return baiduLat;
    }

    public void setBaiduLat(String baiduLat) {
        this.baiduLat = baiduLat;
    }

    public String getBaiduLng() {
        return baiduLng;
    }

    public void setBaiduLng(String baiduLng) {
        this.baiduLng = baiduLng;
    }
}
