/*
 * Carries the answer to a personal homepage query: one MemberData profile plus follow, fan and
 * post counts, a follow flag and three show flags, on top of whatever LMResponse already holds.
 * Every count and flag is a String, and each starts as an empty string so that an unset field
 * reads back as "" instead of null. Only member has no default. Callers read the values through
 * the plain getters, which add no checks.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.MemberData;

public class QueryPersonalHomepageResponse extends LMResponse {
    private static final long serialVersionUID = 1L;
    /**
     * No default is given, so this stays null until setMember is called or a value is filled in.
     */
    MemberData member;
    /**
     * Counts are stored as text, not numbers, so callers must parse them before doing arithmetic.
     */
    String followCount="";
    String fansCount="";
    String postCount="";
    /**
     * Like the show flags below, this is a textual flag whose allowed values are not defined here;
     * the default empty string is what callers see when it is unset.
     */
    String hasFollow="";
    String showFleet="";
    String showCar="";
    String showPost="";

    public MemberData getMember() {
        return member;
    }

    public void setMember(MemberData member) {
        this.member = member;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getPostCount() {
        return postCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public String getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(String hasFollow) {
        this.hasFollow = hasFollow;
    }
    public String getShowFleet() {
        return showFleet;
    }

    public void setShowFleet(String showFleet) {
        this.showFleet = showFleet;
    }

    public String getShowCar() {
        return showCar;
    }

    public void setShowCar(String showCar) {
        this.showCar = showCar;
    }
    public String getShowPost() {
        return showPost;
    }

    public void setShowPost(String showPost) {
        this.showPost = showPost;
    }
}
