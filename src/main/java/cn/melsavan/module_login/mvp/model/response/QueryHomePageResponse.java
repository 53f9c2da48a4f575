/*
 * Reuses every LoginResponse field under its own type and adds only a serialVersionUID.
 */
package cn.melsavan.module_login.mvp.model.response;

public class QueryHomePageResponse extends LoginResponse {
    private static final long serialVersionUID = 1L;
}
