package com.ralsatec;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.herosdk.listener.IExitListener;
import com.herosdk.listener.IInitListener;
import com.herosdk.listener.ILoginListener;
import com.herosdk.listener.ILogoutListener;
import com.herosdk.listener.IPayListener;
import com.herosdk.listener.ISwitchAccountListener;
import com.ralsatec.base.IFactoryBase;
import com.ralsatec.bean.UserInfo;
import com.ralsatec.error.ErrorUtils;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The core that a channel calls back. It holds this build's settings, read once at application
 * start from the assets, the channel created from its code name, and the listeners that the game
 * set through HeroSdk.
 */
public class RalsaTec {
    private static final String TAG = "RalsaTec";
    private static final String SETTINGS_FILE = "ralsatec_config.properties";

    final Properties settings = new Properties();
    private IFactoryBase factory;
    private IInitListener initListener;
    private ILoginListener loginListener;
    private ISwitchAccountListener switchAccountListener;
    private ILogoutListener logoutListener;
    private IPayListener payListener;
    private IExitListener exitListener;

    /**
     * Loads the settings, then creates com.ralsatec.channel.<ccn>.Factory and tells its lifecycle
     * that the application started. The settings come first: the channel reads its code name when
     * its classes load.
     */
    public void init(Context applicationContext) {
        try (Reader reader = new InputStreamReader(applicationContext.getAssets().open(SETTINGS_FILE),
                StandardCharsets.UTF_8)) {
            settings.load(reader);
            factory = (IFactoryBase) Class.forName("com.ralsatec.channel." + getCcn() + ".Factory")
                    .getDeclaredConstructor().newInstance();
            factory.getLifecycle().onApplicationInit(applicationContext);
        } catch (Exception e) {
            ErrorUtils.printExceptionInfo(e);
        }
    }

    public IFactoryBase getFactory() {
        return factory;
    }

    /** The channel's code name, which names its package. */
    public String getCcn() {
        return settings.getProperty("ccn");
    }

    public String getCustomParams(String key) {
        return settings.getProperty(key);
    }

    /**
     * Hands the channel's user to the game's login or switch-account listener.
     */
    public static void huLogin(Activity activity, UserInfo userInfo, ILoginListener listener) {
        Log.d(TAG, "huLogin uid:" + userInfo.getUid());
        listener.onSuccess(userInfo);
    }

    public IInitListener getInitListener() {
        return initListener;
    }

    public void setInitListener(IInitListener initListener) {
        this.initListener = initListener;
    }

    public ILoginListener getLoginListener() {
        return loginListener;
    }

    public void setLoginListener(ILoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public ISwitchAccountListener getSwitchAccountListener() {
        return switchAccountListener;
    }

    public void setSwitchAccountListener(ISwitchAccountListener switchAccountListener) {
        this.switchAccountListener = switchAccountListener;
    }

    public ILogoutListener getLogoutListener() {
        return logoutListener;
    }

    public void setLogoutListener(ILogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public IPayListener getPayListener() {
        return payListener;
    }

    public void setPayListener(IPayListener payListener) {
        this.payListener = payListener;
    }

    public IExitListener getExitListener() {
        return exitListener;
    }

    public void setExitListener(IExitListener exitListener) {
        this.exitListener = exitListener;
    }

    /** -----------------------------------------单例 ----------------------------------------- **/
    private static volatile RalsaTec instance;
    private RalsaTec() {
    }
    public static RalsaTec getInstance() {
        if (instance == null) {
            synchronized (RalsaTec.class) {
                if (instance == null) {
                    instance = new RalsaTec();
                }
            }
        }
        return instance;
    }
}
