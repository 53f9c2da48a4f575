/*
 * Sends a DELETE carrying the form or multipart body that BaseBodyRequest builds.
 */
package com.melsavan.frame.http.request;

/**
 * Describe: delete 请求
 */
public class DeleteRequest extends BaseBodyRequest<DeleteRequest> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "DELETE";
    }
}
