/*
 * Response carrying ShopData entries; the list starts empty, and its accessors use the name
 * shopList while the field is shops.
 */
package cn.melsavan.icfw.domain.response;

import java.util.ArrayList;
import java.util.List;

public class QueryFriendShopListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<ShopData> shops = new ArrayList<ShopData>();

	public List<ShopData> getShopList() {
		return shops;
	}

	public void setShopList(List<ShopData> shopList) {
		this.shops = shopList;
	}

}
