/*
 * Wraps another request body so that the bytes written to the network are counted and reported to
 * a ProgressResponseCallBack. Content type and length come straight from the wrapped body. writeTo
 * sends the wrapped body's output through a counting sink that sits on top of the real one.
 */
package com.melsavan.frame.http.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Describe: 包装 {@link RequestBody}, 写出时报告上传进度
 */
public class UploadProgressRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final ProgressResponseCallBack callBack;

    public UploadProgressRequestBody(RequestBody delegate, ProgressResponseCallBack callBack) {
        this.delegate = delegate;
        this.callBack = callBack;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once before writing. When the wrapped body reports -1 for an unknown
        // length, done is never true.
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                callBack.onResponseProgress(written, total, written == total);
            }
        });
        delegate.writeTo(counting);
        // Pushes the last buffered bytes through the counting sink, so the final progress call is
        // made, e.g. 4096 of 4096 with done true.
        counting.flush();
    }
}
