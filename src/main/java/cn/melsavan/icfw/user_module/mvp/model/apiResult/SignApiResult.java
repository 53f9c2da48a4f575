/*
 * Counts a sign-in result as successful when its code is 100 or 243, and as failed otherwise.
 */
package cn.melsavan.icfw.user_module.mvp.model.apiResult;

import com.melsavan.frame.http.model.ApiResult;

public class SignApiResult<T> extends ApiResult<T> {
    /**
     * 是否请求成功
     */
    @Override
    public boolean isOk() {
        return getCode() == 100|| getCode() == 243;
    }
}
