/*
 * Wraps one MemberServiceReviewData in a request whose constructor fixes the methodName to
 * "CreateMemberServiceReview". The data is attached afterwards through setReview.
 */
package cn.melsavan.icfw.domain.request.carRescue;

import cn.melsavan.icfw.domain.MemberServiceReviewData;
import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "CreateMemberServiceReview".
 */
public class CreateMemberServiceReviewRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private MemberServiceReviewData review;

    public CreateMemberServiceReviewRequest() {
        super();
        setMethodName("CreateMemberServiceReview");
    }

    public MemberServiceReviewData getReview() {
        return review;
    }

    /**
     * Keeps the caller's object itself, not a copy, so later edits to it reach this request; null
     * is accepted.
     */
    public void setReview(MemberServiceReviewData review) {
        this.review = review;
    }
}
