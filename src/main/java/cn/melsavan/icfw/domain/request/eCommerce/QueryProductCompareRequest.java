/*
 * Carries a list of product ids in a request preset to the methodName "QueryProductCompare".
 */
package cn.melsavan.icfw.domain.request.eCommerce;

import cn.melsavan.icfw.domain.request.BaseRequest;
import java.util.List;

/**
 * 请求消息结构体, methodName "QueryProductCompare".
 */
public class QueryProductCompareRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private List<String> productIds;

    public QueryProductCompareRequest() {
        super();
        setMethodName("QueryProductCompare");
    }

    public List<String> getProductIds() {
        return productIds;
    }

    /**
     * Stores the list reference, not a copy; duplicates and an empty list are kept as given.
     */
    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }
}
