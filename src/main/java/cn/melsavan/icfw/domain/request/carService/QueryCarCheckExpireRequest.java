/*
 * Holds a type and a carId in a request preset to the methodName "QueryCarCheckExpire"; the update
 * counterpart has the same fields.
 */
package cn.melsavan.icfw.domain.request.carService;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QueryCarCheckExpire".
 */
public class QueryCarCheckExpireRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * type is free text, and this class accepts any value for it, including null.
     */
    private String type;
    private String carId;

    public QueryCarCheckExpireRequest() {
        super();
        setMethodName("QueryCarCheckExpire");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
