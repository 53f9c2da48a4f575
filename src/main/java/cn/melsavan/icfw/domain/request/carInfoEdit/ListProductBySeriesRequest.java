/*
 * Request carrying one series id string beside the base ids. The constructor sets the method name
 * after base setup, which includes reading the current user id.
 */
package cn.melsavan.icfw.domain.request.carInfoEdit;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "ListProductBySeries".
 */
public class ListProductBySeriesRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String seriesId;

    public ListProductBySeriesRequest() {
        super();
        setMethodName("ListProductBySeries");
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }
}
