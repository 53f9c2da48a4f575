/*
 * Caches one vehicle brand image as a Realm object: @RealmClass together with RealmModel lets
 * Realm persist it, and Serializable lets it travel inside CarData and CarStateData.
 */
package cn.melsavan.icfw.car_module.mvp.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

/**
 * 用于车辆品牌图片数据缓存
 */
@RealmClass
public class CarImgData implements Serializable, RealmModel {
	
	private static final long serialVersionUID = 1L;
	
	private String id;
	private String name;
	private String style;
	private String path;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	/**
	 * Replaces the null defaults with empty strings, so fresh instances read back non-null values.
	 */
	public CarImgData() {
		id = "";
		name = "";
		style = "";
		path = "";
	}
	
	

}
