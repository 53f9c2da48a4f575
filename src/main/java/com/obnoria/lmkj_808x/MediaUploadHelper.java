/*
 * Uploads files to object storage with one signed HTTP PUT per file. putMediaFile checks that the
 * file exists, queues the upload on a single-thread executor so uploads run one at a time in
 * order, and returns at once. put builds the signature from the center's credentials and streams
 * the file, and log records the outcome.
 */
package com.obnoria.lmkj_808x;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.obnoria.servicemanager.DatabaseManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 把媒体/日志文件传到 OSS: 以对象名 fileName 做一次 PUT (签名 = HMAC-SHA1(Secret, "PUT\n\n类型\n日期\n/桶/对象")),
 * 在后台线程里依次上传.
 */
public class MediaUploadHelper implements IMediaUpload {
    private static final String TAG = "MediaUploadHelper";
    private final Context mContext;
    private final ExtensionMediaCenter mCenter;
    /**
     * One worker thread per helper, so uploads from the same helper never overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public MediaUploadHelper(Context context, ExtensionMediaCenter center) {
        this.mContext = context;
        this.mCenter = center;
    }

    /**
     * 文件存在时排队上传并返回 true; 文件不存在返回 false.
     */
    @Override
    public boolean putMediaFile(final String fileName, final String fileFullName) {
        final File file = new File(fileFullName);
        if (!file.exists()) {
            return false;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A non-2xx status comes back as a number rather than an exception, and is
                    // only logged.
                    int code = put(fileName, file);
                    log("上传媒体文件 " + fileName + " -> " + code);
                } catch (Exception e) {
                    log("上传媒体文件失败 " + fileName + " : " + e);
                }
            }
        });
        // true means only that the upload was queued; its result appears only through log.
        return true;
    }

    private int put(String key, File file) throws Exception {
        String contentType = "application/octet-stream";
        // Locale.US keeps day and month names in English, and the GMT zone matches the literal
        // suffix, whatever the device settings are.
        SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = df.format(new Date());
        // Example: bucket "b" and key "v/1.mp4" give the lines PUT, an empty line,
        // application/octet-stream, the date and /b/v/1.mp4, joined by newlines; the Content-Type
        // and Date headers below must carry these same values.
        String toSign = "PUT\n\n" + contentType + "\n" + date + "\n/" + mCenter.getBucketName() + "/" + key;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(mCenter.getAccessKeySecret().getBytes("UTF-8"), "HmacSHA1"));
        String signature = Base64.encodeToString(mac.doFinal(toSign.getBytes("UTF-8")), Base64.NO_WRAP);

        // key is used as given in both the URL path and the signed string.
        URL url = new URL("https://" + mCenter.getBucketName() + "." + mCenter.getEndpoint() + "/" + key);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("PUT");
        conn.setDoOutput(true);
        conn.setConnectTimeout(15000);
        conn.setRequestProperty("Content-Type", contentType);
        conn.setRequestProperty("Date", date);
        conn.setRequestProperty("Authorization", "OSS " + mCenter.getAccessKeyId() + ":" + signature);
        // Fixed-length mode streams the body without buffering all of it, so the bytes written
        // must total exactly file.length().
        conn.setFixedLengthStreamingMode(file.length());
        InputStream in = new FileInputStream(file);
        OutputStream out = conn.getOutputStream();
        try {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the file, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        // Reading the status code completes the request; disconnect is reached only when no
        // exception occurs first.
        int code = conn.getResponseCode();
        conn.disconnect();
        return code;
    }

    private void log(String msg) {
        Log.d(TAG, msg);
        // The message is also saved to the database log when DatabaseManager has an instance.
        if (DatabaseManager.getInstance() != null) {
            DatabaseManager.getInstance().saveLogData(msg);
        }
    }
}
