/*
 * Request message of search criteria (keyword, area, gender, age, brand, series, type, a date
 * string and a target user id), tagged "SearchFriend" at construction. Every criterion is an
 * optional string that stays null until set, and nothing here combines, parses or checks them.
 */
package cn.melsavan.icfw.domain.request.friends;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "SearchFriend".
 */
public class SearchFriendRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String keyWord;
    private String area;
    private String gender;
    /**
     * Age is kept as a string, so no numeric parsing or range is applied before the request is
     * sent.
     */
    private String age;
    private String brand;
    private String series;
    private String type;
    /**
     * Held as plain text; no date format is checked here.
     */
    private String noticDate;
    /**
     * The target user id is independent of the other criteria; nothing here requires it or
     * excludes it.
     */
    private String targetUserId;

    public SearchFriendRequest() {
        super();
        setMethodName("SearchFriend");
    }

    public String getKeyword() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNoticDate() {
        return noticDate;
    }

    public void setNoticDate(String noticDate) {
        this.noticDate = noticDate;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }
}
