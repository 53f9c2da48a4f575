/*
 * A serializable pairing of a group id and an IM group id with the group's member list. Reads and
 * writes go straight to the fields.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImGroupMemberInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String groupId = "";
	private String groupImId = "";
	/**
	 * Package-private and started as an empty ArrayList, so getMembers is non-null until
	 * setMembers(null). The getter returns the live list, so adding to it changes this object.
	 */
	List<ImMemberData> members = new ArrayList<ImMemberData>();

	public ImGroupMemberInfo() {

	}

	public List<ImMemberData> getMembers() {
		return members;
	}

	public void setMembers(List<ImMemberData> members) {
		this.members = members;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupImId() {
		return groupImId;
	}

	public void setGroupImId(String groupImId) {
		this.groupImId = groupImId;
	}
	
	
}
