// The analytics server is not part of this program: a click is reported as one log line
// carrying its values, and nothing is sent anywhere.
package com.ralsatec.analyze;

import android.content.Context;
import android.util.Log;

public class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void reportBrowserClick(Context context, String sourceKey, String url, String action) {
        Log.i(TAG, "browserClick package=" + context.getPackageName() + " sourceKey=" + sourceKey
                + " url=" + url + " action=" + action);
    }
}
