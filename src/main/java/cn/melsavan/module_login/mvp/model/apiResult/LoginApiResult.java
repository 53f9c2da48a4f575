package cn.melsavan.module_login.mvp.model.apiResult;

import com.melsavan.frame.http.model.ApiResult;

/**
 * 用于指定 {@link ApiResult} 中的 {@code Result} 泛型, 以及判断 {@link ApiResult} 自定义状态码
 *
 */
public class LoginApiResult<T> extends ApiResult<T> {
    /**
     * Code 278 (PersonalSettingCode) passes as well as 100, so those responses are not handled as
     * failures.
     */
    @Override
    public boolean isOk() {
       return getCode()==100||getCode()==ApiResultCode.PersonalSettingCode;
    }
}
