/*
 * Request carrying a car id and a friend id beside the base ids, with the method name set at
 * construction.
 */
package cn.melsavan.icfw.domain.request.carInfoEdit;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QueryCarSetting".
 */
public class QueryCarSettingRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String carId;
    /**
     * Stays null unless set.
     */
    private String friendId;

    public QueryCarSettingRequest() {
        super();
        setMethodName("QueryCarSetting");
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }
}
