/*
 * Response carrying a list of SignData entries from this package, stored by reference and null
 * until set.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

/**
 * ListSignsByMember 请求的响应消息结构体.
 */
public class ListSignsByMemberResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<SignData> signDatas;

    public List<SignData> getSignDatas() {
        return signDatas;
    }

    public void setSignDatas(List<SignData> signDatas) {
        this.signDatas = signDatas;
    }
}
