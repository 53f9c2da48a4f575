/*
 * Prepares one captured photo or video and reports it through the car info client, on whatever
 * thread runs it. run rejects an empty path, a missing file or an unsupported extension, then
 * takes one of three routes. A photo is compressed into the picture folder and reported at once,
 * and a back-camera video is copied and then reported. A front-camera video is transcoded and
 * reported later from a transcoder listener callback, and the fileInputStream field links
 * compressVedio to that listener, which closes the stream through closeFileStream once transcoding
 * ends. The encoding fields hold defaults that the long constructor replaces.
 */
package com.obnoria.servicemanager;

import android.text.TextUtils;
import android.util.Log;

import com.obnoria.lmkj_808x.IcarServerClientTypes;
import com.obnoria.lmkj_808x.WorkService;
import com.obnoria.lmkj_808x.model.PositionInfo;
import com.obnoria.tool.ImageCompressTools;
import com.mivivex.androidtranscoder.MediaTranscoder;
import com.mivivex.androidtranscoder.format.MediaFormatStrategy;
import com.mivivex.androidtranscoder.format.MediaFormatStrategyPresets;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 发送媒体文件
 */
public class SendMediaRunnable implements Runnable {
    final String TAG = WorkService.class.getSimpleName();
    String meidaPathString = "";
    PositionInfo posi = new PositionInfo();
    /**
     * Defaults passed unchanged to the transcoding strategy: rate is 800 * 1024 = 819200, with 10
     * and 30 for the frame settings.
     */
    int rate = 800 * 1024, frame_interval = 10, frame_rate = 30;
    /**
     * Also passed to the strategy; the defaults are 720 and 408.
     */
    int length = 720, shortLength = 408;
    boolean isbackCamera = false;
    /**
     * Opened in compressVedio and left open while the transcoder reads its descriptor; only
     * closeFileStream closes it.
     */
    FileInputStream fileInputStream = null;

    public SendMediaRunnable(String meidaPathString, PositionInfo posi, boolean isbackCamera) {
        this.meidaPathString = meidaPathString;
        this.posi = posi;
        this.isbackCamera = isbackCamera;

    }

    public SendMediaRunnable(String meidaPathString, PositionInfo posi, int rate, int frame_interval, int frame_rate, int length, int shortLength, boolean isbackCamera) {
        this(meidaPathString, posi, isbackCamera);
        this.frame_interval = frame_interval;
        this.frame_rate = frame_rate;
        this.rate = rate;
        this.length = length;
        this.shortLength = shortLength;

    }

    @Override
    public void run() {
        Log.d(TAG, "MEDIA_TYPE : " + meidaPathString);


        IcarServerClientTypes.MediaType type = IcarServerClientTypes.MediaType.MEDIA_TYPE_PHOTO;

        if (TextUtils.isEmpty(meidaPathString)) {
            Log.d(TAG, "路径为空");
            return;
        }
        File temp = new File(meidaPathString);
        if (!temp.exists()) {
            Log.d(TAG, "文件不存在");
            return;
        }
        // Text after the last dot, so "clip.MP4" gives "MP4"; with no dot, lastIndexOf gives -1,
        // the whole path is kept and it fails every match below.
        String prefix = meidaPathString.substring(meidaPathString.lastIndexOf(".") + 1);
        Log.d(TAG, "prefix = " + prefix);

        // Matching is case-sensitive and limited to these spellings, so "Mp4" or "JPG" is rejected
        // as an unknown type.
        if ("mp4".equals(prefix) || "MP4".equals(prefix) || "AVI".equals(prefix) || "avi".equals(prefix)) {
            type = IcarServerClientTypes.MediaType.MEDIA_TYPE_VEDIO;
        } else if ("jpg".equals(prefix) || "bmp".equals(prefix)) {
            type = IcarServerClientTypes.MediaType.MEDIA_TYPE_PHOTO;
        } else {
            Log.d(TAG, "文件类型不存在");
            return;
        }
        DatabaseManager.getInstance().saveLogData("发送媒体文件 MEDIA_TYPE : " + type);

        switch (type) {

            case MEDIA_TYPE_PHOTO:


                Log.d(TAG, "MEDIA_TYPE_PHOTO : " + meidaPathString);

                // A timestamped name gives each compressed photo its own file in the picture
                // folder.
                String path = Constants.DEFAULT_PICTURE_CAPTURE_FOLDER + System.currentTimeMillis() + ".jpg";

                File oldFile = ImageCompressTools.compress(temp, path);
                Log.d(TAG, "MEDIA_TYPE_PHOTO New Path : " + path);
                // Compression returning null, or a file that does not exist, ends the run without
                // reporting.
                if (oldFile == null) {
                    return;
                }

                if (!oldFile.exists()) {
                    return;
                }

                Log.d(TAG, "MEDIA_TYPE_PHOTO  sendToService ");
                DatabaseManager.getInstance().saveLogData("发送媒体文件 MEDIA_TYPE_PHOTO 发送成功 文件路径:" + oldFile.getAbsolutePath());

                IcarServerClientTypes.MediaChannelType mediaChannelType = IcarServerClientTypes.MediaChannelType.FRONT_CHANNEL_0;
                if (isbackCamera) {
                    mediaChannelType = IcarServerClientTypes.MediaChannelType.BACK_CHANNEL_0;
                }
                // The compressed copy is reported, on the back channel when the runnable was built
                // for the back camera.
                WorkService.getCarInfoCenterClient().reportMediaFile(posi, oldFile.getAbsolutePath(), IcarServerClientTypes.MediaType.MEDIA_TYPE_PHOTO, IcarServerClientTypes.MeidaEventType.MEDIA_EVENT_TYPE_REQUEST, mediaChannelType);
                break;
            case MEDIA_TYPE_VEDIO:

                if (isbackCamera) {
                    //处理后摄像头文件的视频
                    if (temp == null) {
                        return;
                    }

                    if (!temp.exists()) {
                        return;
                    }

                    Log.d(TAG, "MEDIA_TYPE_PHOTO  sendToService ");
                    File f = null;
                    try {
                        // An IOException while copying leaves f null, which the check below logs
                        // and treats as the end of the run.
                        f = copyBackcameraVideo(temp);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (f == null) {
                        DatabaseManager.getInstance().saveLogData("发送媒体文件 MEDIA_TYPE_BACKVIDEO 转化文件错误" + temp.getAbsolutePath());
                        return;
                    }
                    DatabaseManager.getInstance().saveLogData("发送媒体文件 MEDIA_TYPE_BACKVIDEO 发送成功 文件路径:" + f.getAbsolutePath());
                    // The report passes the path of the source file; the copy only decides whether
                    // the report is made.
                    WorkService.getCarInfoCenterClient().reportMediaFile(posi, temp.getAbsolutePath(), IcarServerClientTypes.MediaType.MEDIA_TYPE_VEDIO, IcarServerClientTypes.MeidaEventType.MEDIA_EVENT_TYPE_REQUEST, IcarServerClientTypes.MediaChannelType.BACK_CHANNEL_0);
                } else {
                    //处理前摄像头的文件
                    compressVedio(temp);
                }
                break;

        }
    }

    /**
     * Closes the stream opened by compressVedio; an IOException during close is only logged.
     */
    void closeFileStream() {
        try {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }

    }

    void compressVedio(File oldFile) {

        Log.e(TAG, "MEDIA_TYPE_VEDIO" + meidaPathString);


        //设置临时存储地址
        File tempFile = new File(Constants.DEFAULT_VIDEO_CAPTURE_FOLDER + System.currentTimeMillis() + ".mp4");
        // The transcoder reads the source through this descriptor, so the stream behind it must
        // stay open until a listener callback closes it.
        FileDescriptor fileDescriptor = null;
        Log.e(TAG, "temp = " + tempFile.getAbsolutePath());
        try {
            fileInputStream = new FileInputStream(oldFile);
            fileDescriptor = fileInputStream.getFD();
            // Creates missing parent folders and an empty output file before transcoding writes to
            // it.
            if (!tempFile.exists()) {
                if (tempFile.getParentFile() != null && !tempFile.getParentFile().exists()) {
                    tempFile.getParentFile().mkdirs();
                }
                tempFile.createNewFile();
            }

            Log.e(TAG, "temp write =  " + tempFile.canWrite());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
            // If opening the source or preparing the output fails, no transcoding starts and
            // nothing is reported.
            return;
        }
        // 监听器
        MediaTranscoder.Listener listener = new MediaTranscoder.Listener() {
            @Override
            public void onTranscodeProgress(double progress) {
                Log.e(TAG, "progress =" + progress);
            }

            @Override
            public void onTranscodeCompleted() {
                Log.e(TAG, "progress onTranscodeCompleted  file = " + tempFile.getAbsolutePath());
                DatabaseManager.getInstance().saveLogData("发送媒体文件 MEDIA_TYPE_VEDIO 发送成功 文件名称:" + tempFile.getAbsolutePath());
                // The transcoded output, not the original, is reported on the front channel, and
                // then the source stream is closed.
                WorkService.getCarInfoCenterClient().reportMediaFile(posi, tempFile.getAbsolutePath(), IcarServerClientTypes.MediaType.MEDIA_TYPE_VEDIO, IcarServerClientTypes.MeidaEventType.MEDIA_EVENT_TYPE_REQUEST, IcarServerClientTypes.MediaChannelType.FRONT_CHANNEL_0);
                closeFileStream();
            }

            @Override
            public void onTranscodeCanceled() {
                Log.e(TAG, "progress = cancel ");
                closeFileStream();
            }


            @Override
            public void onTranscodeFailed(Exception exception) {
                exception.printStackTrace();
                Log.e(TAG, "onTranscodeFailed = " + exception);
                closeFileStream();
            }
        };


        // 自定义压缩策略
        MediaFormatStrategy mediaFormatStrategy = MediaFormatStrategyPresets.createAndroid320Strategy(rate, frame_interval, frame_rate, length, shortLength);
        Log.d(TAG, "rate = " + rate + " frame_interval = " + frame_interval + " frame_rate = " + frame_rate);
        // Completion, cancellation and failure each reach the listener above, and each of them
        // closes the source stream.
        MediaTranscoder.getInstance().transcodeVideo(fileDescriptor, tempFile.getAbsolutePath(), mediaFormatStrategy, listener);
    }


    /**
     * 拷贝背摄像头文件
     *
     * @param srcFile 原始文件
     */
    File copyBackcameraVideo(File srcFile) throws IOException {
        // Returns null when the source is missing; otherwise copies it into the video folder under
        // a timestamped name ending in _back.mp4.
        if (srcFile.exists()) {
            InputStream inputStream = new FileInputStream(srcFile);
            File desFile = new File(Constants.DEFAULT_VIDEO_CAPTURE_FOLDER + System.currentTimeMillis() + "_back.mp4");
            if (!desFile.exists()) {
                File desParentFile = desFile.getParentFile();
                if (desParentFile != null && !desParentFile.exists()) {
                    desParentFile.mkdirs();
                }
                desFile.createNewFile();
            }
            OutputStream outputStream = new FileOutputStream(desFile);
            byte[] buffer = new byte[1024];
            int readLength;
            // read returns -1 at end of file, so the loop copies chunks of up to 1024 bytes until
            // the source is exhausted.
            while ((readLength = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, readLength);
            }
            inputStream.close();
            outputStream.close();

            return desFile;

        } else {
            return null;
        }
    }

}
