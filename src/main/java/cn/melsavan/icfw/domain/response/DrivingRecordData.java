/*
 * Serializable record of one driving record with an id, a type, picture, cover and file values,
 * and a begin time and begin address, all kept as strings with plain accessors.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class DrivingRecordData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The type is free text; nothing here limits it to a fixed set of values.
     */
    private String type;
    private String picture;
    private String cover;
    private String id;
    /**
     * The begin time is stored as text with no format check, so sorting or comparing records by it
     * needs a parse first.
     */
    private String beginTime;
    private String beginAddress;
    /**
     * The file value is kept as given; nothing here opens or checks it.
     */
    private String file;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginAddress() {
        return beginAddress;
    }

    public void setBeginAddress(String beginAddress) {
        this.beginAddress = beginAddress;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
