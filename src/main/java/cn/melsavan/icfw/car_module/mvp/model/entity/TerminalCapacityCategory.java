package cn.melsavan.icfw.car_module.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TerminalCapacityCategory implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name;//名称
	private String id;// 终端能力id
	private String orignalName;

	/**
	 * Stays null until the first add or setCapacityData, so getCapacityData may return null.
	 */
	List<TerminalCapacity> capacityData;

	/**
	 * Creates the list lazily; duplicates and nulls are appended unchecked.
	 */
	public void addTerminalCapacity(TerminalCapacity terminalCapacity) {
		if (capacityData == null) {
			capacityData = new ArrayList<TerminalCapacity>();
		}
		capacityData.add(terminalCapacity);
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getOrignalName() {
		return orignalName;
	}

	public List<TerminalCapacity> getCapacityData() {
		return capacityData;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrignalName(String orignalName) {
		this.orignalName = orignalName;
	}

	/**
	 * Stores the caller's list itself, so later adds also change that list.
	 */
	public void setCapacityData(List<TerminalCapacity> capacityData) {
		this.capacityData = capacityData;
	}
}
