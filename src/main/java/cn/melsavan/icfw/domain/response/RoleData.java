/*
 * Holds one role type String and implements Serializable directly, unlike the response classes
 * that extend BaseResponse.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class RoleData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String roleType;

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }
}
