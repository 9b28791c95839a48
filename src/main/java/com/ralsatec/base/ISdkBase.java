/*
 * A channel's core part. HeroSdk calls init, exit and isChannelHasExitDialog on it.
 */
package com.ralsatec.base;

import android.app.Activity;

public interface ISdkBase {
    String getChannelVersion();

    void init(Activity activity);

    void exit(Activity activity);

    boolean isChannelHasExitDialog();

    boolean callExtendApi(Activity activity, int apiType);
}
