package com.symelor;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the game's activity with startService. It has no work of its own and binds to
 * nothing.
 */
public class AlarmReceiver extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
