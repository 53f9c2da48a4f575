/*
 * Request carrying one category string beside the base ids, with its method name set by the
 * constructor after base setup.
 */
package cn.melsavan.icfw.domain.request.carInfoEdit;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "ListProductBrand".
 */
public class ListProductBrandRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Unchecked text that stays null unless set.
     */
    private String category;

    public ListProductBrandRequest() {
        super();
        setMethodName("ListProductBrand");
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
