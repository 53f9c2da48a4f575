/*
 * Serializable tree node for a terminal capability. Each node carries its own id, name, flags and
 * value, and it may hold child nodes of the same type in capacityData, so a full capability tree
 * is walked recursively. Both boolean flags default to false until set.
 */
package cn.melsavan.icfw.car_module.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 终端能力项 (TerminalCapacityCategory 的元素, 可逐级包含子能力项)
 */
public class TerminalCapacity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;// 能力id
	private String name;//名称
	private boolean leaf;//是否叶子节点
	private boolean isSwitch;//是否开关项
	private String value;//当前值
	/**
	 * Null until set, and the setter keeps the caller's list object rather than a copy.
	 */
	private List<TerminalCapacity> capacityData;//子能力项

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

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public boolean isSwitch() {
		return isSwitch;
	}

	public void setSwitch(boolean isSwitch) {
		this.isSwitch = isSwitch;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public List<TerminalCapacity> getCapacityData() {
		return capacityData;
	}

	public void setCapacityData(List<TerminalCapacity> capacityData) {
		this.capacityData = capacityData;
	}
}
