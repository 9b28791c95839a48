package com.herosdk;

import android.app.Application;

import com.ralsatec.RalsaTec;

/**
 * The SDK's application class, named in the manifest: the settings and the channel are ready
 * before any activity starts.
 */
public class SdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        RalsaTec.getInstance().init(this);
    }
}
