/*
 * Request carrying count, index, filter type, order type and category id, all as strings, with the
 * method name set at construction.
 */
package cn.melsavan.icfw.domain.request.carMaintain;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "ListProductByCategory".
 */
public class ListProductByCategoryRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Count is declared before index here, but the order only affects reading the class. Both
     * values are text, so a count of 20 is set as "20".
     */
    private String count;
    private String index;
    /**
     * Filter and order types are unchecked strings; no allowed values are defined in this class.
     */
    private String filterType;
    private String orderType;
    private String categoryId;

    public ListProductByCategoryRequest() {
        super();
        setMethodName("ListProductByCategory");
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
