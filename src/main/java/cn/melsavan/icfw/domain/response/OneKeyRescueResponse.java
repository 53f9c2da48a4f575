/*
 * Response holding a list of ShopData entries and a separate rescueDatas value.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

/**
 * OneKeyRescue 请求的响应消息结构体.
 */
public class OneKeyRescueResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<ShopData> shopRescueInfos;
    /**
     * rescueDatas is a single string, not a list; any structure inside it must be parsed by the
     * caller.
     */
    private String rescueDatas;

    public List<ShopData> getShopRescueInfos() {
        return shopRescueInfos;
    }

    public void setShopRescueInfos(List<ShopData> shopRescueInfos) {
        this.shopRescueInfos = shopRescueInfos;
    }

    public String getRescueDatas() {
        return rescueDatas;
    }

    public void setRescueDatas(String rescueDatas) {
        this.rescueDatas = rescueDatas;
    }
}
