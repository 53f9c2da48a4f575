/*
 * Chooses the encoder output format for a video transcode. createVideoOutputFormat reads the input
 * width and height and matches the output orientation to the input. It returns null, meaning
 * pass-through, when the input's shorter side is no larger than SHORTER_LENGTH. Otherwise it
 * returns an H.264 format built from this instance's size, bit rate, frame rate and key-frame
 * interval. Audio is always passed through.
 */
package com.mivivex.androidtranscoder.format;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

/**
 * strategy to transcode video to 720x408 by default
 * <p>
 * 扩展自定义转码参数.
 */
class Android320FormatStrategy implements MediaFormatStrategy {
    private final static String TAG = "320FormatStrategy";

    /**
     * Bits per second written to KEY_BIT_RATE.
     */
    private int mBitRate;
    /**
     * Equals 819,200 bits per second.
     */
    private static final int DEFAULT_BITRATE = 1024 * 800;
    /**
     * Seconds between key frames, written to KEY_I_FRAME_INTERVAL.
     */
    private int mframe_interval = 10;
    /**
     * Frames per second, written to KEY_FRAME_RATE.
     */
    private int mframe_rate = 30;

    /**
     * Output sizes for this instance; the five-argument constructor may override the defaults.
     */
    private int LONGER_LENGTH  = 720;
    /**
     * Also the pass-through threshold: inputs whose shorter side is at most this value are not
     * re-encoded.
     */
    private int SHORTER_LENGTH = 408;

    /**
     * Keeps the 720x408 size, 10-second key-frame interval and 30 fps, and sets only the bit rate.
     */
    public Android320FormatStrategy() {
        mBitRate = DEFAULT_BITRATE;
    }

    /**
     * Values are stored as given, with no range checks.
     */
    public Android320FormatStrategy(int bitRate, int frame_interval, int frame_rate, int longer_length, int shorter_length) {
        mBitRate = bitRate;
        mframe_interval = frame_interval;
        mframe_rate = frame_rate;

        LONGER_LENGTH = longer_length;
        SHORTER_LENGTH = shorter_length;
    }

    @Override
    public MediaFormat createVideoOutputFormat(MediaFormat inputFormat) {
        int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
        int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
        int shorter, outWidth, outHeight;
        // A square input counts as landscape. For example, 1080x1920 takes the else branch and
        // becomes 408x720.
        if (width >= height) {
            shorter = height;
            outWidth = LONGER_LENGTH;
            outHeight = SHORTER_LENGTH;
        } else {
            shorter = width;
            outWidth = SHORTER_LENGTH;
            outHeight = LONGER_LENGTH;
        }

        Log.d(TAG, "orgsize is :" + width + "x" +height);

        // For example, 1920x1080 has shorter side 1080 > 408, so it is encoded at 720x408. A
        // 640x360 input has 360 <= 408, so it returns null.
        if (shorter <= SHORTER_LENGTH) {
            Log.d(TAG, "This video is less or equal to 320p, pass-through. (" + width + "x" + height + ")");
            return null;
        }


        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, outWidth, outHeight);
        format.setInteger(MediaFormat.KEY_BIT_RATE, mBitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, mframe_rate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mframe_interval);
        // The surface color format means the encoder takes its frames from an input Surface rather
        // than from byte buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        return format;
    }

    @Override
    public MediaFormat createAudioOutputFormat(MediaFormat inputFormat) {
        // Null means the audio track is copied unchanged.
        return null;
    }
}
