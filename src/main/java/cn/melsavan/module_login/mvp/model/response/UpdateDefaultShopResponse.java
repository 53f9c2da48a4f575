/*
 * Extends LMResponse with one CloudData, exposed as getCloud although the field is named
 * cloudCenter.
 */
package cn.melsavan.module_login.mvp.model.response;

import com.melsavan.commonservice.login.bean.server.CloudData;

import http.LMResponse;

public class UpdateDefaultShopResponse extends LMResponse {

    private CloudData cloudCenter;

    public CloudData getCloud() {
        return cloudCenter;
    }
}
