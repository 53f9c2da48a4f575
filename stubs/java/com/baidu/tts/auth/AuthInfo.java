// Stand-in for the Baidu TTS SDK's AuthInfo: the answer to SpeechSynthesizer.auth.
package com.baidu.tts.auth;

public class AuthInfo {
    private final boolean success;

    public AuthInfo(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
