package com.melsavan.frame.http;

import android.app.Application;

import com.melsavan.frame.http.callback.CallClazzProxy;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.http.model.ApiResult;
import com.melsavan.frame.http.model.LmkjApiService;
import com.melsavan.frame.http.request.BaseBodyRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import http.LMResponse;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The rules of the HTTP client on a plain JVM against a local server: how a request is encoded
 * (form field req to json.jhtml under the base url, multipart upload), how resultCode decides
 * success (ApiResult: 100; a subclass may accept more), and that an HTML page is an error.
 */
public class EasyHttpRulesTest {
    private static HttpServer server;
    /**
     * Volatile because the server's handler thread writes the request fields and reads answer,
     * while the test thread does the opposite.
     */
    private static volatile String lastPath, lastType, lastBody, answer;

    /**
     * Adds a name field, parsed from the same JSON that carries LMResponse's resultCode.
     */
    public static class Resp extends LMResponse {
        String name;
    }

    public static class AcceptsSecondCode<T> extends ApiResult<T> {
        @Override
        public boolean isOk() {
            // Accepts 278 besides 100; the plain result rejects 278, as the first test shows.
            return getCode() == 100 || getCode() == 278;
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        // Both the initial and the per-call main scheduler are replaced; replacing only one could
        // leave observeOn waiting for a looper.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastPath = exchange.getRequestURI().toString();
            lastType = exchange.getRequestHeaders().getFirst("Content-Type");
            lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            // The length is that of the UTF-8 bytes, as the header must match what is written.
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        EasyHttp.init(new Application());
        // No retries, so an error reply fails at once instead of resending and overwriting the
        // recorded request; the base ends in /rest/ so "json.jhtml" resolves to /rest/json.jhtml.
        EasyHttp.getInstance().setRetryCount(0)
                .setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/rest/");
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
        // Restores the default schedulers for other test classes in the same JVM.
        RxAndroidPlugins.reset();
    }

    /**
     * Expects the call to fail; a cause that is not an ApiException raises ClassCastException, and
     * the final return only satisfies the compiler after fail has thrown.
     */
    private static int errorCode(Runnable call) {
        try {
            call.run();
        } catch (RuntimeException e) {
            //blockingFirst 把受检的 ApiException 包在 RuntimeException 里
            return ((ApiException) e.getCause()).getCode();
        }
        fail("no error");
        return 0;
    }

    @Test
    public void formPostOfReqAndResultCode() throws Exception {
        answer = "{\"resultCode\":\"100\",\"errorMessage\":\"\",\"name\":\"ok\"}";
        // The & inside shopId must be form-encoded; decoding the body below recovers it intact.
        Resp resp = EasyHttp.post("json.jhtml").params("req", "{\"methodName\":\"QueryStore\",\"shopId\":\"a&b\"}")
                .execute(Resp.class).blockingFirst();
        assertEquals("ok", resp.name);
        assertEquals("100", resp.getResultCode());
        assertEquals("/rest/json.jhtml", lastPath);
        assertTrue(lastType.startsWith("application/x-www-form-urlencoded"));
        assertEquals("req={\"methodName\":\"QueryStore\",\"shopId\":\"a&b\"}", URLDecoder.decode(lastBody, "UTF-8"));

        answer = "{\"resultCode\":\"278\",\"errorMessage\":\"\",\"name\":\"incomplete\"}";
        // With the plain result type, 278 comes back as an error with code 278.
        assertEquals(278, errorCode(() -> EasyHttp.post("json.jhtml").params("req", "{}").execute(Resp.class).blockingFirst()));
        // The empty braces make an anonymous subclass whose generic superclass carries
        // AcceptsSecondCode<Resp>, so that rule decides success.
        Resp accepted = EasyHttp.post("json.jhtml").params("req", "{}")
                .execute(new CallClazzProxy<AcceptsSecondCode<Resp>, Resp>(Resp.class) {
                }).blockingFirst();
        assertEquals("278", accepted.getResultCode());

        answer = "{\"resultCode\":\"114\",\"errorMessage\":\"wrong password\"}";
        assertEquals(114, errorCode(() -> EasyHttp.post("json.jhtml").params("req", "{}").execute(Resp.class).blockingFirst()));
    }

    @Test
    public void htmlPageIsAnErrorUnlessTheCallerTakesTheRawText() {
        answer = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0//EN\"><html><body>error</body></html>";
        // An HTML page is refused even with a 200 status.
        assertEquals(ApiException.ERROR.HTML_ERROR,
                errorCode(() -> EasyHttp.post("json.jhtml").params("req", "{}").execute(Resp.class).blockingFirst()));
        // Asking for the raw String through LmkjApiService returns the page text instead of an
        // error.
        String raw = EasyHttp.post("json.jhtml").params("req", "{}")
                .execute(new CallClazzProxy<LmkjApiService<String>, String>(String.class) {
                }).blockingFirst();
        assertTrue(raw.startsWith("<!DOCTYPE html PUBLIC"));
    }

    @Test
    public void customRequestSendsItsParametersInTheQuery() {
        answer = "{\"resultCode\":\"100\",\"errorMessage\":\"\",\"name\":\"ok\"}";
        // A custom request sends its parameters in the query string, not in a body.
        EasyHttp.custom().url("json.jhtml").params("shopId", "7").execute(Resp.class).blockingFirst();
        assertEquals("/rest/json.jhtml?shopId=7", lastPath);
    }

    @Test
    public void uploadIsMultipartWithTypeAndFileParts() throws Exception {
        File file = File.createTempFile("upload", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("image-bytes".getBytes(StandardCharsets.UTF_8));
        }
        answer = "{\"resultCode\":\"100\",\"fis\":[]}";
        // A path starting with /rest/ is not joined to the base again, as lastPath shows; PART
        // sends a multipart body.
        EasyHttp.post("/rest/file/uploads.jhtml").params("type", "0")
                .params("file", file, file.getName(), null)
                .uploadType(BaseBodyRequest.UploadType.PART)
                .execute(Resp.class).blockingFirst();
        assertEquals("/rest/file/uploads.jhtml", lastPath);
        assertTrue(lastType.startsWith("multipart/form-data"));
        // Checks the exact layout of the type part: its header, a Content-Length of 1 for "0",
        // then CRLF-separated value.
        assertTrue(lastBody.contains("name=\"type\"\r\nContent-Length: 1\r\n\r\n0\r\n"));
        assertTrue(lastBody.contains("name=\"file\"; filename=\"" + file.getName() + "\""));
        assertTrue(lastBody.contains("image-bytes"));
    }
}
