/*
 * Serializable record of one user-written evaluation: text content, the author's name and icon, a
 * date, and a list of image strings, all behind plain accessors.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 数据结构体.
 */
public class UserEvaluateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The setter keeps the caller's list rather than a copy, and nothing substitutes an empty
     * list, so readers must allow for null.
     */
    private List<String> imagesList;
    private String content;
    private String userName;
    /**
     * The date is held as text, so its format comes from whoever sets it. Sorting by it compares
     * strings, not times.
     */
    private String date;
    private String userIcon;

    public List<String> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<String> imagesList) {
        this.imagesList = imagesList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}
