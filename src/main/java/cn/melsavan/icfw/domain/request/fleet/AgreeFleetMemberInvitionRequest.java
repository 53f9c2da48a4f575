/*
 * Holds a fleetId, a memberId and a carId in a request preset to the methodName
 * "AgreeFleetMemberInvition". The reject request carries the same three fields under a different
 * methodName.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "AgreeFleetMemberInvition".
 */
public class AgreeFleetMemberInvitionRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * All three ids are independent strings that stay null until set, and nothing here checks that
     * they belong together.
     */
    private String fleetId;
    private String memberId;
    private String carId;

    public AgreeFleetMemberInvitionRequest() {
        super();
        setMethodName("AgreeFleetMemberInvition");
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
