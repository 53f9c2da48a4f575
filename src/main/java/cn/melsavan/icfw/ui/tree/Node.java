/*
 * A tree node for the terminal settings list, linked both ways: outside code fills the parent link
 * and the children list, while id and pId only carry the raw ids. Level and root status come from
 * the parent link, and collapsing a node cascades through all of its descendants, so no node stays
 * marked expanded under a closed parent.
 */
package cn.melsavan.icfw.ui.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表的一个节点（终端配置项）：id、父 id（根为 "-1"）、名称、子节点数、是否叶子、
 * 是否开关项和当前值。
 */
public class Node {
	private Object id;
	private Object pId;
	private String name;
	private int childCount;
	private boolean isLeaf;
	private boolean isSwitch;
	private String value;
	private boolean isExpand = false;
	private Node parent;
	private List<Node> children = new ArrayList<>();

	public Node(Object id, Object pId, String name, int childCount, boolean isLeaf, boolean isSwitch, String value) {
		this.id = id;
		this.pId = pId;
		this.name = name;
		this.childCount = childCount;
		this.isLeaf = isLeaf;
		this.isSwitch = isSwitch;
		this.value = value;
	}

	public Object getId() {
		return id;
	}

	public Object getpId() {
		return pId;
	}

	public String getName() {
		return name;
	}

	public int getChildCount() {
		return childCount;
	}

	public boolean isLeaf() {
		return isLeaf;
	}

	public boolean isSwitch() {
		return isSwitch;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Root status follows the parent link, not pId, so it is correct only after setParent has been
	 * called for every non-root node.
	 */
	public boolean isRoot() {
		return parent == null;
	}

	/**
	 * Counts parent hops recursively: a root gives 0, its child 1 and a grandchild 2.
	 */
	public int getLevel() {
		return parent == null ? 0 : parent.getLevel() + 1;
	}

	public boolean isExpand() {
		return isExpand;
	}

	/** 收起时连同子孙一起收起 */
	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
		if (!isExpand) {
			for (Node node : children) {
				node.setExpand(false);
			}
		}
	}

	public Node getParent() {
		return parent;
	}

	public void setParent(Node parent) {
		this.parent = parent;
	}

	public List<Node> getChildren() {
		return children;
	}
}
