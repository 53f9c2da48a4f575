/*
 * Holds a list of repair item strings, null until set.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

public class ListRepairItemResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<String> repairItems;

	public ListRepairItemResponse() {

	}

	/**
	 * setData and setRepairItems both assign repairItems, so the later call wins and
	 * getRepairItems reflects it.
	 */
	public void setData(List<String> repairItems) {
		this.repairItems = repairItems;
	}

	public List<String> getRepairItems() {
		return repairItems;
	}

	public void setRepairItems(List<String> repairItems) {
		this.repairItems = repairItems;
	}

}
