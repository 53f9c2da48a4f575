/*
 * Wraps one MemberRescueRecordData in a request whose constructor fixes the methodName to
 * "CreateMemberRescueRecord". The record is attached afterwards through setRecord.
 */
package cn.melsavan.icfw.domain.request.carRescue;

import cn.melsavan.icfw.domain.MemberRescueRecordData;
import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "CreateMemberRescueRecord".
 */
public class CreateMemberRescueRecordRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private MemberRescueRecordData record;

    public CreateMemberRescueRecordRequest() {
        super();
        setMethodName("CreateMemberRescueRecord");
    }

    public MemberRescueRecordData getRecord() {
        return record;
    }

    /**
     * Keeps the caller's object itself, not a copy, so later edits to it reach this request; a
     * null record is accepted.
     */
    public void setRecord(MemberRescueRecordData record) {
        this.record = record;
    }
}
