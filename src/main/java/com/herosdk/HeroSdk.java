/*
 * Gives the game one entry point to the channel SDK. Listener setters for init, login, switch
 * account, logout, pay and exit store into the RalsaTec singleton, where the channel reads them;
 * the kick and protocol listeners stay in this object. Every other call goes to the IFactoryBase
 * that RalsaTec.init created at application start. If that init has not run or has failed,
 * channel() returns null and each forwarding call throws NullPointerException. Lifecycle callbacks
 * are forwarded to the channel's lifecycle, and onCreate also runs the privacy agreement, which is
 * remembered in shared preferences, before notifying the protocol listener.
 */
package com.herosdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.herosdk.bean.OrderInfo;
import com.herosdk.bean.RoleInfo;
import com.herosdk.listener.IExitListener;
import com.herosdk.listener.IInitListener;
import com.herosdk.listener.IKickListener;
import com.herosdk.listener.ILoginListener;
import com.herosdk.listener.ILogoutListener;
import com.herosdk.listener.IPayListener;
import com.herosdk.listener.IProtocolListener;
import com.herosdk.listener.ISwitchAccountListener;
import com.ralsatec.RalsaTec;
import com.ralsatec.base.IFactoryBase;
import com.ralsatec.channel.yiwan.Lifecycle;

/**
 * The facade that the game calls. Listeners are kept by RalsaTec, where the channel reads them;
 * every other call goes to the channel created at application start.
 */
public class HeroSdk {
    /**
     * Name of the private preferences file that holds the agreement flag. onCreate reads the flag
     * under PROTOCOL_AGREED, and the dialog's agree button writes it.
     */
    private static final String PROTOCOL_PREFS = "hu_sdk_protocol";
    private static final String PROTOCOL_AGREED = "agreed";

    private IKickListener kickListener;
    /**
     * Read only by agree(). While this is null, agreeing notifies nobody, so set it before calling
     * onCreate.
     */
    private IProtocolListener protocolListener;

    /**
     * Looked up on each call instead of being cached, so it returns whatever RalsaTec.init stored,
     * including null.
     */
    private IFactoryBase channel() {
        return RalsaTec.getInstance().getFactory();
    }

    public void setInitListener(IInitListener listener) {
        RalsaTec.getInstance().setInitListener(listener);
    }

    public void setLoginListener(ILoginListener listener) {
        RalsaTec.getInstance().setLoginListener(listener);
    }

    public void setSwitchAccountListener(ISwitchAccountListener listener) {
        RalsaTec.getInstance().setSwitchAccountListener(listener);
    }

    public void setLogoutListener(ILogoutListener listener) {
        RalsaTec.getInstance().setLogoutListener(listener);
    }

    public void setPayListener(IPayListener listener) {
        RalsaTec.getInstance().setPayListener(listener);
    }

    public void setExitListener(IExitListener listener) {
        RalsaTec.getInstance().setExitListener(listener);
    }

    public void setKickListener(IKickListener listener) {
        this.kickListener = listener;
    }

    public void setProtocolListener(IProtocolListener listener) {
        this.protocolListener = listener;
    }

    public void init(Activity activity, String productId, String productKey) {
        channel().getSdk().init(activity);
    }

    public void login(Activity activity) {
        channel().getUser().login(activity);
    }

    public void logout(Activity activity) {
        channel().getUser().logout(activity);
    }

    /** 角色创建 */
    public void createNewRole(Activity activity, RoleInfo roleInfo) {
        // The third argument tells the channel which role event this is: 1 here for creation, 2 in
        // roleLevelUp and 3 in enterGame.
        channel().getUser().submitRoleInfo(activity, roleInfo, 1);
    }

    /** 角色升级 */
    public void roleLevelUp(Activity activity, RoleInfo roleInfo) {
        channel().getUser().submitRoleInfo(activity, roleInfo, 2);
    }

    /** 进入游戏 */
    public void enterGame(Activity activity, RoleInfo roleInfo) {
        channel().getUser().submitRoleInfo(activity, roleInfo, 3);
    }

    /**
     * HeroSdk's OrderInfo and RoleInfo extend the ralsatec beans, so they reach IPayBase.pay as
     * they are.
     */
    public void pay(Activity activity, OrderInfo orderInfo, RoleInfo roleInfo) {
        channel().getPay().pay(activity, orderInfo, roleInfo);
    }

    public void exit(Activity activity) {
        channel().getSdk().exit(activity);
    }

    public boolean isChannelHasExitDialog() {
        return channel().getSdk().isChannelHasExitDialog();
    }

    public String getChannelId() {
        // The value comes from the ralsatec_config.properties asset loaded by RalsaTec.init. A key
        // absent from that file gives null, as do the other getters below.
        return RalsaTec.getInstance().getCustomParams("channel_id");
    }

    public String getThirdChannelId() {
        return RalsaTec.getInstance().getCustomParams("third_channel_id");
    }

    public String getChannelName() {
        return RalsaTec.getInstance().getCustomParams("channel_name");
    }

    public String getCii() {
        return RalsaTec.getInstance().getCustomParams("cii");
    }

    /**
     * Also raises the privacy agreement: the first time as a dialog that only its agree button
     * closes; once agreed, later launches go on to onAgree at once.
     */
    public void onCreate(Activity activity) {
        // The channel's onCreate runs first, so the channel gets the activity even while the
        // dialog is still waiting for agreement.
        channel().getLifecycle().onCreate(activity);
        final SharedPreferences prefs = activity.getSharedPreferences(PROTOCOL_PREFS, Context.MODE_PRIVATE);
        // The default is false, so a first launch, or a launch after app data was cleared, shows
        // the dialog.
        if (prefs.getBoolean(PROTOCOL_AGREED, false)) {
            agree();
            return;
        }
        new AlertDialog.Builder(activity).setTitle("用户协议与隐私政策").setCancelable(false)
                .setMessage("请阅读并同意《用户协议》与《隐私政策》，同意后开始游戏。")
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background. The next launch's getBoolean check then sees true and
                        // skips the dialog.
                        prefs.edit().putBoolean(PROTOCOL_AGREED, true).apply();
                        agree();
                    }
                }).create().show();
    }

    /**
     * Both paths of onCreate end here, whether the user agreed earlier or in the dialog.
     */
    private void agree() {
        if (protocolListener != null) {
            protocolListener.onAgree();
        }
    }

    public void onStart(Activity activity) {
        channel().getLifecycle().onStart(activity);
    }

    public void onResume(Activity activity) {
        channel().getLifecycle().onResume(activity);
    }

    public void onPause(Activity activity) {
        channel().getLifecycle().onPause(activity);
    }

    public void onStop(Activity activity) {
        channel().getLifecycle().onStop(activity);
    }

    public void onRestart(Activity activity) {
        channel().getLifecycle().onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        channel().getLifecycle().onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        channel().getLifecycle().onNewIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        channel().getLifecycle().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Unlike the other callbacks, this one goes straight to the yiwan channel's static
        // Lifecycle method instead of through channel(), because ILifecycleBase declares no
        // permission callback.
        Lifecycle.onRequestPermissionsResults(activity, requestCode, permissions, grantResults);
    }

    /** -----------------------------------------单例 ----------------------------------------- **/
    private static volatile HeroSdk instance;
    private HeroSdk() {
    }
    /**
     * Double-checked locking. The volatile field lets the unlocked first check see a fully built
     * object. The second check inside the lock stops two threads from each creating an instance.
     */
    public static HeroSdk getInstance() {
        if (instance == null) {
            synchronized (HeroSdk.class) {
                if (instance == null) {
                    instance = new HeroSdk();
                }
            }
        }
        return instance;
    }
}
