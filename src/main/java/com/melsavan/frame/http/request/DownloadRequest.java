/*
 * Downloads a GET response straight into a file and reports progress through a
 * DownloadProgressCallBack. execute calls onStart on the caller's thread, then streams the body to
 * targetFile on an io thread. Along the way it emits [bytesRead, total, doneFlag] arrays, which
 * are delivered on the main thread to update, and for the final array also to onComplete. Failures
 * reach onError as ApiException.
 */
package com.melsavan.frame.http.request;

import android.os.Environment;

import com.melsavan.frame.http.EasyHttp;
import com.melsavan.frame.http.callback.DownloadProgressCallBack;
import com.melsavan.frame.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Describe: 下载请求: get 下载到 savePath/saveName, 在主线程报告进度, 完成时给出文件路径
 */
public class DownloadRequest extends BaseRequest<DownloadRequest> {
    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    /**
     * 下载文件夹, 默认为应用的下载目录
     */
    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    /**
     * 文件名, 默认取地址的最后一段
     */
    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    @Override
    protected Request generateRequest(Request.Builder builder) {
        return builder.get().build();
    }

    public <T> Disposable execute(final DownloadProgressCallBack<T> callBack) {
        callBack.onStart();
        // RxJava routes exceptions thrown inside create, such as the non-2xx ApiException, to the
        // error consumer.
        return Observable.<long[]>create(emitter -> {
            try (Response response = newCall()) {
                if (!response.isSuccessful()) {
                    throw new ApiException(response.code(), response.message());
                }
                File file = targetFile();
                ResponseBody body = response.body();
                // This is -1 when the server sends no length, and it is passed to update as it is.
                long total = body.contentLength();
                long read = 0;
                // lastEmit starts at 0, so the first chunk is always reported. For example, 1 MB
                // read in 8 KB chunks within 50 ms yields one intermediate update.
                long lastEmit = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    // Disposing the returned Disposable ends the loop at the next chunk.
                    while ((n = in.read(buffer)) != -1 && !emitter.isDisposed()) {
                        out.write(buffer, 0, n);
                        read += n;
                        long now = System.currentTimeMillis();
                        if (now - lastEmit >= 200) {//最多每 200 毫秒报告一次
                            lastEmit = now;
                            emitter.onNext(new long[]{read, total, 0});
                        }
                    }
                    out.flush();
                }
                // Sent even when the throttle skipped the last chunk, so the final update shows
                // the full count with done set.
                emitter.onNext(new long[]{read, total, 1});
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                    boolean done = progress[2] == 1;
                    callBack.update(progress[0], progress[1], done);
                    if (done) {
                        // targetFile is worked out again here, on the main thread; it names the
                        // written file as long as savePath and saveName have not changed.
                        callBack.onComplete(targetFile().getPath());
                    }
                }, e -> callBack.onError(ApiException.handleException(e)));
    }

    private File targetFile() {
        File dir;
        if (savePath != null) {
            dir = new File(savePath);
        } else {
            // Without savePath, the app's external Downloads folder is used, falling back to
            // internal files when external storage is unavailable.
            File external = EasyHttp.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            dir = external != null ? external : EasyHttp.getContext().getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = saveName;
        if (name == null) {
            // The encoded path is used, so percent escapes stay in the name; e.g. "/files/app.apk"
            // gives "app.apk".
            String path = resolveUrl().encodedPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        return new File(dir, name);
    }
}
