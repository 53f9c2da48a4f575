/*
 * Carries an id and a type in a request preset to the methodName "QueryCarTrackShare".
 */
package cn.melsavan.icfw.domain.request.carTrack;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QueryCarTrackShare".
 */
public class QueryCarTrackShareRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * type is a plain string, and this class enforces no set of allowed values for it.
     */
    private String type;

    public QueryCarTrackShareRequest() {
        super();
        setMethodName("QueryCarTrackShare");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
