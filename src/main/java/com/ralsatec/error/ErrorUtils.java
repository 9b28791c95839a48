package com.ralsatec.error;

import android.util.Log;

public class ErrorUtils {
    private static final String TAG = "RalsaTec.error";

    /** Logs the exception with its stack trace. */
    public static void printExceptionInfo(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
