/*
 * Request carrying one type string beside the base ids. The constructor sets the method name after
 * the base setup has read the user id.
 */
package cn.melsavan.icfw.domain.request.carMaintain;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "ListProductCategory".
 */
public class ListProductCategoryRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String type;

    public ListProductCategoryRequest() {
        super();
        setMethodName("ListProductCategory");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
