/*
 * Sends a GET request that carries its params in the query string of the resolved address instead
 * of in a body.
 */
package com.melsavan.frame.http.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Describe: get 请求: 参数放在查询串中
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected HttpUrl resolveUrl() {
        // addQueryParameter encodes each key and value and keeps the existing query, e.g. params
        // a=1 on "list?p=2" gives "list?p=2&a=1".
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
