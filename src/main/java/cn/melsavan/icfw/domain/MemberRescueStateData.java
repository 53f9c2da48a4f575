/*
 * Serializable pair of a state string and the time it occurred, with plain accessors.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class MemberRescueStateData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String state; // 救援状态
    /**
     * The time is kept as an unparsed string, and no date format is checked.
     */
    private String happenDate; // 状态发生的时间

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getHappenDate() {
        return happenDate;
    }

    public void setHappenDate(String happenDate) {
        this.happenDate = happenDate;
    }
}
