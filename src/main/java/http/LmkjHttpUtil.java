/*
 * Wraps the EasyHttp client for this app. The instance post methods serialize an LMRequest to JSON
 * with Gson, send it as the form field "req" to "json.jhtml", and return an Observable. The static
 * post overloads all end in the four-argument post and report through an LmkjHttpCallBack. The
 * upload methods send multipart files to "/rest/file/uploads.jhtml" with one-minute timeouts. For
 * the static methods, the callback order is onSuccess or onFailure for each emitted string, then
 * onFinish once through onComplete or onError. Only post also calls onPreStart first. None of
 * these methods call onPreHttp or onSuccessInAsync.
 */
package http;

import android.app.Application;

import com.melsavan.frame.http.EasyHttp;
import com.melsavan.frame.http.callback.CallClazzProxy;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.http.model.ApiResult;
import com.melsavan.frame.http.model.LmkjApiService;
import com.melsavan.frame.http.request.BaseBodyRequest;
import com.melsavan.frame.http.request.CustomRequest;
import com.melsavan.frame.http.request.DeleteRequest;
import com.melsavan.frame.http.request.DownloadRequest;
import com.melsavan.frame.http.request.GetRequest;
import com.melsavan.frame.http.request.PostRequest;
import com.melsavan.frame.http.request.PutRequest;
import com.melsavan.frame.http.subsciber.BaseSubscriber;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.List;

public class LmkjHttpUtil {
    final static String TAG = "LmkjHttpUtil";

    /**
     * Used by the post overloads that take no timeout. It is forwarded unchanged as the connect,
     * read and write timeout.
     */
    final static int notSetTimeOut = -1;
    static Gson gson = new GsonBuilder().disableHtmlEscaping().create();


    /**
     * The EasyHttp singleton captured right after init.
     */
    EasyHttp commonConfig;


    /**
     * Calls EasyHttp.init before reading getInstance. The static post overload later fetches its
     * request builder from the app component's LmkjHttpUtil, so an instance must be available
     * there.
     */
    public LmkjHttpUtil(Application application) {
        EasyHttp.init(application);
        this.commonConfig = EasyHttp.getInstance();
    }

    /**
     * 二次解释同步请求返回对象
     *
     * @param req to post
     * @return to clazz
     */
    public <T> Observable<T> post(LMRequest req, Class<T> clazz) {
        // The whole request, including methodName, becomes the single form parameter "req".
        String json = gson.toJson(req);
        PostRequest postRequest = EasyHttp.post("json.jhtml").params("req", json);
        return postRequest.execute(clazz);
    }


    /**
     * Same request as the Class variant, but response parsing goes through a proxy that unwraps an
     * ApiResult<T> into T.
     */
    public <T> Observable<T> post(LMRequest req, CallClazzProxy<? extends ApiResult<T>, T> proxy) {

        String json = gson.toJson(req);
        PostRequest postRequest = EasyHttp.post("json.jhtml").params("req", json);
        return postRequest.execute(proxy);
    }

    public <T> Observable<T> post(LMRequest req, Class<T> clazz, int connetTimeout) {
        String json = gson.toJson(req);
        PostRequest postRequest = EasyHttp.post("json.jhtml").params("req", json);
        // The int is widened to long. The upload methods pass 60,000 for one minute, so values are
        // read as milliseconds. Only the connect timeout changes here.
        postRequest = postRequest.connectTimeout(connetTimeout);

        return postRequest.execute(clazz);
    }

    /**
     * 上传文件
     *
     * @param type
     * @param path
     * @param clazz
     * @param <T>
     * @return
     */
    public <T> Observable<T> uploadFiles(String type, List<String> path, Class<T> clazz) {
        // Builds a multipart upload. The "type" field comes first, then one part per path.
        PostRequest postRequest = EasyHttp.post("/rest/file/uploads.jhtml").params("type", type);
        //超时时间 一分钟（毫秒）
        long time = 1000 * 60;
        // 1000 * 60 = 60,000, applied to the read, connect and write timeouts.
        postRequest = postRequest.readTimeOut(time).connectTimeout(time).writeTimeOut(time);
        // Every file is added under the same part name "file". An empty list sends only the type
        // field.
        for (String s : path) {
            File file = new File(s);
            postRequest.params("file", file, file.getName(), null);
        }

        postRequest.uploadType(BaseBodyRequest.UploadType.PART);
        return postRequest.execute(clazz);
    }

    /**
     * Returns the instance captured in the constructor, not a fresh lookup.
     */
    public EasyHttp getHttpConfig() {
        return commonConfig;
    }

    /**
     * This and the following factory methods return a new EasyHttp builder on each call, so
     * settings on one do not carry over to the next.
     */
    public GetRequest get(String url) {
        return EasyHttp.get(url);
    }

    public PostRequest postRequest(String url) {
        return EasyHttp.post(url);
    }

    public DeleteRequest deleteRequest(String url) {
        return EasyHttp.delete(url);
    }

    public CustomRequest customRequest() {
        return EasyHttp.custom();
    }


    public DownloadRequest downloadRequest(String url) {
        return EasyHttp.downLoad(url);
    }


    public PutRequest putRequest(String url) {
        return EasyHttp.put(url);
    }

    /**
     * Clears EasyHttp's whole cache, while removeCache targets the entry for one URL.
     */
    public void clearCache() {
        EasyHttp.clearCache();
    }

    public void removeCache(String url) {
        EasyHttp.removeCache(url);
    }


    /**
     * interface to json.jhtml  method post
     * 向请求体中装入对象并发送至 路径 json.jhtml 此方法使用 POST 模式
     *
     * @param req to post interface
     */
    public static void post(LMRequest req, int timeOut, final LmkjHttpCallBack lmkjHtpCallBack, final String tag) {

        // The request is serialized before onPreStart runs, and onPreStart runs on the calling
        // thread before any network work begins.
        String json = gson.toJson(req);
        if (lmkjHtpCallBack != null) {
            lmkjHtpCallBack.onPreStart();
        }

        // Unlike the other senders, this gets its builder through the app component's
        // LmkjHttpUtil. It therefore needs ContextHolder to hold a context and the component to
        // expose that instance.
        PostRequest postRequest = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).LmkjHttpUtil().postRequest("json.jhtml");

        long timeOut2SetInLong = timeOut;

        // The same value is used for all three timeouts. The overloads without a timeout pass -1
        // here.
        postRequest = postRequest
                .connectTimeout(timeOut2SetInLong)
                .readTimeOut(timeOut2SetInLong)
                .writeTimeOut(timeOut2SetInLong)
                .params("req", json);

        // The trailing {} creates an anonymous subclass, so the LmkjApiService<String> and String
        // type arguments are recorded in its generic superclass.
        postRequest.execute(new CallClazzProxy<LmkjApiService<String>, String>(String.class) {
        }).subscribeWith(new BaseSubscriber<String>() {
            @Override
            public void onError(ApiException e) {
                // The ApiException code and message go straight to the callback. onFinish follows
                // immediately, because onComplete does not run after onError.
                if (lmkjHtpCallBack != null) {
                    lmkjHtpCallBack.onFailure(e.getCode(), e.getMessage());
                }
                if (lmkjHtpCallBack != null) {
                    lmkjHtpCallBack.onFinish();
                }
            }

            @Override
            public void onNext(@NonNull String s) {
                // With a null callback, each emission is dropped silently.
                if (lmkjHtpCallBack != null) {
                    //返回HTML页面时视为请求数据校验失败
                    if (s.startsWith("<!DOCTYPE html PUBLIC")) {
                        String errMsg = "请求数据校验失败";
                        // The fixed code 900 marks this case. onFinish still follows through
                        // onComplete.
                        lmkjHtpCallBack.onFailure(900, errMsg);
                    } else {
                        lmkjHtpCallBack.onSuccess(s);
                    }
                }

            }

            @Override
            public void onComplete() {
                // This is the normal terminal path, so onFinish runs here only when no error
                // occurred.
                if (lmkjHtpCallBack != null) {
                    lmkjHtpCallBack.onFinish();
                }
            }
        });
    }

    /**
     * Unlike post, this never calls onPreStart and builds its request with EasyHttp.post directly.
     */
    public static void uploadFiles(String type, List<File> path, final LmkjHttpCallBack lmkjHttpCallBack) {
        PostRequest postRequest = EasyHttp.post("/rest/file/uploads.jhtml")
                .params("type", type);
        //超时时间 一分钟（毫秒）
        long time = 1000 * 60;
        postRequest = postRequest.readTimeOut(time).connectTimeout(time).writeTimeOut(time);
        // Each File is added as its own "file" part, using its own name. The list must be
        // non-null.
        for (File file : path) {
            postRequest.params("file", file, file.getName(), null);
        }

        postRequest = postRequest.uploadType(BaseBodyRequest.UploadType.PART);
        // The response is handled the same way as in post: onFailure with code 900 for the DOCTYPE
        // prefix, onSuccess otherwise, then onFinish.
        postRequest.execute(new CallClazzProxy<LmkjApiService<String>, String>(String.class) {
        }).subscribeWith(new BaseSubscriber<String>() {
            @Override
            public void onError(ApiException e) {
                if (lmkjHttpCallBack != null) {
                    lmkjHttpCallBack.onFailure(e.getCode(), e.getMessage());
                }
                if (lmkjHttpCallBack != null) {
                    lmkjHttpCallBack.onFinish();
                }
            }

            @Override
            public void onNext(@NonNull String s) {
                if (lmkjHttpCallBack != null) {
                    //返回HTML页面时视为请求数据校验失败
                    if (s.startsWith("<!DOCTYPE html PUBLIC")) {
                        String errMsg = "请求数据校验失败";
                        lmkjHttpCallBack.onFailure(900, errMsg);
                    } else {
                        lmkjHttpCallBack.onSuccess(s);
                    }
                }

            }

            @Override
            public void onComplete() {
                if (lmkjHttpCallBack != null) {
                    lmkjHttpCallBack.onFinish();
                }
            }
        });
    }

    /**
     * 上传文件
     *
     * @param type
     * @param path
     * @param lmkjHttpCallBack
     */
    public static void uploadFilesByPath(String type, List<String> path, final LmkjHttpCallBack lmkjHttpCallBack) {
        // This matches uploadFiles except that each part comes from a path string.
        PostRequest postRequest = EasyHttp.post("/rest/file/uploads.jhtml")
                .params("type", type);
        //超时时间 一分钟（毫秒）
        long time = 1000 * 60;
        postRequest = postRequest.readTimeOut(time).connectTimeout(time).writeTimeOut(time);
        for (String s : path) {
            // new File does not touch the disk, so a missing path is not detected at this step.
            File file = new File(s);
            postRequest.params("file", file, file.getName(), null);
        }

        postRequest = postRequest.uploadType(BaseBodyRequest.UploadType.PART);
        // The callback sequence is the same as in uploadFiles.
        postRequest.execute(new CallClazzProxy<LmkjApiService<String>, String>(String.class) {
        }).subscribeWith(new BaseSubscriber<String>() {
            @Override
            public void onError(ApiException e) {
                if (lmkjHttpCallBack != null) {
                    lmkjHttpCallBack.onFailure(e.getCode(), e.getMessage());
                }
                if (lmkjHttpCallBack != null) {
                    lmkjHttpCallBack.onFinish();
                }
            }

            @Override
            public void onNext(@NonNull String s) {
                if (lmkjHttpCallBack != null) {
                    //返回HTML页面时视为请求数据校验失败
                    if (s.startsWith("<!DOCTYPE html PUBLIC")) {
                        String errMsg = "请求数据校验失败";
                        lmkjHttpCallBack.onFailure(900, errMsg);
                    } else {
                        lmkjHttpCallBack.onSuccess(s);
                    }
                }

            }

            @Override
            public void onComplete() {
                if (lmkjHttpCallBack != null) {
                    lmkjHttpCallBack.onFinish();
                }
            }
        });
    }

    /**
     * interface to json.jhtml  method post
     * 向请求体中装入对象并发送至 路径 json.jhtml 此方法使用 POST 模式
     *
     * @param req to post interface
     */
    public static void post(LMRequest req, final LmkjHttpCallBack lmkjHtpCallBack) {
        // Uses the -1 timeout and the class TAG. The tag does not affect the request.
        post(req, notSetTimeOut, lmkjHtpCallBack, TAG);
    }


    /**
     * interface to json.jhtml  method post
     * 向请求体中装入对象并发送至 路径 json.jhtml 此方法使用 POST 模式
     *
     * @param req to post interface
     */
    public static void post(LMRequest req, final LmkjHttpCallBack lmkjHtpCallBack, final String tag) {

        // Supplies the -1 timeout and passes the caller's tag through.
        post(req, notSetTimeOut, lmkjHtpCallBack, tag);

    }

    /**
     * interface to json.jhtml  method post
     * 向请求体中装入对象并发送至 路径 json.jhtml 此方法使用 POST 模式
     *
     * @param req to post interface
     */
    public static void post(LMRequest req, int timeOut, final LmkjHttpCallBack lmkjHtpCallBack) {

        // Keeps the caller's timeout and uses the class TAG.
        post(req, timeOut, lmkjHtpCallBack, TAG);

    }
}
