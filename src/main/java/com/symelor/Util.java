package com.symelor;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class Util {
    /**
     * Asks the current Unity activity for those permissions it doesn't hold yet, with request code
     * 1, the code that its onRequestPermissionsResult handles.
     */
    public static void checkAndRequestPermissions(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            UnityPlayer.currentActivity.requestPermissions(missing.toArray(new String[0]), 1);
        }
    }
}
