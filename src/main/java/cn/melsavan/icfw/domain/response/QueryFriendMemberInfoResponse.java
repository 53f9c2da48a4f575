/*
 * Bundles a MemberProfileInfo, a MemberData and a list of image Strings for one friend member.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.MemberProfileInfo;
import java.util.List;

/**
 * QueryFriendMemberInfo 请求的响应消息结构体.
 */
public class QueryFriendMemberInfoResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    /**
     * The field is spelled mebmerProfileInfo and its accessors share that spelling, so code
     * reading this value must call getMebmerProfileInfo.
     */
    private MemberProfileInfo mebmerProfileInfo;
    private MemberData memberData;
    /**
     * Returned without copying and null until set.
     */
    private List<String> images;

    public MemberProfileInfo getMebmerProfileInfo() {
        return mebmerProfileInfo;
    }

    public void setMebmerProfileInfo(MemberProfileInfo mebmerProfileInfo) {
        this.mebmerProfileInfo = mebmerProfileInfo;
    }

    public MemberData getMemberData() {
        return memberData;
    }

    public void setMemberData(MemberData memberData) {
        this.memberData = memberData;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
