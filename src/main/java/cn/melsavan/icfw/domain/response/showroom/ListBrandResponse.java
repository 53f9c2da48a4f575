/*
 * Response for ListBrand: BaseResponse plus a list of BrandData, where each brand nests its
 * SeriesData and, below that, ProductData.
 */
package cn.melsavan.icfw.domain.response.showroom;

import cn.melsavan.icfw.domain.response.BaseResponse;
import java.util.List;

/**
 * ListBrand 请求的响应消息结构体.
 */
public class ListBrandResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<BrandData> brands;

    public List<BrandData> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandData> brands) {
        this.brands = brands;
    }
}
