package com.mivivex.androidtranscoder.format;

/**
 * This exception is thrown when the transcoder cannot decide appropriate
 * MediaFormats for your transcoding.
 */
public class OutputFormatUnavailableException extends RuntimeException {
    /**
     * Unchecked, so callers are not forced to declare or catch it.
     */
    public OutputFormatUnavailableException(final String message) {
        super(message);
    }
}
