/*
 * Request carrying one brand id string beside the base ids. The constructor sets the method name
 * after base setup, which includes reading the current user id.
 */
package cn.melsavan.icfw.domain.request.carInfoEdit;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "ListProductSeries".
 */
public class ListProductSeriesRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String brandId;

    public ListProductSeriesRequest() {
        super();
        setMethodName("ListProductSeries");
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
