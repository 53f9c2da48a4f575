/*
 * Carries one review of a rescue: an overall satisfaction score, three scores for repair skill,
 * service attitude and response speed, and free-text content.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

public class MemberServiceReviewData implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Identifies the rescue being rated, and MemberRescueRecordData keeps a review in its
     * memberServiceReviewData field.
     */
    private String resuceId; // ID
    /**
     * Scores are strings with no range check, and every field here starts null, unlike the
     * empty-string defaults in MemberRescueRecordData.
     */
    private String satisfactionScore; // 满意度
    private String skillScore; // 修理技术评价
    private String serviceScore; // 服务态度评价
    private String speedScore; // 响应速度评价
    private String content; // 评论

    public String getResuceId() {
        return resuceId;
    }

    public void setResuceId(String resuceId) {
        this.resuceId = resuceId;
    }

    public String getSatisfactionScore() {
        return satisfactionScore;
    }

    public void setSatisfactionScore(String satisfactionScore) {
        this.satisfactionScore = satisfactionScore;
    }

    public String getSkillScore() {
        return skillScore;
    }

    public void setSkillScore(String skillScore) {
        this.skillScore = skillScore;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public String getSpeedScore() {
        return speedScore;
    }

    public void setSpeedScore(String speedScore) {
        this.speedScore = speedScore;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
