/*
 * Robolectric tests that run the game's flows end to end: launch through ToRoomActivity and
 * SplashActivity, the game activity's start with its privacy agreement, login, account switch,
 * logout, role reports, pay, the back key, permissions and goods id lookup. Static state on
 * SDKInterface, UnityPlayerNativeActivity and SDKManager is reset before each test. Most tests
 * start the game with startGame, which accepts the agreement. They then act through SDKInterface
 * or IDKInterface and idle the main looper so posted work runs. Results are read from log lines
 * tagged Unity, BdcData, SDKManager and the channel's own tags, and from the latest dialog or
 * toast.
 */
package com.symelor.cmge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.symelor.AlarmReceiver;
import com.symelor.IDKInterface;
import com.symelor.cmgeH.SplashActivity;
import com.symelor.cmgeH.UnityPlayerNativeActivity;

import cn.ewan.supersdk.openapi.SDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The game's jobs, from its own calls through HeroSdk, the yiwan channel and the stand-ins. What
 * the game's scripts receive is read from the Unity stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    /**
     * Set by startGame or directly by a test; the back-key and permission tests read its finishing
     * state and its requested permissions.
     */
    private UnityPlayerNativeActivity game;

    /**
     * These statics outlive a single test, so they are cleared first; otherwise a login or init
     * from one test would carry into the next and change which branches run.
     */
    @Before
    public void reset() {
        SDKInterface.tempUid = null;
        SDKInterface.tempToken = null;
        SDKInterface.tempThirdChannelId = null;
        SDKInterface.Initialized = false;
        SDKInterface.isLogin = false;
        UnityPlayerNativeActivity.allPermissions = null;
        SDKManager.getInstance().releaseSDK(null);
    }

    /**
     * Runs every task already posted to the main looper, which is where SDK callbacks and dialogs
     * are delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Expects at least one message for the tag; with none, get(-1) throws instead of returning
     * null.
     */
    private static String lastLog(String tag) {
        List<String> messages = logs(tag);
        return messages.get(messages.size() - 1);
    }

    /**
     * Whatever dialog was created last, whether it is the agreement, the login, the switch or the
     * exit dialog.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The game's activity as the splash starts it, with the privacy agreement accepted. */
    private void startGame() {
        // Building the activity raises the privacy agreement as the latest dialog; accepting it
        // and idling lets SDK init finish before the test goes on.
        game = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The game's login, answered in the channel's login dialog. */
    private void login(String account) {
        // The login dialog appears only after idling, so the account is typed in after the looper
        // has run.
        SDKInterface.login();
        idle();
        ((EditText) shadowOf(dialog()).getView()).setText(account);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void launchByLinkKeepsTheRoomQueryAndPlainLaunchStartsTheSplashToo() {
        // Cleared first so the plain launch can be shown to leave it empty.
        IDKInterface.goToRoomParamStr = "";
        // Without a link the activity starts SplashActivity, finishes itself and stores no room
        // query.
        ToRoomActivity plain = Robolectric.buildActivity(ToRoomActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());
        assertTrue(plain.isFinishing());
        assertEquals("", IDKInterface.goToRoomParamStr);

        // Only the query part after "?" is kept, here "roomId=42&pwd=7", without the scheme, host
        // or the question mark.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("crisisaction://gotoroom?roomId=42&pwd=7"));
        ToRoomActivity linked = Robolectric.buildActivity(ToRoomActivity.class, link).setup().get();
        assertEquals("roomId=42&pwd=7", IDKInterface.goToRoomParamStr);
        assertEquals(SplashActivity.class.getName(), shadowOf(linked).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashOpensTheGameAfterItsWait() {
        // Nothing is started straight after setup; the game activity appears only once two seconds
        // of looper time have run.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(UnityPlayerNativeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameStartRaisesTheAgreementThenInitialisesTheSdk() {
        // Creating the game activity starts the AlarmReceiver service, stores 1 under
        // "protocolprivacyint" and logs onCreate to BdcData, while the SDK stays uninitialised
        // behind the agreement dialog.
        game = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
        assertEquals(AlarmReceiver.class.getName(), shadowOf(game).getNextStartedService().getComponent().getClassName());
        assertEquals(1, UnityPlayerNativeActivity.GetForOnceProtocolPrivacy("protocolprivacyint"));
        assertTrue(logs("BdcData").contains("onCreate HU_YOUR_THIRD_CHANNEL_ID"));
        assertTrue(dialog().isShowing());
        assertFalse(SDKInterface.Initialized);

        // Accepting the agreement is what triggers SDK init and the InitBdcData report.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(SDKInterface.Initialized);
        assertTrue(logs("BdcData").contains("InitBdcData HU_YOUR_THIRD_CHANNEL_ID"));
    }

    @Test
    public void loginSendsTheUserToUnityAndReportsFailureAndCancel() {
        // A fresh login sends exactly three Unity calls, in order: ext info, user name, then
        // onLoginSuccess with a 36-character token of hex digits and dashes.
        startGame();
        login("alice");
        List<String> unity = logs("Unity");
        assertEquals(3, unity.size());
        assertEquals("SdkHandler.setExtInfo(YOUR_THIRD_CHANNEL_ID)", unity.get(0));
        assertEquals("SdkHandler.setUserName(alice)", unity.get(1));
        assertTrue(unity.get(2).matches("SdkHandler\\.onLoginSuccess\\([0-9a-f-]{36}\\)"));
        assertTrue(SDKInterface.isLogin);
        // BdcData's last line ends in code=1 for success, code=2 for a failure (a blank account)
        // and code=3 for a cancel.
        assertTrue(lastLog("BdcData").endsWith("code=1"));

        login("  ");
        assertTrue(lastLog("BdcData").endsWith("code=2"));
        SDKInterface.login();
        idle();
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(lastLog("BdcData").endsWith("code=3"));
        // Failure and cancel send nothing to Unity, so the count stays at the three messages from
        // the first login.
        assertEquals(3, logs("Unity").size());
    }

    @Test
    public void switchedAccountIsReplayedByTheNextLogin() {
        // Logging in while already logged in counts as a switch: Unity is sent GoInitializer and
        // the new account and token are kept in tempUid and tempToken.
        startGame();
        login("alice");
        login("bob");
        assertEquals("SdkHandler.GoInitializer()", lastLog("Unity"));
        assertEquals("bob", SDKInterface.tempUid);
        String token = SDKInterface.tempToken;

        // The next login opens no new dialog; it replays the kept account and token to Unity, in
        // an order that differs from a fresh login, and then clears tempUid.
        AlertDialog switchDialog = dialog();
        SDKInterface.login();
        idle();
        assertEquals(switchDialog, dialog());
        List<String> unity = logs("Unity");
        assertEquals(Arrays.asList("SdkHandler.setUserName(bob)", "SdkHandler.onLoginSuccess(" + token + ")",
                "SdkHandler.setExtInfo(YOUR_THIRD_CHANNEL_ID)"), unity.subList(unity.size() - 3, unity.size()));
        assertNull(SDKInterface.tempUid);
    }

    @Test
    public void playerCenterLogsOut() {
        startGame();
        login("alice");
        // The player center here ends in a logout: the login flag drops, the user tag logs
        // logoutSuccess and Unity is sent back to GoInitializer.
        SDKInterface.showPlayerCenter();
        idle();
        assertFalse(SDKInterface.isLogin);
        assertTrue(logs("RalsaTec.yiwan.user").contains("logoutSuccess"));
        assertEquals("SdkHandler.GoInitializer()", lastLog("Unity"));
    }

    @Test
    public void roleEventsReachTheChannelWithTheirType() {
        startGame();
        String[] actions = {"createRole", "levelUp", "enterServer"};
        for (int i = 0; i < actions.length; i++) {
            // The loop index maps each action to event types 1, 2 and 3; role id 11, name Neo,
            // server 3 and S3, and level 20 + i must all show up in SDKManager's report.
            IDKInterface.SendBdcDataRole(actions[i], 11, "Neo", 3, "S3", 20 + i, 2, 500, "Team");
            idle();
            String report = lastLog("SDKManager");
            assertTrue(report, report.startsWith("reportGameInfo eventType:" + (i + 1)));
            assertTrue(report, report.contains("serverId=3, serverName=S3, roleId=11, roleName=Neo, roleLevel=" + (20 + i)));
        }
    }

    @Test
    public void payHandsTheGoodsIdToTheChannelAndReportsTheOrder() {
        startGame();
        // The channel order is left unpaid, so its failure message names product 1, while
        // BdcData's CreateOrder line carries the game's goods id, name and order id.
        SDKInterface.pay("item9", "钻石", 600, 1, "order-1");
        idle();
        assertTrue(lastLog("RalsaTec.yiwan.pay").endsWith("of product 1 was not paid"));
        assertEquals("CreateOrder HU_YOUR_THIRD_CHANNEL_ID goodsId=item9 goodsName=钻石 orderId=order-1", lastLog("BdcData"));
    }

    @Test
    public void backOnceWarnsAndTwiceAsksToExit() {
        startGame();
        // A first back only warns with a toast; a second one raises the exit dialog.
        SDKInterface.onBack();
        idle();
        assertEquals("再按一次,程式將退出", ShadowToast.getTextOfLatestToast());

        SDKInterface.onBack();
        idle();
        assertEquals("退出", shadowOf(dialog()).getTitle());
        // The neutral button dismisses the exit dialog and leaves the game running.
        dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(game.isFinishing());

        SDKInterface.onBack();
        idle();
        // Another back followed by the positive button finishes the game activity.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void firstPermissionsAreRequestedOnlyWhenMissing() {
        startGame();
        // With allPermissions reset to null the check passes and nothing is requested.
        assertTrue(UnityPlayerNativeActivity.CheckFirstPermissions());
        assertNull(shadowOf(game).getLastRequestedPermission());

        // READ_PHONE_STATE is granted beforehand, so the request with code 1 lists only the two
        // storage permissions that are still missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        UnityPlayerNativeActivity.allPermissions = UnityPlayerNativeActivity.allPermissions1;
        assertFalse(UnityPlayerNativeActivity.CheckFirstPermissions());
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        assertEquals(1, game.getSharedPreferences("protocolprivacytext", Context.MODE_PRIVATE).getInt("protocolprivacyint", 0));
    }

    @Test
    public void goodsIdsFollowExactNamesAndPricedTiers() {
        // Names must match exactly, so a trailing space gives "-1", as does an unknown name; for
        // tiered goods the price selects the id, such as 钻石 at 7800 giving "3", and a price with
        // no tier, such as 7801, gives "-1".
        assertEquals("9", SDKInterface.getGoodsID("月卡", 0));
        assertEquals("-1", SDKInterface.getGoodsID("月卡 ", 0));
        assertEquals("3", SDKInterface.getGoodsID("钻石", 7800));
        assertEquals("-1", SDKInterface.getGoodsID("钻石", 7801));
        assertEquals("10", SDKInterface.getGoodsID("生存点券", 600));
        assertEquals("309", SDKInterface.getGoodsID("通行证大打折", 11300));
        assertEquals("-1", SDKInterface.getGoodsID("通行证大打折", 600));
        assertEquals("-1", SDKInterface.getGoodsID("unknown", 600));
    }
}
