/*
 * Request carrying a category string and a list of BodyState entries, with the method name set
 * after base construction.
 */
package cn.melsavan.icfw.domain.request.carControl;

import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.domain.request.BaseRequest;

import java.util.List;

/**
 * 请求消息结构体, methodName "QueryCarShow".
 */
public class QueryCarShowRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String category;
    /**
     * The setter keeps the given list itself, so edits to it after setting change what this
     * request carries.
     */
    private List<BodyState> bodyStates;     // 车身状态

    public QueryCarShowRequest() {
        super();
        setMethodName("QueryCarShow");
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<BodyState> getBodyStates() {
        return bodyStates;
    }

    public void setBodyStates(List<BodyState> bodyStates) {
        this.bodyStates = bodyStates;
    }
}
