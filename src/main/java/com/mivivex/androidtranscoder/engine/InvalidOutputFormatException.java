/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.mivivex.androidtranscoder.engine;

public class InvalidOutputFormatException extends RuntimeException {
    public InvalidOutputFormatException(String detailMessage) {
        super(detailMessage);
    }
}
