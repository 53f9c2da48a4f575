package cn.melsavan.module_login.mvp.model.entity.user;

import java.io.Serializable;

/**
 * function:用户在门店中的角色; kept as a list in the login data and handed on as JSON.
 */
public class RoleData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String type;
    private String name;
    /** "rescuer" for a rescuer (read as cn.melsavan.icfw.domain.response.RoleData by BaseRole) */
    private String roleType;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getRoleType() {
        return roleType;
    }
}
