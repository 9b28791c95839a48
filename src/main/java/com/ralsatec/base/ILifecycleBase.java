/*
 * Lifecycle hooks that a channel implements. RalsaTec.init calls onApplicationInit with the
 * application context. HeroSdk's methods of the same names forward the activity callbacks one to
 * one.
 */
package com.ralsatec.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface ILifecycleBase {
    void onApplicationInit(Context applicationContext);

    void onCreate(Activity sdkActivity);

    void onStart(Activity sdkActivity);

    void onResume(Activity sdkActivity);

    void onPause(Activity sdkActivity);

    void onStop(Activity sdkActivity);

    void onDestroy(Activity sdkActivity);

    void onRestart(Activity sdkActivity);

    void onNewIntent(Activity sdkActivity, Intent intent);

    void onActivityResult(Activity sdkActivity, int requestCode, int resultCode, Intent data);
}
