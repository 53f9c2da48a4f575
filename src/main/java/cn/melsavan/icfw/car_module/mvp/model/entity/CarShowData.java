/*
 * Serializable pair of strings naming a car appearance part and its image path; both start null
 * and are stored and returned unchanged.
 */
package cn.melsavan.icfw.car_module.mvp.model.entity;

import java.io.Serializable;

/**
 * 车辆外观部件图片: body 为部件编号("0"~"6"), path 为服务器上的图片路径
 */
public class CarShowData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String body;
	private String path;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
