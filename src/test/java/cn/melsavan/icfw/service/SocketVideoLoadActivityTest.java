/*
 * Points SocketVideoLoadActivity at a local HTTP address and checks what the screen does when the
 * download fails. One test serves a cut-off chunked response from a background thread; the other
 * uses a port whose socket is already closed. Both go through download, which opens the activity
 * with a local path that does not exist. It then waits for the activity's private executor to
 * finish and drains the main looper before the assertions run.
 */
package cn.melsavan.icfw.service;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import cn.melsavan.icfw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rescue video is downloaded before it is played; a download the server breaks off is
 * neither played nor kept as if it were the whole video, and a failed one ends the progress.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketVideoLoadActivityTest {

    @Test
    public void aBrokenDownloadIsNotPlayedNorKept() throws Exception {
        // Port 0 asks the system for any free port, which getLocalPort then reads back to build
        // the URL.
        try (ServerSocket server = new ServerSocket(0)) {
            Thread video = new Thread(() -> {
                try (Socket s = server.accept()) {
                    InputStream in = s.getInputStream();
                    // Reads the request up to the blank line that ends its headers. n counts
                    // matched characters of \r\n\r\n, expecting \r at even counts and \n at odd
                    // ones, and drops to 0 on any other byte. For example, after \r\n\r the next
                    // \n makes n 4 and ends the loop.
                    for (int n = 0, c; n < 4 && (c = in.read()) != -1; ) {
                        n = c == (n % 2 == 0 ? '\r' : '\n') ? n + 1 : 0;
                    }
                    OutputStream out = s.getOutputStream();
                    // one chunk of the video, then the connection drops
                    out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n".getBytes());
                    // Chunk size 400 is hexadecimal for 1024, so these zero bytes fill exactly
                    // that chunk. No zero-length closing chunk follows, so the reply is incomplete
                    // when try-with-resources closes the socket.
                    out.write(new byte[1024]);
                    out.flush();
                } catch (Exception e) {
                    // the test fails on its own asserts
                }
            });
            video.start();
            SocketVideoLoadActivity activity = download("http://127.0.0.1:" + server.getLocalPort() + "/rescue.mp4");

            // No next started activity means no player was launched.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(new File(Environment.getExternalStorageDirectory(), "MelsaVan/MelsaVanCarRecord/rescue.mp4").exists());
            assertEquals(View.GONE, activity.findViewById(R.id.id_progressbar).getVisibility());
        }
    }

    @Test
    public void anUnreachableVideoServerEndsTheProgressWithAMessage() throws Exception {
        int port;
        // Binding and then closing the socket yields a port with, most likely, nothing listening,
        // so the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        SocketVideoLoadActivity activity = download("http://127.0.0.1:" + port + "/rescue.mp4");

        assertEquals(View.GONE, activity.findViewById(R.id.id_progressbar).getVisibility());
        assertEquals("文件下载失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Opens the screen for a video not yet on the phone and lets its download end. */
    private static SocketVideoLoadActivity download(String remoteUrl) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SocketVideoLoadActivity.class)
                .putExtra("remoteUrl", remoteUrl)
                .putExtra("fileName", "rescue.mp4").putExtra("localPath", "/no/such/rescue.mp4");
        SocketVideoLoadActivity activity = Robolectric.buildActivity(SocketVideoLoadActivity.class, open).setup().get();
        // The executor is read by reflection because the field is private. shutdown lets already
        // submitted download work finish while refusing new tasks, and awaitTermination blocks up
        // to 20 seconds for it.
        Field pool = SocketVideoLoadActivity.class.getDeclaredField("executorService");
        pool.setAccessible(true);
        ExecutorService download = (ExecutorService) pool.get(activity);
        download.shutdown();
        download.awaitTermination(20, TimeUnit.SECONDS);
        // Idling the main looper runs what the download posted to the main thread, so the progress
        // bar and toast checks see its outcome.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
