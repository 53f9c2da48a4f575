/*
 * Shows a recorded video named by the Intent extras. It plays the file at localPath if that file
 * exists, or else the copy under the external storage root plus a fixed subfolder; if neither
 * exists, it downloads remoteUrl into that folder on a pool thread. The download loop posts
 * progress and result messages to a main-thread Handler. The Handler updates the round progress
 * bar and either hands the finished file to a video player and closes the screen, or hides the bar
 * and shows a toast on failure. The isCompletion and isCancel flags are shared between the two
 * threads so that leaving the screen stops an unfinished download.
 */
package cn.melsavan.icfw.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.BaseActivity;
import cn.melsavan.icfw.dialog.RoundProgressBarWidthNumber;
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

import utils.LogUtils;

/**
 * 视频下载页面
 */
public class SocketVideoLoadActivity extends BaseActivity {

    /**
     * Source URL, output file name and first-choice local file, each taken from the Intent extra
     * of the same name; a missing extra leaves the field null.
     */
    String remoteUrl;
    private String fileName;
    String localPath;
    /**
     * Byte count reported by the connection's Content-Length, used as the divisor for the percent
     * progress.
     */
    private int FileSize = 0;
    private RoundProgressBarWidthNumber progressBarWidthNumber;
    File Filemp4 = null;
    // 文件下载路径。    remoteUrl   下载文件存储路径。  directory   下载文件名字。  fileName
    String SDCard;
    /**
     * Starts and ends with a slash because every path is built by plain concatenation, as SDCard +
     * directory + fileName.
     */
    String directory = "/MelsaVan/MelsaVanCarRecord/";
    /**
     * isCompletion starts true, turns false only when a download starts, and turns true again once
     * the Handler has passed the file to a player. onDestroy raises isCancel only while
     * isCompletion is false.
     */
    private boolean isCompletion = true;
    private boolean isCancel = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socket_video_load);
        // initView reads localPath, SDCard and fileName, so it must run after initDataFromActivity
        // has filled them.
        initDataFromActivity();
        initTitleView();
        initView();
    }

    private void initDataFromActivity() {

        if (getIntent() != null) {
            if (getIntent().getStringExtra("remoteUrl") != null) {
                remoteUrl = getIntent().getStringExtra("remoteUrl");
            }
            if (getIntent().getStringExtra("fileName") != null) {
                fileName = getIntent().getStringExtra("fileName");
            }
            if (getIntent().getStringExtra("localPath") != null) {
                localPath = getIntent().getStringExtra("localPath");
            }
            LogUtils.e(TAG, "remoteUrl= " + remoteUrl);
            LogUtils.e(TAG, "fileName= " + fileName);
            LogUtils.e(TAG, "localPath= " + localPath);
            // Root of external storage, the base of the download folder and of the cached-file
            // check.
            SDCard = Environment.getExternalStorageDirectory().getAbsolutePath().toString();
        }
    }

    private void initTitleView() {
        TextView tv_title = findViewById(R.id.tv_title);
        View ib_back = findViewById(R.id.ib_back);

        tv_title.setText(mContext.getString(R.string.oneKeyRescue));
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Checks three outcomes in order: play localPath if it exists, else play the cached copy under
     * SDCard + directory if it exists, else start a download. The first two finish the activity at
     * once.
     */
    private void initView() {
        // 判断视频是否以及加载本地
        File file = new File(localPath);
        if (file.exists()) {
            LogUtils.e(TAG, "localPath 加载");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data = Uri.fromFile(file);
            intent.setDataAndType(data, "video/mp4");
            startActivity(intent);
            finish();
        } else {
            Filemp4 = new File(SDCard + directory + fileName);
            LogUtils.e(TAG, "Filemp4 = " + Filemp4.getAbsolutePath());
            // 判断已下载
            if (!Filemp4.exists()) {
                LogUtils.e(TAG, "remoteUrl  下载中 ");
                // Marks a download as in progress so that onDestroy will cancel it.
                isCompletion = false;
                if (executorService == null) {
                    // The pool is created lazily, and this screen submits one task to it.
                    executorService = Executors.newFixedThreadPool(5);//创建一个线程池
                }
                progressBarWidthNumber = (RoundProgressBarWidthNumber) findViewById(R.id.id_progressbar);
                progressBarWidthNumber.setVisibility(View.VISIBLE);
                // The maximum is 100 because the loop reports whole percentages.
                progressBarWidthNumber.setMax(100);
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Runs off the main thread, and all results come back only through handler
                        // messages.
                        downFile(remoteUrl, SDCard, directory, fileName);
                    }
                });
            } else {
                LogUtils.e(TAG, "fileName 已下载 ");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri data = Uri.fromFile(Filemp4);
                intent.setDataAndType(data, "video/mp4");
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Only an unfinished download is cancelled. The worker sees the flag after its current
        // read, deletes the partial file and sends no message.
        if (!isCompletion) {
            isCancel = true;
        }
        super.onDestroy();
    }

    public void pause() {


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
     * Worker-thread body that sends messages with what 0 carrying a path to play, what 1 carrying
     * a percent, and what 2 for failure. An existing target is reported at once. Otherwise it
     * opens a GET, streams the body in 4 KB chunks into the file, and reports the outcome from the
     * finally block.
     */
    private void downFile(String uri, String SDCard, String directory, String fileName) {
        FileUtil fileUtil = new FileUtil();
        //判断本地文件是否存在。
        if (fileUtil.isFileExist(SDCard, directory, fileName)) {
            //播放本地视频
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = SDCard + directory + fileName;
            handler.sendMessage(msg);
        } else {
            InputStream inputStream = null;
            try {
                URL url = new URL(uri);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(10000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Connection", "Keep-Alive");
                // Identity encoding keeps the body uncompressed, so Content-Length matches the
                // bytes read, which the progress formula relies on.
                conn.setRequestProperty("Accept-Encoding", "identity");
                // getContentLength already opens the connection, so the later connect() call adds
                // nothing.
                FileSize = conn.getContentLength();
                conn.connect();
                inputStream = conn.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
                //连接失败，收起进度并提示
                handler.sendEmptyMessage(2);
                // Leaves before any file is created, so a failed connection leaves nothing on
                // disk.
                return;
            }
            OutputStream outputStream = null;
            File file = null;
            try {
                //创建文件路径
                fileUtil.creatSDDir(SDCard, directory);
                // The folder chain is created first so that the file can be created inside it.
                file = fileUtil.creatSDFile(SDCard + directory, fileName);
                ///通过输出流写到本地
                outputStream = new FileOutputStream(file);
                //每次传输的流的大小
                byte[] buffer = new byte[1024 * 4];
                //每段传输的长度
                int len = 0;
                // process counts the bytes written so far, and oldprocess is the last percent
                // posted, so each whole percent is posted at most once.
                int process = 0;
                int oldprocess = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    // Checked after every read. On cancel during a download the partial file is
                    // deleted before the loop exits, so the finally block finds no file and sends
                    // nothing.
                    if (isCancel) {
                        if (!isCompletion) {
                            if (isCancel) {
                                if (file != null) {
                                    file.delete();
                                }
                                break;
                            }
                        }
                        break;
                    }
                    //输出
                    outputStream.write(buffer, 0, len);
                    process += len;
                    // The cast to long before multiplying keeps process * 100 from overflowing int
                    // for files above about 21 MB. For example, 1,500,000 of 6,000,000 bytes gives
                    // 150,000,000 / 6,000,000 = 25.
                    int prognum = (int) ((long) process * 100 / FileSize);
                    // Posts only when the percent has grown and lies within 1..100, so a download
                    // sends at most 100 progress messages.
                    if (prognum > oldprocess && prognum <= 100 && prognum >0) {
                        oldprocess = prognum;
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = prognum;
                        handler.sendMessage(msg);
                    }
                }
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                //下载失败，删除不完整的文件
                if (file != null) {
                    file.delete();
                }
            } finally {
                try {
                    // After closing, the file's existence decides the outcome: a finished file is
                    // played, and a file deleted after an error produces the failure toast unless
                    // the user cancelled.
                    outputStream.close();
                    //播放本地视频（下载失败或取消时文件已删除，不播放）
                    if (file.exists()) {
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = file.getAbsolutePath();
                        handler.sendMessage(msg);
                    } else if (!isCancel) {
                        handler.sendEmptyMessage(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private ExecutorService executorService;
    /**
     * Built during construction on the main thread, so handleMessage runs on the main looper and
     * may touch the views.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Case 0 hides the bar, plays the given path and closes the screen.
                    if (progressBarWidthNumber.getVisibility() == View.VISIBLE) {
                        progressBarWidthNumber.setVisibility(View.GONE);
                    }
                    String absolutePath = (String) msg.obj;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri data = Uri.fromFile(new File(absolutePath));
                    intent.setDataAndType(data, "video/mp4");
                    startActivity(intent);
                    finish();
                    // Set after finish(); onDestroy runs later on this same thread, so it sees
                    // true and does not cancel.
                    isCompletion = true;
                    break;
                case 1:
                    // Unboxes the Integer percent posted by the download loop.
                    int prognum = (int) msg.obj;
                    progressBarWidthNumber.setProgress(prognum);
                    break;
                case 2:
                    // Case 2 covers both a failed connection and a failed write.
                    progressBarWidthNumber.setVisibility(View.GONE);
                    Toast.makeText(mContext, R.string.Failed_to_download_file, Toast.LENGTH_SHORT).show();
                    break;
            }

            // Returning false lets the Handler's own handleMessage run as well, and that method
            // does nothing here.
            return false;
        }
    });
}
