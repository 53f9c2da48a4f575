/*
 * Request that adds a name, a mobile, an activity id and a gender, all as unchecked strings, to
 * the base ids. The constructor sets its method name.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 请求消息结构体, methodName "CreateActivityAttend".
 */
public class CreateActivityAttendRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String name;
    private String mobile;
    private String activityId;
    /**
     * Gender is free text; no set of allowed values is checked here.
     */
    private String gender;

    public CreateActivityAttendRequest() {
        super();
        // Called after super(), so the base fields exist before this request's method name is
        // assigned.
        setMethodName("CreateActivityAttend");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
