package com.melsavan.frame.http.callback;

import com.melsavan.frame.http.exception.ApiException;

/**
 * Describe: 下载进度回调(主线程): 开始、进度、失败, 完成时给出文件路径
 */
public abstract class DownloadProgressCallBack<T> {

    public abstract void onStart();

    /**
     * @param bytesRead     已下载的字节数
     * @param contentLength 总字节数(未知时为 -1)
     * @param done          是否下载完成
     */
    public abstract void update(long bytesRead, long contentLength, boolean done);

    public abstract void onError(ApiException e);

    /**
     * @param path 保存的文件路径
     */
    public abstract void onComplete(String path);
}
