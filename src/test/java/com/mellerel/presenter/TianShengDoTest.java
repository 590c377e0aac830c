/*
 * Robolectric tests that drive TianShengDo through the stub SDK singletons. Each test calls a
 * method, plays the platform's answer by invoking the callback the stub captured, and checks what
 * reached the listeners. Every listener call is recorded in heard as the job, then + or -, then
 * the message, so whole sequences can be compared at once. The stub api and float window are
 * process-wide singletons, so setUp resets the paid flag and counters before each test.
 */
package com.mellerel.presenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.*;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.TsGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TianShengDoTest {
    /**
     * Ordered log of listener calls, e.g. "login+{...}" or "pay-unpaid". It is created fresh with
     * each test instance.
     */
    private final List<String> heard = new ArrayList<>();
    private final TsGameSDKApi api = TsGameSDKApi.getInstance();
    private final FloatWindowManager floatWindow = FloatWindowManager.getInstance(null);
    private Activity activity;
    private TianShengDo tsd;

    /**
     * One class serves all three listener interfaces because they share the same two methods; job
     * records which setter received it.
     */
    private class Heard implements LoginListen, LogoutListen, PayListen {
        private final String job;

        Heard(String job) {
            this.job = job;
        }

        public void success(String msg) {
            heard.add(job + "+" + msg);
        }

        public void defeat(String msg) {
            heard.add(job + "-" + msg);
        }
    }

    @Before
    public void setUp() {
        // Reset because the stub singletons keep these values from earlier tests.
        api.paid = false;
        api.statResumes = api.statPauses = 0;
        // setup() takes the activity from create through resume and makes it visible, giving a
        // live activity whose package meta-data a test can edit.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        tsd = new TianShengDo(activity);
        tsd.set_login_listen(new Heard("login"));
        tsd.set_logout_listen(new Heard("logout"));
        tsd.set_pay_listen(new Heard("pay"));
    }

    /**
     * Requests login, plays a platform success for user u1 with token t1, and returns the session
     * JSON text to compare with listener messages.
     */
    private String login() {
        tsd.login();
        api.loginCallBack.onLoginSuccess("u1", "t1", 1, null, null);
        return "" + tsd.joData;
    }

    private void assertDialog(String message) {
        // Idling the main looper runs the pending fragment transaction, so the latest alert dialog
        // exists before its message is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void initRegistersAccountSwitchOrToastsFailure() throws Exception {
        // The instance built in setUp is expected to have registered its own reLoginCallBack.
        assertSame(tsd.reLoginCallBack, api.reLoginCallBack);
        // A new instance built without the ts_appid entry is expected to show a toast that starts
        // with the failure prefix.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("ts_appid");
        new TianShengDo(activity);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化失败"));
    }

    @Test
    public void loginOpensSessionOrReportsDefeat() throws Exception {
        // A success is expected to store the token in joData and show the float window.
        String data = login();
        assertEquals("t1", tsd.joData.getString("token"));
        assertTrue(floatWindow.shown);
        // A second login: cancel gives a fixed defeat text, and failure passes the platform
        // message busy through unchanged.
        tsd.login();
        api.loginCallBack.onLoginCancel();
        api.loginCallBack.onLoginFailure("busy");
        assertEquals(List.of("login+" + data, "login-登录取消", "login-busy"), heard);
    }

    @Test
    public void logoutClearsSessionOrReportsDefeat() {
        // Logout before any login is expected to report defeat with the text "null", since no
        // session JSON exists yet.
        tsd.logout();
        String data = login();
        // Sets a role so the test can check that logout clears it along with joData.
        tsd.game_info(new GameInfor("levelup"));
        tsd.logout();
        assertEquals(List.of("logout-null", "login+" + data, "logout+" + data), heard);
        // The dialog text is the success prefix followed directly by the session JSON, with no
        // separator.
        assertDialog("注销成功" + data);
        assertNull(tsd.joData);
        assertNull(tsd.gameInfor);
    }

    @Test
    public void accountSwitchLogsOutAndOpensLogin() {
        String data = login();
        // The account-switch callback is expected to log out, reporting the old session, and
        // reopen login, so a later success for u2 replaces the user.
        api.reLoginCallBack.onReLogin();
        assertEquals(List.of("login+" + data, "logout+" + data), heard);
        assertNull(tsd.joData);
        api.loginCallBack.onLoginSuccess("u2", "t2", 1, null, null);
        assertEquals("u2", tsd.super_user_id);
    }

    @Test
    public void payHandsOrderToPlatform() throws Exception {
        login();
        // With paid set, the stub answers with success and the order id.
        api.paid = true;
        tsd.pay(new MellerelPay("7", 6.0, "r1", "hero", "gems", "north"));
        // Index 0 holds the login success, so the pay result is at index 1.
        assertEquals("pay+" + tsd.joPay, heard.get(1));
        assertEquals(tsd.order_id, tsd.joPay.getString("order_id"));
        PayParams p = api.payParams;
        // Fields are joined with spaces to check the whole mapping in one assertion: service_id 7
        // becomes serverid 7 and money 6.0 becomes amount 6.0, with username and token from the
        // login.
        assertEquals(tsd.order_id + " u1 t1 7 6.0 r1 hero gems north", p.out_trade_no + " " + p.username + " "
                + p.token + " " + p.serverid + " " + p.amount + " " + p.role_id + " " + p.role_name + " "
                + p.product_name + " " + p.servername);
        assertDialog("支付成功\n" + tsd.joPay);
        api.paid = false;
        api.statResumes = api.statPauses = 0;
        // Each pay draws a new order id, and the non-numeric service_id s3 is expected to give
        // serverid 1.
        tsd.pay(new MellerelPay("s3", 6.0, "r1", "hero", "gems", "north"));
        assertNotEquals(p.out_trade_no, tsd.order_id);
        assertEquals(1, api.payParams.serverid);
        // Entries 2 and 3: the stub's failure passes unpaid through, and the replayed cancel
        // reports an empty message.
        api.payCallBack.onPayCancel();
        assertEquals(List.of("pay-unpaid", "pay-"), heard.subList(2, 4));
    }

    @Test
    public void gameInfoKeepsRole() {
        GameInfor role = new GameInfor("enterserver");
        tsd.game_info(role);
        assertSame(role, tsd.gameInfor);
    }

    @Test
    public void exitInPortraitFinishesAndKills() {
        // Exit is expected to pass orientation 1 in the default portrait configuration.
        tsd.logout_game(null);
        assertEquals(1, api.orientation);
        // The exit confirmation should finish the activity and kill the current process, which
        // Robolectric's shadow records instead of doing.
        api.exitCallBack.onExit();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    @Config(qualifiers = "land")
    public void exitInLandscapeGivesZero() {
        tsd.logout_game(null);
        assertEquals(0, api.orientation);
    }

    @Test
    public void lifecycleDrivesFloatAndStats() {
        // Resume shows the float window; after pause and stop it is hidden and each stat counter
        // is 1. Destroy after a fresh resume leaves it hidden.
        tsd.activity_resume();
        assertTrue(floatWindow.shown);
        tsd.activity_pause();
        tsd.activity_stop();
        assertFalse(floatWindow.shown);
        assertEquals(1, api.statResumes);
        assertEquals(1, api.statPauses);
        tsd.activity_resume();
        tsd.activity_destroy();
        assertFalse(floatWindow.shown);
    }
}
