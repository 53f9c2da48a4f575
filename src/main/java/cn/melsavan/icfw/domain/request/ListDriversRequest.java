/*
 * Request naming a friend id and a car id beside the base ids, with the method name set once in
 * the constructor.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 请求消息结构体, methodName "ListDrivers".
 */
public class ListDriversRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String friendId;
    /**
     * Both ids are unchecked text, and either may stay null.
     */
    private String carId;

    public ListDriversRequest() {
        super();
        setMethodName("ListDrivers");
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
