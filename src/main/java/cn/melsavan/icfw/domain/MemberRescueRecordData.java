/*
 * Records one rescue: the car's id, position and address, a member and that member's location, the
 * fault reasons, attached images and recordings, the current state, a worker and the worker's
 * location, and a service review. String fields start as empty strings, while the list and object
 * fields start null, so readers must null-check those. Each field has a plain getter and setter
 * that does no checking.
 */
package cn.melsavan.icfw.domain;

import cn.melsavan.icfw.domain.response.MemberData;

import java.io.Serializable;
import java.util.List;

/**
 *
 *救援记录 <br/>
 */
public class MemberRescueRecordData implements Serializable {

    /**
     * Fixed serial version id, and changing it makes previously serialized records unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String id = ""; // ID
    private String carId = ""; // 车ID
    /**
     * Coordinates are held as text, so callers parse them, and each starts as an empty string
     * until it is set.
     */
    private String carLat = ""; // 纬度
    private String carLng = ""; // 经度
    private String carLocation = ""; // 车辆详细地址
    private String happanDate = ""; // 发生日期

    /**
     * Member record of the same MemberData type as worker, and it starts null.
     */
    private MemberData member;

    /**
     * Visibility flag kept as a string, paired with workerLocationVisible for the worker's side.
     */
    private String memberLocationVisible = ""; // 会员位置实时展示
    /**
     * The field comments mark the member and worker coordinates as Baidu values, while carLat and
     * carLng carry no such label.
     */
    private String memberBaiduLat = ""; // 会员百度纬度
    private String memberBaiduLng = ""; // 会员百度经度
    private String memberLocation = ""; // 会员位置描述

    /**
     * Starts null rather than empty, so a record whose reasons were never set has no list at all.
     */
    private List<String> reasons; // 涉及故障
    private List<ContentData> images; // 图片
    private List<ContentData> voices; // 录音
    private MemberRescueStateData state; // 状态
    private String workerLocationVisible = ""; // 救援员位置实时展示
    private String workerLocation = ""; // 救援员位置
    private String workerBaiduLat = ""; // 修理工百度纬度
    private String workerBaiduLng = ""; // 修理工百度经度
    private MemberData worker; // 修理工信息
    /**
     * The review points back through its own resuceId field, while this record holds the review
     * object itself.
     */
    private MemberServiceReviewData memberServiceReviewData; // 服务评价

    public MemberServiceReviewData getMemberServiceReviewData() {
        return memberServiceReviewData;
    }

    public void setMemberServiceReviewData(
            MemberServiceReviewData memberServiceReviewData) {
        this.memberServiceReviewData = memberServiceReviewData;
    }

    public MemberData getWorker() {
        return worker;
    }

    public void setWorker(MemberData worker) {
        this.worker = worker;
    }

    public String getWorkerLocationVisible() {
        return workerLocationVisible;
    }

    public void setWorkerLocationVisible(String workerLocationVisible) {
        this.workerLocationVisible = workerLocationVisible;
    }

    public String getWorkerLocation() {
        return workerLocation;
    }

    public void setWorkerLocation(String workerLocation) {
        this.workerLocation = workerLocation;
    }

    public String getWorkerBaiduLat() {
        return workerBaiduLat;
    }

    public void setWorkerBaiduLat(String workerBaiduLat) {
        this.workerBaiduLat = workerBaiduLat;
    }

    public String getWorkerBaiduLng() {
        return workerBaiduLng;
    }

    public void setWorkerBaiduLng(String workerBaiduLng) {
        this.workerBaiduLng = workerBaiduLng;
    }

    public MemberRescueStateData getState() {
        return state;
    }

    public void setState(MemberRescueStateData state) {
        this.state = state;
    }

    /**
     * Returns the list reference itself, as getImages and getVoices also do, so adding to it
     * changes this record.
     */
    public List<String> getReasons() {
        return reasons;
    }

    public void setReasons(List<String> reasons) {
        this.reasons = reasons;
    }

    public List<ContentData> getImages() {
        return images;
    }

    public void setImages(List<ContentData> images) {
        this.images = images;
    }

    public List<ContentData> getVoices() {
        return voices;
    }

    public void setVoices(List<ContentData> voices) {
        this.voices = voices;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarLat() {
        return carLat;
    }

    public void setCarLat(String carLat) {
        this.carLat = carLat;
    }

    public String getCarLng() {
        return carLng;
    }

    public void setCarLng(String carLng) {
        this.carLng = carLng;
    }

    public String getCarLocation() {
        return carLocation;
    }

    public void setCarLocation(String carLocation) {
        this.carLocation = carLocation;
    }

    /**
     * Returns the date as stored text, and no format is enforced here.
     */
    public String getHappanDate() {
        return happanDate;
    }

    public void setHappanDate(String happanDate) {
        this.happanDate = happanDate;
    }

    public MemberData getMember() {
        return member;
    }

    public void setMember(MemberData member) {
        this.member = member;
    }

    public String getMemberLocationVisible() {
        return memberLocationVisible;
    }

    public void setMemberLocationVisible(String memberLocationVisible) {
        this.memberLocationVisible = memberLocationVisible;
    }

    public String getMemberBaiduLat() {
        return memberBaiduLat;
    }

    public void setMemberBaiduLat(String memberBaiduLat) {
        this.memberBaiduLat = memberBaiduLat;
    }

    public String getMemberBaiduLng() {
        return memberBaiduLng;
    }

    public void setMemberBaiduLng(String memberBaiduLng) {
        this.memberBaiduLng = memberBaiduLng;
    }

    public String getMemberLocation() {
        return memberLocation;
    }

    public void setMemberLocation(String memberLocation) {
        this.memberLocation = memberLocation;
    }

}
