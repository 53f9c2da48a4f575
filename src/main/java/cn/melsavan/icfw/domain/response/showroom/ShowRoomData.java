/*
 * Serializable holder for a shop id and its brand list.
 */
package cn.melsavan.icfw.domain.response.showroom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShowRoomData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty string rather than null.
	 */
	private String shopId = "";

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	private List<BrandData> brands;

	/**
	 * Copies lbs into a new ArrayList, so later changes to the caller's list do not reach brands;
	 * setBrands instead keeps the given reference. A null lbs makes addAll throw
	 * NullPointerException.
	 */
	public void setData(List<BrandData> lbs) {
		this.brands = new ArrayList<BrandData>();
		this.brands.addAll(lbs);
	}

	public List<BrandData> getBrands() {
		return brands;
	}

	public void setBrands(List<BrandData> brands) {
		this.brands = brands;
	}

}
