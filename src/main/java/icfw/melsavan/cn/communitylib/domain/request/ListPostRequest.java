/*
 * Parameters for a general "ListPost" call: an index/count window, a timestamp, a personalId, a
 * filterType and a list of types, beside the shared client, shop and user strings.
 */
package icfw.melsavan.cn.communitylib.domain.request;

import http.LMRequest;

import java.util.ArrayList;
import java.util.List;

public class ListPostRequest extends LMRequest {
	private static final long serialVersionUID = 1L;
	private String clientType = "0";
	private String shopId = "";
	private String userId = "";
	private String index = "0";
	private String count = "10";
	private String timestamp;
	/**
	 * Kept apart from userId, so the two may hold different ids; none of the optional fields from
	 * here down has a default.
	 */
	private String personalId;
	private String filterType;
	/**
	 * Typed as ArrayList rather than List, so setTypes accepts only an ArrayList; a list from
	 * Arrays.asList or List.of must be wrapped in new ArrayList<>(...) first. The reference is
	 * stored, not copied.
	 */
	private ArrayList<String> types;

	public ListPostRequest() {
		setMethodName("ListPost");
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getPersonalId() {
		return personalId;
	}

	public void setPersonalId(String personalId) {
		this.personalId = personalId;
	}

	public String getFilterType() {
		return filterType;
	}

	public void setFilterType(String filterType) {
		this.filterType = filterType;
	}

	public ArrayList<String> getTypes() {
		return types;
	}

	public void setTypes(ArrayList<String> types) {
		this.types = types;
	}
}
