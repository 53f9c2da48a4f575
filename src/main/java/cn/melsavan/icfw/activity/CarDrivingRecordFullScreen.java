/*
 * Shows a driving-record video full screen, downloading it first when there is no local copy.
 * onCreate reads the record from the intent and builds the local path under external storage. It
 * then either plays the existing file at once, or shows a round progress bar and runs downFile on
 * a pool thread. The worker streams the body to disk and reaches the main thread only through
 * handler: message 1 carries a percentage for the bar, and message 0 carries a finished path to
 * play. isCompletion and the volatile isCancel are shared between the threads, so onDestroy can
 * stop an unfinished download and have its partial file deleted.
 */
package cn.melsavan.icfw.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.MediaController;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.dialog.RoundProgressBarWidthNumber;
import cn.melsavan.icfw.domain.response.DrivingRecordData;
import cn.melsavan.icfw.ui.CustomVideoView;
import cn.melsavan.icfw.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CarDrivingRecordFullScreen extends BaseActivity {

    private CustomVideoView videoView;
    MediaController mediaco;
    DrivingRecordData drivingRecordData;
    String fileStr;
    /**
     * Relative folder placed between SDCard and fileName. Its leading and trailing slashes let
     * plain string concatenation form the full path.
     */
    String directory = "/MelsaVan/MelsaVanCarRecord/";
    String SDCard;
    private RoundProgressBarWidthNumber progressBarWidthNumber;
    private ExecutorService executorService;
    /**
     * Content length reported by the server, set by the worker before reading. It is the divisor
     * for the progress percentage.
     */
    private int FileSize = 0;
    private String fileName;
    File Filemp4 = null;
    /**
     * Set to false when a download starts, and back to true only once the handler begins playback.
     * onDestroy checks it to decide whether a download still needs cancelling.
     */
    private boolean isCompletion = true;//是否下載完成 false未完成
    /**
     * Written on the main thread in onDestroy and read by the worker on every chunk. volatile
     * makes the write visible to the running loop.
     */
    private volatile boolean isCancel = false;
    private String fileFail = ".mp4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_driving_record_fullscreen_h);
        initDataFromActivity();
        initTitleView();
        initView();
    }

    /**
     * Copies the download URL and builds the local name from the record id plus ".mp4". SDCard is
     * resolved only when the extra is present.
     */
    private void initDataFromActivity() {
        if (getIntent().getSerializableExtra("DrivingRecordData") != null) {
            drivingRecordData = (DrivingRecordData) getIntent().getSerializableExtra("DrivingRecordData");
            fileStr = drivingRecordData.getFile();
            fileName = drivingRecordData.getId() + fileFail;
            SDCard = Environment.getExternalStorageDirectory().getAbsolutePath()
                    .toString();
        }

    }

    private void initTitleView() {
        setTitle(mContext.getString(R.string.travellingDataRecorder));
        setLeftBack();
    }

    private void initView() {
        videoView = (CustomVideoView) findViewById(R.id.videoView);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                // Returning false marks the error as not handled by this listener.
                return false;
            }
        });

        // For id 42 this is the external storage root followed by
        // "/MelsaVan/MelsaVanCarRecord/42.mp4".
        Filemp4 = new File(SDCard + directory + fileName);
        // No local copy yet, so the video is fetched first and played when the handler receives
        // message 0.
        if (!Filemp4.exists()) {
            isCompletion = false;
            if (executorService == null) {
                // The pool is created lazily; this method submits a single download task to it.
                executorService = Executors.newFixedThreadPool(5);
            }
            progressBarWidthNumber = (RoundProgressBarWidthNumber) findViewById(R.id.id_progressbar);
            progressBarWidthNumber.setVisibility(View.VISIBLE);
            // The maximum of 100 matches the percentage that downFile computes.
            progressBarWidthNumber.setMax(100);
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    downFile(fileStr, SDCard, directory, fileName);
                }
            });
        } else {
            // A previously downloaded file plays immediately, without the progress bar.
            setMediaController(Filemp4.getAbsolutePath());
            videoView.start();
        }
    }

    public void pause() {
    }

    /**
     * Links the controller and the view in both directions and sets the path. This touches views,
     * so the worker reaches it only through handler on the main thread.
     */
    private void setMediaController(String url) {
        // create an object of media controller
        mediaco = new MediaController(this);
        videoView.setMediaController(mediaco);
        videoView.setVideoPath(url);
        // add media controller
        mediaco.setMediaPlayer(videoView);
        videoView.requestFocus();
        mediaco.show();
    }

    @Override
    protected void onPause() {
        if (null != videoView) {
            try {
                videoView.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Only an unfinished download is cancelled. Once playback has started, isCompletion is
        // true and the saved file is kept.
        if (!isCompletion) {
            isCancel = true;
        }
        if (executorService != null) {
            // shutdown does not stop a task that is already running; the read loop ends through
            // isCancel instead.
            executorService.shutdown();
        }
        if (null != videoView) {
            try {
                // Wrapped in try so that a failure in the view cannot skip super.onDestroy.
                videoView.suspend();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 从服务器下载文件
     */
    private void downFile(String URLPath, String sdPath, String filePath, String fileName) {
        FileUtil fileUtils = new FileUtil();
        boolean haveFile = fileUtils.isFileExist(sdPath, filePath, fileName);
        // When the file is already present, its path goes straight to the handler for playback,
        // with no network access.
        if (haveFile) {

            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = sdPath + filePath + fileName;
            handler.sendMessage(msg);
        } else {
            try {
                URL url = new URL(URLPath);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(10000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Connection", "Keep-Alive");
                // Asks for an uncompressed body, so the reported content length matches the bytes
                // read and the percentage stays correct.
                conn.setRequestProperty("Accept-Encoding", "identity");
                // getContentLength already opens the connection, so the later connect() has no
                // further effect.
                FileSize = conn.getContentLength();
                conn.connect();
                InputStream is = conn.getInputStream();
                OutputStream os = null;
                File resultFile = null;
                try {
                    fileUtils.creatSDDir(sdPath, filePath);
                    resultFile = fileUtils.creatSDFile(sdPath + filePath, fileName);
                    os = new FileOutputStream(resultFile);
                    byte[] buffer = new byte[4096];
                    int readd = 0;
                    int readsum = 0;
                    int progress = 0;
                    int lastProgress = 0;
                    while ((readd = is.read(buffer)) != -1) {
                        // Stop if the activity was destroyed during the download
                        if (isCancel) {
                            // The partial file is deleted because initView treats any existing
                            // file as a finished download and would play it next time.
                            if (!isCompletion && isCancel) {//下载未结束
                                if (null != resultFile) {
                                    resultFile.delete();
                                }
                            }
                            break;
                        }
                        os.write(buffer, 0, readd);
                        readsum += readd;
                        // Computed in long to avoid int overflow on large files. For example, with
                        // FileSize 200000, the first 4096 bytes give 409600 / 200000 = 2.
                        progress = (int) (readsum * 100L / this.FileSize);
                        // A message is sent only when the whole percent rises. Reads that don't
                        // move the percentage post nothing, and the bar never goes past 100.
                        if ((progress > 0) && (progress <= 100) && progress > lastProgress) {
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = progress;
                            handler.sendMessage(msg);
                            lastProgress = progress;
                        }
                    }
                    os.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a write failure the partial file is removed and resultFile is nulled, so
                    // the finally block posts no play message.
                    if (null != resultFile) {
                        resultFile.delete();
                    }
                    resultFile = null;
                    hideProgressOnError();
                } finally {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    conn.disconnect();
                    // After the loop ends, the finished path is posted for playback unless the
                    // download was cancelled or failed. If the file could not be created, os is
                    // null, the call throws, the inner catch swallows it, and no message is sent.
                    try {
                        os.close();
                        if (!isCancel && null != resultFile) {
                            Message msg = Message.obtain();
                            msg.what = 0;
                            msg.obj = resultFile.getAbsolutePath();
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Catches URL and connection failures, which happen before any local file exists,
                // so there is nothing to delete.
                hideProgressOnError();
            }
        }

    }

    private void hideProgressOnError() {
        // Posted through handler because the progress view may only be changed on the main thread,
        // and this runs on the worker.
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressBarWidthNumber.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Built during field initialisation on the main thread, so both message kinds are handled on
     * the main thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (progressBarWidthNumber.getVisibility() == View.VISIBLE) {
                        progressBarWidthNumber.setVisibility(View.GONE);
                    }
                    String url = (String) msg.obj;
                    setMediaController(url);
                    // Marks the download as finished before playback, so that a later onDestroy
                    // neither cancels nor deletes anything.
                    isCompletion = true;
                    videoView.start();
                    break;
                case 1:
                    int progress = (Integer) msg.obj;
                    progressBarWidthNumber.setProgress(progress);
                    break;
            }

            return false;
        }
    });
}
