/*
 * Holds one rescue progress record as a serializable bean: the member it belongs to, the rescue
 * stage, when and where it happened, the car involved and the rescuer. Each value is read and
 * written through a plain getter and setter. The three text fields start as empty strings, while
 * member, car and rescuer start null until they are set.
 */
package cn.melsavan.icfw.domain;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.response.MemberData;

import java.io.Serializable;

/**
 * 一键救援-进度
 *
 */
public class RescueProgressData implements Serializable{
	/**
	 * Fixed version id for Java serialization; changing it makes copies serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Kept apart from the rescuer below, though both use the same MemberData type.
	 */
	private MemberData member;
	
	/**
	 * 救援状态
	 */
	private String stage="";
	
	/**
	 * 时间
	 */
	private String happenDate="";
	
	/**
	 * 位置
	 */
	private String location="";
	
	/**
	 * 车辆
	 */
	private CarData car;
	
	/**
	 * 救援人员
	 */
	private MemberData rescuer;
	
	
	public MemberData getMember() {
		return member;
	}

	public void setMember(MemberData member) {
		this.member = member;
	}

	public String getStage() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public String getHappenDate() {
		return happenDate;
	}

	public void setHappenDate(String happenDate) {
		this.happenDate = happenDate;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public CarData getCar() {
		return car;
	}

	public void setCar(CarData car) {
		this.car = car;
	}

	public MemberData getRescuer() {
		return rescuer;
	}

	public void setRescuer(MemberData rescuer) {
		this.rescuer = rescuer;
	}


	
}
