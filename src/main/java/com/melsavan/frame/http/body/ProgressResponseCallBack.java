package com.melsavan.frame.http.body;

/**
 * Describe: 上传进度回调
 */
public interface ProgressResponseCallBack {
    /**
     * @param bytesWritten  已上传的字节数
     * @param contentLength 总字节数
     * @param done          是否上传完成
     */
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
