package com.ralsatec.utils;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package.
 */
public class ResourceUtils {

    private ResourceUtils() {
    }

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(Context context, String name) {
        return context.getString(getId(context, name, "string"));
    }

    /**
     * Returns 0 when no drawable has that name.
     */
    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }
}
