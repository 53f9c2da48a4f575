/*
 * Holds five result lists: fleets, spaces, riders, activities and topics. spaceList and topicList
 * share the PostData element type. The constructor gives each list an empty ArrayList, so a getter
 * returns a non-null list unless a setter later passes null.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.FleetActivityData;
import icfw.melsavan.cn.communitylib.entity.FleetData;
import icfw.melsavan.cn.communitylib.entity.MemberData;
import icfw.melsavan.cn.communitylib.entity.PostData;

import java.util.ArrayList;
import java.util.List;

public class ListPostByKeywordResponse extends LMResponse {
    private static final long serialVersionUID = 1L;

    List<FleetData> fleetList;
    List<PostData> spaceList;
    List<MemberData> ridersList;
    List<FleetActivityData> activityList;
    List<PostData> topicList;

    /**
     * Lists are created eagerly, so a response whose lists are never filled still gives empty
     * ones, e.g. getRidersList().size() is 0 rather than a null dereference.
     */
    public ListPostByKeywordResponse(){
        fleetList = new ArrayList<>();
        spaceList = new ArrayList<>();
        ridersList = new ArrayList<>();
        activityList = new ArrayList<>();
        topicList = new ArrayList<>();
    }

    public List<FleetData> getFleetList() {
        return fleetList;
    }
    /**
     * Each setter stores the given reference without copying, so later changes to the caller's
     * list show through this response.
     */
    public void setFleetList(List<FleetData> fleetList) {
        this.fleetList = fleetList;
    }
    public List<PostData> getSpaceList() {
        return spaceList;
    }
    public void setSpaceList(List<PostData> spaceList) {
        this.spaceList = spaceList;
    }
    public List<MemberData> getRidersList() {
        return ridersList;
    }
    public void setRidersList(List<MemberData> ridersList) {
        this.ridersList = ridersList;
    }
    public List<FleetActivityData> getActivityList() {
        return activityList;
    }
    public void setActivityList(List<FleetActivityData> activityList) {
        this.activityList = activityList;
    }

    /**
     * Returns PostData elements, the same element type as getSpaceList, so the element type alone
     * does not tell the two lists apart.
     */
    public List<PostData> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<PostData> topicList) {
        this.topicList = topicList;
    }
}
