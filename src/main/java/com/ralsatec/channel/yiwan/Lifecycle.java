/*
 * Forwards host activity lifecycle events to the channel SDK's SDKManager and logs each one under
 * the lifecycle tag. Application init and onCreate only log. Start, resume, pause, stop, destroy,
 * restart, new intent and activity result are passed through with their arguments. Permission
 * results arrive through a static method outside the interface, so the host can call it without
 * the instance. A single instance is created lazily with double-checked locking.
 */
package com.ralsatec.channel.yiwan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.ewan.supersdk.openapi.SDKManager;

import com.ralsatec.base.ILifecycleBase;

public class Lifecycle implements ILifecycleBase {
    /**
     * Built from the shared SDK prefix, so every lifecycle log line shares one filterable tag.
     */
    public static String TAG = Sdk.TAG_PRE + "lifecycle";

    /** 程序入口 */
    @Override
    public void onApplicationInit(Context applicationContext) {
        Log.d(TAG, "onApplicationInit");
    }

    @Override
    public void onCreate(Activity sdkActivity) {
        // Only logs; the SDK gets no call for activity creation.
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onStart(Activity sdkActivity) {
        Log.d(TAG, "onStart");
        SDKManager.getInstance().onStart(sdkActivity);
    }

    @Override
    public void onResume(Activity sdkActivity) {
        Log.d(TAG, "onResume");
        SDKManager.getInstance().onResume(sdkActivity);
    }

    @Override
    public void onPause(Activity sdkActivity) {
        Log.d(TAG, "onPause");
        SDKManager.getInstance().onPause(sdkActivity);
    }

    @Override
    public void onStop(Activity sdkActivity) {
        Log.d(TAG, "onStop");
        SDKManager.getInstance().onStop(sdkActivity);
    }

    @Override
    public void onDestroy(Activity sdkActivity) {
        Log.d(TAG, "onDestroy");
        SDKManager.getInstance().onDestroy(sdkActivity);
    }

    @Override
    public void onRestart(Activity sdkActivity) {
        Log.d(TAG, "onRestart");
        SDKManager.getInstance().onRestart(sdkActivity);
    }

    @Override
    public void onNewIntent(Activity sdkActivity, Intent intent) {
        Log.d(TAG, "onNewIntent");
        SDKManager.getInstance().onNewIntent(sdkActivity,intent);
    }

    @Override
    public void onActivityResult(Activity sdkActivity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
        SDKManager.getInstance().onActivityResult(sdkActivity,requestCode,resultCode,data);
    }

    /** 权限回调 */
    public static void onRequestPermissionsResults(Activity sdkActivity, int requestCode, String[] permissions, int[] grantResults){
        Log.d(TAG, "onRequestPermissionsResult");
        SDKManager.getInstance().onRequestPermissionsResult(sdkActivity,requestCode,permissions,grantResults);
    }

    /** -----------------------------------------单例 ----------------------------------------- **/
    private static volatile Lifecycle instance;
    private Lifecycle() {
    }
    /**
     * The volatile field plus the second null check inside the lock ensure that concurrent first
     * calls create one instance and see it fully built.
     */
    public static Lifecycle getInstance() {
        if (instance == null) {
            synchronized (Lifecycle.class) {
                if (instance == null) {
                    instance = new Lifecycle();
                }
            }
        }
        return instance;
    }
}
