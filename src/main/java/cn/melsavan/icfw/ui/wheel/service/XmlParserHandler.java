/*
 * Builds the province, city and district tree while a SAX parser walks the XML. It keeps the most
 * recent province and city as cursors, so each child element is appended to the last parent opened
 * before it. Only start tags matter; end tags and text are ignored, and getDataList returns the
 * live list once parsing is done.
 */
package cn.melsavan.icfw.ui.wheel.service;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

import cn.melsavan.icfw.ui.wheel.model.CityModel;
import cn.melsavan.icfw.ui.wheel.model.DistrictModel;
import cn.melsavan.icfw.ui.wheel.model.ProvinceModel;

/**
 * SAX 解析 assets/province_data.xml：
 * &lt;root&gt;&lt;province name=""&gt;&lt;city name=""&gt;&lt;district name="" zipcode=""/&gt;...
 */
public class XmlParserHandler extends DefaultHandler {

	private final List<ProvinceModel> provinceList = new ArrayList<>();
	private ProvinceModel provinceModel;
	private CityModel cityModel;

	public List<ProvinceModel> getDataList() {
		return provinceList;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Matching uses qName, the raw tag name; a missing name attribute leaves the model's name
		// null.
		if (qName.equals("province")) {
			provinceModel = new ProvinceModel();
			provinceModel.setName(attributes.getValue("name"));
			provinceList.add(provinceModel);
		} else if (qName.equals("city")) {
			cityModel = new CityModel();
			cityModel.setName(attributes.getValue("name"));
			// Precondition: a province element must come earlier in the document, or provinceModel
			// is still null here; the same holds for city before district.
			provinceModel.getCityList().add(cityModel);
		} else if (qName.equals("district")) {
			DistrictModel districtModel = new DistrictModel();
			districtModel.setName(attributes.getValue("name"));
			districtModel.setZipcode(attributes.getValue("zipcode"));
			cityModel.getDistrictList().add(districtModel);
		}
	}
}
