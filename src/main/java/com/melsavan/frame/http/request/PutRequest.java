/*
 * Sends a PUT with the body that BaseBodyRequest builds from params and files.
 */
package com.melsavan.frame.http.request;

/**
 * Describe: put 请求
 */
public class PutRequest extends BaseBodyRequest<PutRequest> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "PUT";
    }
}
