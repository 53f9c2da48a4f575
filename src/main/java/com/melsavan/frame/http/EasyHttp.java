/*
 * Process-wide HTTP entry point. init stores the Application, getInstance lazily creates one
 * EasyHttp holding an OkHttpClient.Builder plus retry, cache and base URL settings, and
 * getOkHttpClient builds the client from that builder on demand. Setters that change the builder
 * (timeouts, certificates) call changed to drop the built client, so the next getOkHttpClient
 * rebuilds it. Retry, debug and cache settings are plain fields read at the time of use, so they
 * need no rebuild. init must run before any static accessor, because getInstance and getContext
 * throw otherwise.
 */
package com.melsavan.frame.http;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.melsavan.frame.http.cache.converter.IDiskConverter;
import com.melsavan.frame.http.cache.converter.SerializableDiskConverter;
import com.melsavan.frame.http.request.CustomRequest;
import com.melsavan.frame.http.request.DeleteRequest;
import com.melsavan.frame.http.request.DownloadRequest;
import com.melsavan.frame.http.request.GetRequest;
import com.melsavan.frame.http.request.PostRequest;
import com.melsavan.frame.http.request.PutRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observable;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Describe: 网络请求入口(OkHttp + RxJava): 全局配置 baseUrl、超时、重试、证书、缓存目录,
 * 并创建 get/post/put/delete/下载/自定义 请求
 */
public final class EasyHttp {
    /**
     * 60000 ms = 60 s, used for the builder's connect, read and write timeouts alike.
     */
    private static final int DEFAULT_MILLISECONDS = 60000;//默认的超时时间
    private static final int DEFAULT_RETRY_COUNT = 3;//默认重试次数
    private static final int DEFAULT_RETRY_INCREASEDELAY = 0;//默认重试叠加时间
    private static final int DEFAULT_RETRY_DELAY = 500;//默认重试延时
    /**
     * 10 * 1024 * 1024 = 10485760 bytes.
     */
    private static final long CACHE_MAX_SIZE = 10 * 1024 * 1024;

    /**
     * Set only by init; testInitialize checks it, so every path through getInstance fails until
     * init has run.
     */
    private static Application sContext;
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile EasyHttp singleton = null;

    private final OkHttpClient.Builder okHttpClientBuilder;
    /**
     * Null means the client must be rebuilt. It is written only while holding the EasyHttp.class
     * lock, in getOkHttpClient and in changed.
     */
    private OkHttpClient okHttpClient;//按当前配置建立, 配置变化后重建
    private String mBaseUrl;
    private int mRetryCount = DEFAULT_RETRY_COUNT;
    private int mRetryDelay = DEFAULT_RETRY_DELAY;
    private int mRetryIncreaseDelay = DEFAULT_RETRY_INCREASEDELAY;
    private File mCacheDirectory;
    private long mCacheMaxSize = CACHE_MAX_SIZE;
    private int mCacheVersion = 1;
    private IDiskConverter mDiskConverter = new SerializableDiskConverter();
    private boolean mDebug;
    private String mDebugTag;

    private EasyHttp() {
        // Holds every client default. Cookies live only in memory for this process, and the
        // interceptor is added once here.
        okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .cookieJar(new MemoryCookieJar())
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // mDebug is read for each request, so turning debug on or off takes effect
                    // without rebuilding the client.
                    if (!mDebug) {
                        return chain.proceed(request);
                    }
                    Log.d(mDebugTag, "--> " + request.method() + " " + request.url());
                    // The response line is logged after proceed returns and shows only the status
                    // code; the body is left unread.
                    Response response = chain.proceed(request);
                    Log.d(mDebugTag, "<-- " + response.code() + " " + request.url());
                    return response;
                });
    }

    public static EasyHttp getInstance() {
        // Checked before creation, so no instance exists in a process that never called init.
        testInitialize();
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (singleton == null) {
            synchronized (EasyHttp.class) {
                if (singleton == null) {
                    singleton = new EasyHttp();
                }
            }
        }
        return singleton;
    }

    /**
     * 必须在全局Application先调用, 获取context上下文, 否则缓存无法使用
     */
    public static void init(Application app) {
        sContext = app;
    }

    public static Context getContext() {
        testInitialize();
        return sContext;
    }

    private static void testInitialize() {
        if (sContext == null) {
            throw new ExceptionInInitializerError("请先在全局Application中调用 EasyHttp.init() 初始化！");
        }
    }

    /**
     * Static synchronized takes the EasyHttp.class lock, the same lock changed uses, so a rebuild
     * and a reset cannot interleave.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        EasyHttp http = getInstance();
        if (http.okHttpClient == null) {
            http.okHttpClient = http.okHttpClientBuilder.build();
        }
        return http.okHttpClient;
    }

    private EasyHttp changed() {
        synchronized (EasyHttp.class) {
            // The next getOkHttpClient builds a client with the builder's current settings;
            // clients handed out earlier keep the settings they were built with.
            okHttpClient = null;
        }
        return this;
    }

    /**
     * 调试模式: 以 tag 打印请求与响应
     */
    public EasyHttp debug(String tag, boolean isPrintException) {
        this.mDebugTag = tag;
        // isPrintException alone switches request and response logging on or off.
        this.mDebug = isPrintException;
        return this;
    }

    /**
     * https 的全局访问规则: 只信任给出的证书(PEM 或 DER)
     */
    public EasyHttp setCertificates(InputStream... certificates) {
        try {
            // The trust manager accepts only the certificates read from the given streams.
            X509TrustManager trustManager = trustManagerFor(certificates);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            okHttpClientBuilder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException | IOException e) {
            // Any parse or key store failure surfaces as IllegalArgumentException before
            // sslSocketFactory is reached, so the builder keeps its previous TLS setup.
            throw new IllegalArgumentException("Invalid certificates", e);
        }
        return changed();
    }

    private static X509TrustManager trustManagerFor(InputStream... certificates) throws GeneralSecurityException, IOException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null) creates an empty in-memory key store; entries can only be added after it is
        // loaded.
        keyStore.load(null);
        // index runs across all streams so aliases stay unique: two streams holding 2 and 1
        // certificates give "0", "1" and "2".
        int index = 0;
        for (InputStream certificate : certificates) {
            try {
                // One stream may hold several certificates, in PEM or DER form.
                for (Certificate cert : certificateFactory.generateCertificates(certificate)) {
                    keyStore.setCertificateEntry(Integer.toString(index++), cert);
                }
            } finally {
                // Each stream is closed in finally, even when parsing throws, so the caller's
                // streams are consumed.
                certificate.close();
            }
        }
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        // Returns the first X509 manager the factory offers; if there is none,
        // GeneralSecurityException follows.
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new GeneralSecurityException("No X509TrustManager");
    }

    /**
     * 全局读取超时时间(毫秒)
     */
    public EasyHttp setReadTimeOut(long readTimeOut) {
        okHttpClientBuilder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        return changed();
    }

    /**
     * 全局写入超时时间(毫秒)
     */
    public EasyHttp setWriteTimeOut(long writeTimeout) {
        okHttpClientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        return changed();
    }

    /**
     * 全局连接超时时间(毫秒)
     */
    public EasyHttp setConnectTimeout(long connectTimeout) {
        okHttpClientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        return changed();
    }

    /**
     * 超时重试次数
     */
    public EasyHttp setRetryCount(int retryCount) {
        // Zero is allowed and means no retry.
        if (retryCount < 0) {
            throw new IllegalArgumentException("retryCount must >= 0");
        }
        mRetryCount = retryCount;
        return this;
    }

    public static int getRetryCount() {
        return getInstance().mRetryCount;
    }

    /**
     * 超时重试延迟时间(毫秒)
     */
    public EasyHttp setRetryDelay(int retryDelay) {
        mRetryDelay = retryDelay;
        return this;
    }

    /**
     * 超时重试延迟叠加时间(毫秒)
     */
    public EasyHttp setRetryIncreaseDelay(int retryIncreaseDelay) {
        mRetryIncreaseDelay = retryIncreaseDelay;
        return this;
    }

    /**
     * 网络异常(IO)时重试: 第 n 次重试前等待 retryDelay + n * retryIncreaseDelay 毫秒
     */
    public static <T> ObservableTransformer<T, T> retry(final int count) {
        // The delays are read through http at each retry, so setter changes made later apply to
        // later retries.
        final EasyHttp http = getInstance();
        return upstream -> upstream.retryWhen(errors -> errors
                .zipWith(Observable.range(1, count + 1), (Throwable e, Integer attempt) -> {
                    // A non-IO error, or error number count + 1, is rethrown and ends the stream
                    // with that error. A non-Exception Throwable is wrapped in RuntimeException
                    // because the lambda can only throw Exception. With count 0, the first error
                    // has attempt 1 > 0, so it is rethrown with no retry.
                    if (!(e instanceof IOException) || attempt > count) {
                        throw e instanceof Exception ? (Exception) e : new RuntimeException(e);
                    }
                    return attempt;
                })
                .flatMap(attempt -> Observable.timer(http.mRetryDelay + (long) (attempt - 1) * http.mRetryIncreaseDelay, TimeUnit.MILLISECONDS)));
    }

    /**
     * 全局的缓存目录
     */
    public EasyHttp setCacheDirectory(File directory) {
        // Null keeps the lazy default chosen in cacheDirectory.
        mCacheDirectory = directory;
        return this;
    }

    /**
     * 全局的缓存转换器
     */
    public EasyHttp setCacheDiskConverter(IDiskConverter converter) {
        mDiskConverter = converter;
        return this;
    }

    public IDiskConverter getCacheDiskConverter() {
        return mDiskConverter;
    }

    /**
     * 全局的缓存大小, 默认 10M
     */
    public EasyHttp setCacheMaxSize(long maxSize) {
        mCacheMaxSize = maxSize;
        return this;
    }

    /**
     * 全局的缓存版本
     */
    public EasyHttp setCacheVersion(int cacheersion) {
        mCacheVersion = cacheersion;
        return this;
    }

    /**
     * 全局设置 baseurl
     */
    public EasyHttp setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        return this;
    }

    public static String getBaseUrl() {
        return getInstance().mBaseUrl;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DeleteRequest delete(String url) {
        return new DeleteRequest(url);
    }

    public static CustomRequest custom() {
        return new CustomRequest();
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    public static PutRequest put(String url) {
        return new PutRequest(url);
    }

    /**
     * Lazily defaults to data-cache under the app's cache directory; the directory is not created
     * here.
     */
    private static File cacheDirectory() {
        EasyHttp http = getInstance();
        if (http.mCacheDirectory == null) {
            http.mCacheDirectory = new File(getContext().getCacheDir(), "data-cache");
        }
        return http.mCacheDirectory;
    }

    /**
     * 清空缓存
     */
    public static void clearCache() {
        // listFiles returns null when the directory is missing or unreadable, and then nothing is
        // deleted.
        File[] files = cacheDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                // Only direct children are deleted, and File.delete removes a directory only if it
                // is empty; the result is ignored.
                file.delete();
            }
        }
    }

    /**
     * 移除缓存(key)
     */
    public static void removeCache(String key) {
        // The file name is the MD5 of the key; deleting a file that does not exist simply returns
        // false.
        new File(cacheDirectory(), md5(key)).delete();
    }

    private static String md5(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            // BigInteger(1, ...) reads the digest as positive, and %032x pads leading zeros, so
            // the name is always 32 hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Used when MD5 or UTF-8 is unavailable: the hex of hashCode, which gives a shorter
            // name.
            return Integer.toHexString(key.hashCode());
        }
    }

    /**
     * 内存中的 Cookie: 按域名保存服务端下发的 Cookie, 在同一进程内随请求带回
     */
    private static final class MemoryCookieJar implements CookieJar {
        /**
         * Guarded by the jar's own lock through its two synchronized methods.
         */
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            for (Cookie cookie : list) {
                // Walks backwards so removing an entry does not skip the next one; an older cookie
                // with the same name, domain and path is replaced by the newer one.
                for (int i = cookies.size() - 1; i >= 0; i--) {
                    Cookie old = cookies.get(i);
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                        cookies.remove(i);
                    }
                }
                cookies.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> matched = new ArrayList<>();
            long now = System.currentTimeMillis();
            // The backward walk removes expired cookies in place and returns matches newest first.
            for (int i = cookies.size() - 1; i >= 0; i--) {
                Cookie cookie = cookies.get(i);
                // expiresAt is in milliseconds since the epoch, the same unit as now.
                if (cookie.expiresAt() < now) {
                    cookies.remove(i);
                } else if (cookie.matches(url)) {
                    matched.add(cookie);
                }
            }
            return matched;
        }
    }
}
