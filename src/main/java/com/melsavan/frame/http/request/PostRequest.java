/*
 * Sends a POST carrying the form or multipart body that BaseBodyRequest builds.
 */
package com.melsavan.frame.http.request;

/**
 * Describe: post 请求
 */
public class PostRequest extends BaseBodyRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "POST";
    }
}
