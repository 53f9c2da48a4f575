/*
 * Request carrying brand, series and a date-like string, with the method name set in the
 * constructor after base setup.
 */
package cn.melsavan.icfw.domain.request.car;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QueryCarType".
 */
public class QueryCarTypeRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String brand;
    private String series;
    /**
     * Held as text, so its format is whatever the caller sets and is not checked.
     */
    private String noticDate;

    public QueryCarTypeRequest() {
        super();
        setMethodName("QueryCarType");
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getNoticDate() {
        return noticDate;
    }

    public void setNoticDate(String noticDate) {
        this.noticDate = noticDate;
    }
}
