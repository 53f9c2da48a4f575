/*
 * Holds one city's name and its district list. The list starts empty and is appended to in place
 * while the province XML is parsed; setDistrictList swaps in the caller's list as given.
 */
package cn.melsavan.icfw.ui.wheel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 市：名称和下辖的区/县。
 */
public class CityModel {
	private String name;
	private List<DistrictModel> districtList = new ArrayList<>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}
}
