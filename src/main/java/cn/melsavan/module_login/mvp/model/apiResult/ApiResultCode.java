/*
 * Custom server result codes; LoginApiResult also treats PersonalSettingCode (278) as success,
 * alongside 100.
 */
package cn.melsavan.module_login.mvp.model.apiResult;

public interface ApiResultCode {
    /**
     * 当前密码错误
     */
    int PasswordError = 114;

    /**
     * 某些接口需要个人资料，如果没有填的话，返回这个code，让客户端<br>
     * 重新更新个人资料
     */
    int PersonalSettingCode = 278;
}
