/*
 * Holds a type and an id in a request preset to the methodName "UpdateServiceRecordState".
 */
package cn.melsavan.icfw.domain.request.carService;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "UpdateServiceRecordState".
 */
public class UpdateServiceRecordStateRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Both are plain strings stored as given, and neither is checked against known values here.
     */
    private String type;
    private String id;

    public UpdateServiceRecordStateRequest() {
        super();
        setMethodName("UpdateServiceRecordState");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
