/*
 * Response holding a list of ProductData objects from the showroom subpackage; it has the same
 * shape as the by-category product response.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.response.showroom.ProductData;
import java.util.List;

/**
 * ListProductBySeries 请求的响应消息结构体.
 */
public class ListProductBySeriesResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<ProductData> products;

    public List<ProductData> getProducts() {
        return products;
    }

    public void setProducts(List<ProductData> products) {
        this.products = products;
    }
}
