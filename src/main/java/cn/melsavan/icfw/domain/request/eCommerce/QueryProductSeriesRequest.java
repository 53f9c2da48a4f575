/*
 * Requests the products of one series under the method name QueryProductSeries, carrying a
 * SeriesData object that can be given either at construction or later.
 */
package cn.melsavan.icfw.domain.request.eCommerce;

import cn.melsavan.icfw.domain.request.BaseRequest;
import cn.melsavan.icfw.domain.response.showroom.SeriesData;

/**
 * 查询产品系列产品
 *
 */
public class QueryProductSeriesRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private SeriesData series;

    public QueryProductSeriesRequest() {
        // Delegates to the one-argument constructor, so the method name is set in only one place
        // and series starts as null.
        this(null);
    }

    public QueryProductSeriesRequest(SeriesData series) {
        setMethodName("QueryProductSeries");
        this.series = series;
    }

    /**
     * The property is called productSeries, while the field is series; the getter and the setter
     * both work on that one field.
     */
    public SeriesData getProductSeries() {
        return series;
    }

    public void setProductSeries(SeriesData series) {
        this.series = series;
    }
}
