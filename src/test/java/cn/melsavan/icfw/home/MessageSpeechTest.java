/*
 * Sends one JPush notification broadcast through PushReceiver while MainActivity is running, then
 * checks the texts the speech synthesizer recorded. Before each test, setUp clears the app
 * singletons and logs an account in through CommunityStandIn. tearDown then stops it, so each test
 * starts from the same logged-in state.
 */
package cn.melsavan.icfw.home;

import android.content.Intent;

import com.baidu.tts.client.SpeechSynthesizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import cn.melsavan.icfw.AppSingletons;
import cn.melsavan.icfw.activity.MainActivity;
import cn.melsavan.icfw.broadcastreceiver.PushReceiver;
import icfw.melsavan.cn.communitylib.CommunityStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A pushed notification of a message type above the app's enum (87) finds its switches, as
 * the backend answers them, and is spoken once.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSpeechTest {

    private CommunityStandIn standIn;

    @Before
    public void setUp() throws Exception {
        // Resetting the singletons and the router first keeps state left by an earlier test out of
        // this one.
        AppSingletons.reset();
        AppSingletons.resetRouter();
        AppSingletons.bindBleService();
        standIn = new CommunityStandIn();
        standIn.logIn(standIn.account("13800000040", "小红"));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void pushedType87IsSpokenOnce() {
        // The main activity is created, started and resumed before the broadcast is delivered.
        Robolectric.buildActivity(MainActivity.class).setup();
        String words = "您的实名认证已通过";
        new PushReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"method\":\"message\",\"type\":\"87\",\"messageId\":\"9087\",\"category\":\"2\",\"content\":\"" + words + "\"}"));
        // The test first waits for the words, then lets pending work settle. A late second
        // utterance therefore lands before the exact-list assert, which fails on any repeat.
        CommunityStandIn.waitFor(() -> SpeechSynthesizer.getInstance().getSpokenTexts().contains(words));
        CommunityStandIn.settle();
        assertEquals(Collections.singletonList(words), SpeechSynthesizer.getInstance().getSpokenTexts());
    }
}
