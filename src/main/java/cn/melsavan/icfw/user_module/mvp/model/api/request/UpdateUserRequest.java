package cn.melsavan.icfw.user_module.mvp.model.api.request;

/**
 * The user module's UpdateUser request: the same fields and method name as the shared one.
 */
public class UpdateUserRequest extends cn.melsavan.icfw.domain.request.userSetting.UpdateUserRequest {
    private static final long serialVersionUID = 1L;
}
