/*
 * Bundles one friend fleet's member data, its FleetMemberProfileInfo and a list of image Strings
 * into a single response; each part is set and read independently of the others.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.FleetMemberProfileInfo;
import java.util.List;

/**
 * QueryFriendFleetInfo 请求的响应消息结构体.
 */
public class QueryFriendFleetInfoResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private MemberData memberData;
    private FleetMemberProfileInfo fleetMemberProfileInfo;
    /**
     * Stays null until set; the getter returns the same list instance, so edits made by a caller
     * change what this response holds.
     */
    private List<String> images;

    public MemberData getMemberData() {
        return memberData;
    }

    public void setMemberData(MemberData memberData) {
        this.memberData = memberData;
    }

    public FleetMemberProfileInfo getFleetMemberProfileInfo() {
        return fleetMemberProfileInfo;
    }

    public void setFleetMemberProfileInfo(FleetMemberProfileInfo fleetMemberProfileInfo) {
        this.fleetMemberProfileInfo = fleetMemberProfileInfo;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
