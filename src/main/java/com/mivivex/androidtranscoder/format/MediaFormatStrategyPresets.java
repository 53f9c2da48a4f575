/*
 * Factory methods for the output-format strategy passed to MediaTranscoder.transcodeVideo: one
 * takes the bit rate, key-frame interval, frame rate and output side lengths, and the other uses
 * fixed defaults.
 */
package com.mivivex.androidtranscoder.format;

public class MediaFormatStrategyPresets {

    /**
     * 自定义码率, 关键帧间隔, 帧率和输出长短边 (见 Android320FormatStrategy).
     */
    public static MediaFormatStrategy createAndroid320Strategy(int bitRate, int frameInterval, int frameRate,
                                                               int longerLength, int shorterLength) {
        return new Android320FormatStrategy(bitRate, frameInterval, frameRate, longerLength, shorterLength);
    }

    /** 默认参数: 720x408, 800 kbps */
    public static MediaFormatStrategy createAndroid320Strategy() {
        return new Android320FormatStrategy();
    }
}
