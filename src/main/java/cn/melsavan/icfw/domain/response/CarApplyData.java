/*
 * Serializable record of one apply entry with id, state, name, apply info and head, all strings;
 * it implements the adapter library's multi-item entity so a list with several row types can tell
 * these rows apart.
 */
package cn.melsavan.icfw.domain.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 数据结构体. 在 PrivacySettingListExpandAdapter 中是车辆(类型 0)下的申请行(类型 1).
 */
public class CarApplyData implements Serializable, MultiItemEntity {

    private static final long serialVersionUID = 1L;

    private String applyId;
    private String state;
    private String name;
    private String applyInfo;
    private String head;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApplyInfo() {
        return applyInfo;
    }

    public void setApplyInfo(String applyInfo) {
        this.applyInfo = applyInfo;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * Always returns 1 as the row type; the adapter uses this value to choose the row layout, so
     * it must stay different from the type of the rows these entries sit under.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
