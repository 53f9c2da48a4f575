/*
 * Builds the body for POST, PUT and DELETE requests from the inherited params plus any queued file
 * parts. Subclasses only name the HTTP method, and generateRequest combines that method with
 * generateBody. generateBody picks either a urlencoded form or a multipart form, and it wraps each
 * file that has a callback in UploadProgressRequestBody.
 */
package com.melsavan.frame.http.request;

import com.melsavan.frame.http.body.ProgressResponseCallBack;
import com.melsavan.frame.http.body.UploadProgressRequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Describe: 带请求体的请求(post、put、delete): 只有参数时为表单(application/x-www-form-urlencoded),
 * 有文件或指定 {@link UploadType#PART} 时为 multipart/form-data
 */
@SuppressWarnings("unchecked")
public abstract class BaseBodyRequest<R extends BaseBodyRequest> extends BaseRequest<R> {
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
    /**
     * Files are kept in the order they were added; any entry forces a multipart body.
     */
    protected final List<FilePart> fileParts = new ArrayList<>();
    protected UploadType currentUploadType = UploadType.PART;
    /**
     * Set only by uploadType. It starts false, so a request without files stays a urlencoded form
     * until uploadType(PART) is called.
     */
    private boolean multipart;

    public enum UploadType {
        /**
         * MultipartBody.Part 方式上传
         */
        PART,
        /**
         * 每个文件作为一个 RequestBody 的方式上传
         */
        BODY
    }

    public BaseBodyRequest(String url) {
        super(url);
    }

    /**
     * 添加一个文件, 以 multipart/form-data 上传
     */
    public R params(String key, File file, String fileName, ProgressResponseCallBack responseCallBack) {
        fileParts.add(new FilePart(key, file, fileName, responseCallBack));
        return (R) this;
    }

    public R uploadType(UploadType uploadtype) {
        this.currentUploadType = uploadtype;
        // BODY clears the multipart flag, but queued files still make the body multipart.
        this.multipart = uploadtype == UploadType.PART;
        return (R) this;
    }

    protected abstract String method();

    @Override
    protected Request generateRequest(Request.Builder builder) {
        return builder.method(method(), generateBody()).build();
    }

    protected RequestBody generateBody() {
        // Example: params a=1 with no files gives the body "a=1".
        if (!multipart && fileParts.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.addFormDataPart(param.getKey(), param.getValue());
        }
        for (FilePart part : fileParts) {
            // Each file is sent as application/octet-stream. When a callback was given, the file
            // body is wrapped so its progress counts only this file's bytes, e.g. a 2 MB file
            // reports up to 2 MB whatever the other parts are.
            RequestBody fileBody = RequestBody.create(MEDIA_TYPE_STREAM, part.file);
            if (part.callBack != null) {
                fileBody = new UploadProgressRequestBody(fileBody, part.callBack);
            }
            body.addFormDataPart(part.key, part.fileName, fileBody);
        }
        return body.build();
    }

    protected static final class FilePart {
        final String key;
        final File file;
        final String fileName;
        final ProgressResponseCallBack callBack;

        FilePart(String key, File file, String fileName, ProgressResponseCallBack callBack) {
            this.key = key;
            this.file = file;
            this.fileName = fileName;
            this.callBack = callBack;
        }
    }
}
