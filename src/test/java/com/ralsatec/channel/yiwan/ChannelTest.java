/*
 * Robolectric tests for paths of HeroSdk and the yiwan channel that the game-level tests leave
 * unexercised: init failing on an empty packet id, login parameters signed on login and on switch,
 * pay success and failure driven by SDKManager's private paid flag, and the privacy agreement
 * asked only once. Private fields are reached by reflection through field(). Login is answered by
 * filling in and confirming the channel's dialog. Callbacks are recorded in heard so each test
 * compares them as one list.
 */
package com.ralsatec.channel.yiwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.herosdk.HeroSdk;
import com.herosdk.bean.OrderInfo;
import com.herosdk.bean.RoleInfo;
import com.herosdk.bean.UserInfo;
import com.herosdk.listener.IInitListener;
import com.herosdk.listener.ILoginListener;
import com.herosdk.listener.IPayListener;
import com.herosdk.listener.IProtocolListener;
import com.ralsatec.RalsaTec;

import cn.ewan.supersdk.openapi.SDKManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The branches of the SDK framework and the yiwan channel that the game's jobs don't take.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh activity and an empty
     * heard list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();

    /**
     * Looks up a field declared on the given class itself, not on its superclasses, and opens it
     * so private state can be read and written.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Shared by the tests that init the SDK; success and failure are recorded differently, so the
     * expected list shows which one fired.
     */
    private final IInitListener initListener = new IInitListener() {
        public void onSuccess() {
            heard.add("init");
        }

        public void onFailed(String errMsg) {
            heard.add("init failed " + errMsg);
        }
    };

    @Test
    public void initFailsWithTheChannelsMessageWhenAnIdIsEmpty() throws Exception {
        ((Properties) field(RalsaTec.class, "settings").get(RalsaTec.getInstance())).setProperty("channel_packet_id", "");
        HeroSdk.getInstance().setInitListener(initListener);
        HeroSdk.getInstance().init(activity, "product", "key");
        // The channel's error code and message are passed through unchanged as the failure text.
        assertEquals("[init failed code:1001 msg:packet id is empty]", heard.toString());
    }

    /**
     * Fills the account field of the latest dialog and confirms it, then runs the main looper so
     * callbacks posted by the channel arrive before the caller asserts.
     */
    private void loginAs(String account) {
        HeroSdk.getInstance().login(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginParamsCarryTheSignOfTheLastLoginOrSwitch() throws Exception {
        // Resets the shared User singleton first so the expected JSON doesn't depend on earlier
        // tests; version stays "200" whatever the sign and timestamp are.
        User.getInstance().channelSign = "";
        User.getInstance().channelTimestamp = 0;
        assertEquals("{\"version\":\"200\",\"channelSign\":\"\",\"timestamp\":0}", User.getInstance().getChannelLoginParams());

        HeroSdk.getInstance().setInitListener(initListener);
        HeroSdk.getInstance().init(activity, "product", "key");
        HeroSdk.getInstance().setLoginListener(new ILoginListener() {
            public void onSuccess(UserInfo userInfo) {
                heard.add("login " + userInfo.getUid());
            }

            public void onFailed(String errMsg) {
            }

            public void onCancel() {
            }
        });
        // Released between init and login; the assertions below still expect a dialog and a
        // successful login.
        SDKManager.getInstance().releaseSDK(activity);
        loginAs("carol");

        assertEquals("[init, login carol]", heard.toString());
        JSONObject params = new JSONObject(User.getInstance().getChannelLoginParams());
        // A successful login stores a sign of 32 characters and a positive timestamp in the
        // params.
        assertEquals(32, params.getString("channelSign").length());
        assertTrue(params.getLong("timestamp") > 0);

        // Zeroing the timestamp and logging in again while already logged in shows that a switch
        // rewrites it too.
        User.getInstance().channelTimestamp = 0;
        loginAs("dave");
        assertTrue(new JSONObject(User.getInstance().getChannelLoginParams()).getLong("timestamp") > 0);
    }

    @Test
    public void payIsReportedAsSuccessWhenTheStandInIsPaid() throws Exception {
        HeroSdk.getInstance().setPayListener(new IPayListener() {
            public void onSuccess(String orderId, String cpOrderId, String extraParams) {
                heard.add("paid " + orderId + " " + cpOrderId + " " + extraParams);
            }

            public void onFailed(String cpOrderId, String msg) {
                heard.add("failed " + cpOrderId);
            }

            public void onCancel(String cpOrderId) {
            }
        });
        OrderInfo order = new OrderInfo();
        order.setCpOrderId("cp-1");
        order.setExtraParams("extra");
        // The private paid flag decides whether pay succeeds; it is set by reflection and restored
        // in finally, so later tests see an unpaid SDK even if pay throws.
        Field paid = field(SDKManager.class, "paid");
        paid.set(SDKManager.getInstance(), true);
        try {
            HeroSdk.getInstance().pay(activity, order, new RoleInfo());
        } finally {
            paid.set(SDKManager.getInstance(), false);
        }
        HeroSdk.getInstance().pay(activity, order, new RoleInfo());
        // On success the listener gets a null order id, while the cp order id and extra params
        // come back from the OrderInfo; the unpaid call reports failure with the cp order id.
        assertEquals("[paid null cp-1 extra, failed cp-1]", heard.toString());
    }

    @Test
    public void privacyAgreementIsAskedTheFirstTimeOnly() {
        HeroSdk.getInstance().setProtocolListener(new IProtocolListener() {
            public void onAgree() {
                heard.add("agree");
            }
        });
        // The first onCreate shows the agreement dialog, which can't be cancelled and reports
        // nothing until it is accepted.
        HeroSdk.getInstance().onCreate(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(heard.isEmpty());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());

        // Once accepted, a later onCreate on another activity calls onAgree at once and raises no
        // new dialog, so the latest dialog is still the first one.
        HeroSdk.getInstance().onCreate(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(2, heard.size());
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
