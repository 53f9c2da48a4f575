/*
 * Serializable bean for one club activity, also usable as a multi-type list row. It holds the
 * activity text, cover, address, coordinates, dates, counts and the viewer's attend flag, all as
 * strings. It also nests the owning FleetData and the list of OptionData fields a person fills in
 * when signing up. Only getItemType has logic; it returns a fixed row code, so every activity
 * renders with the same row layout.
 */
package icfw.melsavan.cn.communitylib.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 车友会活动
 */
public class FleetActivityData implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String content;
    private String cover;
    private String address;
    /**
     * The two coordinate fields are strings, so a caller must parse them before use and handle
     * null or malformed values.
     */
    private String latBaidu;
    private String lngBaidu;
    private String beginDate;
    private String endDate;
    private String publishDate;
    /**
     * amount, limitNumber and attendNumber are strings, not ints, so any arithmetic or comparison
     * such as a full-capacity check needs parsing first.
     */
    private String amount;
    private String limitNumber;
    private String attendNumber;
    /**
     * hasAttend is a string flag; nothing here restricts which values it may hold.
     */
    private String hasAttend;
    /**
     * The club this activity belongs to, kept as a nested object rather than an id.
     */
    private FleetData fleet;
    /**
     * Ordered list of sign-up fields; it may be null when none were supplied.
     */
    private List<OptionData> options;

    /** DynamicAdapter 中活动行的类型 */
    @Override
    public int getItemType() {
        // This fixed code differs from the codes PostData returns (0 to 3, 100 to 103, 201) and
        // from TitleData's 105. Activities can therefore share one adapter with posts and titles
        // without their layouts colliding.
        return 106;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatBaidu() {
        return latBaidu;
    }

    public void setLatBaidu(String latBaidu) {
        this.latBaidu = latBaidu;
    }

    public String getLngBaidu() {
        return lngBaidu;
    }

    public void setLngBaidu(String lngBaidu) {
        this.lngBaidu = lngBaidu;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(String limitNumber) {
        this.limitNumber = limitNumber;
    }

    public String getAttendNumber() {
        return attendNumber;
    }

    public void setAttendNumber(String attendNumber) {
        this.attendNumber = attendNumber;
    }

    public String getHasAttend() {
        return hasAttend;
    }

    public void setHasAttend(String hasAttend) {
        this.hasAttend = hasAttend;
    }

    public FleetData getFleet() {
        return fleet;
    }

    public void setFleet(FleetData fleet) {
        this.fleet = fleet;
    }

    public List<OptionData> getOptions() {
        return options;
    }

    public void setOptions(List<OptionData> options) {
        this.options = options;
    }
}
