// Stand-in for the Baidu TTS SDK's SpeechSynthesizer: no speech engine here, so speak only
// records the text (getSpokenTexts) and tells the listener it started and finished. auth answers
// success so the app's speech path runs; the parameters set are kept.
package com.baidu.tts.client;

import android.content.Context;

import com.baidu.tts.auth.AuthInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";

    private static SpeechSynthesizer instance;

    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private final Map<String, String> params = new HashMap<>();
    private final List<String> spoken = new ArrayList<>();
    private int utterance;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        return 0;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(true);
    }

    public int initTts(TtsMode mode) {
        return 0;
    }

    public int speak(String text) {
        String id = String.valueOf(utterance++);
        spoken.add(text);
        if (listener != null) {
            listener.onSpeechStart(id);
            listener.onSpeechFinish(id);
        }
        return 0;
    }

    /** Every text spoken so far, oldest first. */
    public List<String> getSpokenTexts() {
        return new ArrayList<>(spoken);
    }
}
