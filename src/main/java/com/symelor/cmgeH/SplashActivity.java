/*
 * Hands off from the SDK splash screen to the player activity and removes itself from the back
 * stack.
 */
package com.symelor.cmgeH;

import android.content.Intent;

import com.herosdk.SdkSplashActivity;

public class SplashActivity extends SdkSplashActivity {
    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, UnityPlayerNativeActivity.class));
        finish();
    }
}
