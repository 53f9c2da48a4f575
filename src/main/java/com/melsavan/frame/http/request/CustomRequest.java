/*
 * Sends a GET request whose address is set after construction with url(); params are appended as
 * query parameters to the resolved address.
 */
package com.melsavan.frame.http.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Describe: 自定义请求: 使用全局配置(baseUrl、超时、证书), 地址与参数由调用方设置, 以 get 方式发出
 */
public class CustomRequest extends BaseRequest<CustomRequest> {

    public CustomRequest() {
        // Starts with an empty address, which url() replaces.
        super("");
    }

    public CustomRequest url(String url) {
        this.url = url;
        return this;
    }

    @Override
    protected HttpUrl resolveUrl() {
        // Query parameters are added after baseUrl resolution, and any query already in the
        // address is kept.
        HttpUrl.Builder builder = super.resolveUrl().newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build();
    }

    @Override
    protected Request generateRequest(Request.Builder builder) {
        return builder.get().build();
    }
}
