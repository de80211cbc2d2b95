/*
 * Drives the login flow under Robolectric. launch builds Sanxiao, whose onCreate registers a
 * MsdkCallback as the observer and shows the login dialog. login clicks a platform button, which
 * stores the platform in Sanxiao and in WGPlatform.loginPlatform, then hands a LoginRet to the
 * observer and runs the main looper. Messages sent to the game are read back from the "Java2CallC"
 * log tag. The tests check those messages, the fields copied onto Sanxiao, toasts, the recorded
 * platform and whether the dialog is still showing.
 */
package com.example.wegame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.msdk.api.*;
import com.tencent.tmgp.sanguoolslots.Sanxiao;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

/** Launches Sanxiao and plays MSDK by handing notifications to the registered observer. */
@RunWith(RobolectricTestRunner.class)
public class MsdkCallbackTest {
    Sanxiao sanxiao;
    Dialog loginScreen;

    @Before
    public void launch() {
        sanxiao = Robolectric.buildActivity(Sanxiao.class).setup().get();
        // The dialog is found this way because onCreate shows it while setup runs.
        loginScreen = ShadowDialog.getLatestDialog();
    }

    // Chooses platform 1 (QQ), 2 (WeChat) or, with 0, none; then MSDK answers.
    void login(int platform, int flag, int... tokenTypes) {
        // Buttons use the platform number as their id. With 0 nothing is clicked, so no platform
        // is recorded.
        if (platform != 0) loginScreen.findViewById(platform).performClick();
        LoginRet ret = new LoginRet();
        ret.flag = flag;
        ret.open_id = "oid";
        ret.pf = "pf1";
        ret.pf_key = "key1";
        for (int type : tokenTypes) {
            TokenRet token = new TokenRet();
            token.type = type;
            // Type 2 is the pay token. Types 1 and 3 are access tokens, which getAccessToken
            // returns.
            token.value = type == 2 ? "pay" : "acc";
            ret.token.add(token);
        }
        WGPlatform.observer.OnLoginNotify(ret);
        // Runs work posted to the main looper, such as closeHandle dismissing the dialog, before
        // any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> sentToGame() {
        List<String> sent = new ArrayList<String>();
        // The log keeps growing within one test, so two logins give twelve messages.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Java2CallC")) sent.add(item.msg);
        return sent;
    }

    @Test
    public void qqLoginHandsDataToGameAndClosesLoginScreen() {
        login(1, 0, 1, 2);
        assertEquals(List.of("202-acc", "201-oid", "103-1", "211-pf1", "212-key1", "210-pay"), sentToGame());
        assertEquals(List.of("kp_actoken", "openid", "acc", "pay", "pf1", "key1", "oid"), List.of(sanxiao.sessionType,
                sanxiao.sessionId, sanxiao.token, sanxiao.payToken, sanxiao.pf, sanxiao.pfKey, sanxiao.userId));
        assertFalse(loginScreen.isShowing());
    }

    @Test
    public void weChatLoginWithoutPayTokenClearsTheEarlierOne() {
        login(1, 0, 1, 2);
        login(2, 0, 3);
        // The second login's six messages are entries 6 to 11. "210-" is expected because only a
        // type 3 token was given, so there is no pay token.
        assertEquals(List.of("202-acc", "201-oid", "103-2", "211-pf1", "212-key1", "210-"), sentToGame().subList(6, 12));
        assertEquals(List.of("wc_actoken", "hy_gameid", ""), List.of(sanxiao.sessionType, sanxiao.sessionId, sanxiao.payToken));
    }

    @Test
    public void failedLoginSendsOnly213AndLogsOut() {
        login(1, 1, 1);
        assertEquals(List.of("213"), sentToGame());
        assertEquals("登陆失败 ", ShadowToast.getTextOfLatestToast());
        // A failed login is expected to log out, which resets the recorded platform to 0.
        assertEquals(0, WGPlatform.loginPlatform);
        assertTrue(loginScreen.isShowing());
    }

    @Test
    public void loginWithNoPlatformChosenSendsNothing() {
        login(0, 0, 1, 2);
        assertEquals(List.of(), sentToGame());
        assertTrue(loginScreen.isShowing());
    }

    @Test
    public void wakeupLogsOutOn3001AndUnlistedFlagsOnly() {
        // Each pair is a wakeup flag and the platform expected after it. Clicking QQ first sets
        // the platform back to 1, so a logout shows up as 0.
        int[][] flagAndPlatformAfter = {{0, 1}, {3004, 1}, {3002, 1}, {3003, 1}, {3001, 0}, {1, 0}};
        for (int[] c : flagAndPlatformAfter) {
            loginScreen.findViewById(1).performClick();
            WakeupRet ret = new WakeupRet();
            ret.flag = c[0];
            WGPlatform.observer.OnWakeupNotify(ret);
            assertEquals(c[0] == 3001 ? "need login" : "wake up " + c[0], ShadowToast.getTextOfLatestToast());
            assertEquals(c[1], WGPlatform.loginPlatform);
        }
    }

    @Test
    public void crashMessageCarriesTheDate() {
        assertTrue(WGPlatform.observer.OnCrashExtMessageNotify()
                .matches("new Upload extra crashing message for bugly on \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void sendResultReachesLocalReceivers() {
        List<String> got = new ArrayList<String>();
        LocalBroadcastManager.getInstance(sanxiao).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getStringExtra("Result"));
            }
        }, new IntentFilter(MsdkCallback.LOCAL_ACTION));
        // Delivery is posted to the main looper, so the idle call below is needed before got holds
        // the result.
        MsdkCallback.sendResult("done");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("done"), got);
    }
}
