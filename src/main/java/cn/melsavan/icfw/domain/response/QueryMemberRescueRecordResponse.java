/*
 * Pairs one MemberRescueRecordData with an order id String.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.MemberRescueRecordData;

/**
 * QueryMemberRescueRecord 请求的响应消息结构体.
 */
public class QueryMemberRescueRecordResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private MemberRescueRecordData record;
    /**
     * The order id is set separately from the record, so either one may be null while the other is
     * present.
     */
    private String orderId;

    public MemberRescueRecordData getRecord() {
        return record;
    }

    public void setRecord(MemberRescueRecordData record) {
        this.record = record;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
