/*
 * Holds one ShopData, referenced without an import, so it resolves from this same package.
 */
package cn.melsavan.icfw.domain.response;

public class QueryStoreResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private ShopData shop;

	public ShopData getShop() {
		return shop;
	}

	public void setShop(ShopData shop) {
		this.shop = shop;
	}

}
