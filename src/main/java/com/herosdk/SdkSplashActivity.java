/*
 * Base class for the game's splash screen. It shows the hu_splash drawable as the whole content
 * view and, 1500 ms later on the main thread, calls the subclass's onSplashStop, which decides
 * what comes next.
 */
package com.herosdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.ralsatec.utils.ResourceUtils;

/**
 * Shows the splash image, then after a short wait hands over to the game through onSplashStop.
 */
public abstract class SdkSplashActivity extends Activity {
    private static final long SPLASH_MILLIS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView splash = new ImageView(this);
        // getDrawableId returns 0 when no drawable has that name, and the image view then stays
        // empty.
        splash.setImageResource(ResourceUtils.getDrawableId(this, "hu_splash"));
        setContentView(splash);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        }, SPLASH_MILLIS);
    }

    public abstract void onSplashStop();
}
