/*
 * Serializable bean for one content item: local and remote path strings, a happen date, a
 * division, a time length and a selection flag. Accessors pass values through unchanged.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class ContentData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String nativePath;
    private String happenDate;
    private String division;
    /**
     * Length is kept as text; no unit or numeric check is applied.
     */
    private String timeLength;
    private String path;
    /**
     * Unlike the string fields it is never null and starts false, so items begin unselected until
     * setSelected(true).
     */
    private boolean selected;

    public String getNativePath() {
        return nativePath;
    }

    public void setNativePath(String nativePath) {
        this.nativePath = nativePath;
    }

    public String getHappenDate() {
        return happenDate;
    }

    public void setHappenDate(String happenDate) {
        this.happenDate = happenDate;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
