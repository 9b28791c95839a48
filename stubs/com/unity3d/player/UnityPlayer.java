// Stand-in for the Unity engine's player view (com.unity3d.player), which is only shipped inside a
// Unity export and can't be had here. It is an empty FrameLayout: the engine calls do nothing, and
// messages to the game's scripts are written to the log (tag "Unity") instead.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    /** The activity hosting the most recently created player. */
    public static Activity currentActivity;

    /**
     * Makes the activity the current one. The lifecycle listener is not kept: without an engine
     * nothing ever unloads or quits on its own.
     */
    public UnityPlayer(Activity activity, IUnityPlayerLifecycleEvents events) {
        super(activity);
        currentActivity = activity;
    }

    /** No engine settings here, so every caller's default holds. */
    public Bundle getSettings() {
        return new Bundle();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void quit() {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /** No engine to take the event, so it is never consumed. */
    public boolean injectEvent(KeyEvent event) {
        return false;
    }

    /** No engine to take the event, so it is never consumed. */
    public boolean injectEvent(MotionEvent event) {
        return false;
    }

    /**
     * What the game's scripts would receive: one log line, tag "Unity", of the form
     * gameObject.method(message).
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
