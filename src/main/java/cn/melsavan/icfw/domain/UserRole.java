/*
 * Wraps the user's list of role entries in a serializable bean.
 */
package cn.melsavan.icfw.domain;

import cn.melsavan.icfw.domain.response.RoleData;

import java.io.Serializable;
import java.util.List;

/**
 * 用户权限
 *
 */
public class UserRole implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until set; the getter returns this same list, so edits by the caller change this
	 * object.
	 */
	private List<RoleData> role;

	public List<RoleData> getRole() {
		return role;
	}

	public void setRole(List<RoleData> role) {
		this.role = role;
	}
}
