package com.mivivex.androidtranscoder.format;

import android.media.MediaFormat;

/**
 * This class represents the transcoding strategy.
 * To transcode input media to some output, you should implement this interface.
 */
public interface MediaFormatStrategy {
    /**
     * Create MediaFormat for video track in output file.
     *
     * @param inputFormat source format
     * @return An output format for video track, null means pass-through
     */
    MediaFormat createVideoOutputFormat(MediaFormat inputFormat);

    /**
     * Create MediaFormat for audio track in output file.
     *
     * @param inputFormat source format
     * @return An output format for audio track, null means pass-through
     */
    MediaFormat createAudioOutputFormat(MediaFormat inputFormat);
}
