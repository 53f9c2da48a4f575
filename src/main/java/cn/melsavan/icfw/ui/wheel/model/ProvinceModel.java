/*
 * Holds a province's name and its city list. The list starts empty so the XML handler can append
 * cities to it directly, without calling a setter.
 */
package cn.melsavan.icfw.ui.wheel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 省：名称和下辖的市。
 */
public class ProvinceModel {
	private String name;
	private List<CityModel> cityList = new ArrayList<>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}
}
