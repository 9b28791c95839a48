package com.ralsatec.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image from its address off the UI thread and sets it on a view.
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";

    /**
     * The caller sets the view's tag to the icon first. The image is set only if the tag still
     * equals the icon when it arrives, so a view reused for another icon keeps the newer one.
     * A null or empty icon loads nothing; failures are only logged.
     */
    public void load(final ImageView imageView, final String icon) {
        if (imageView == null || icon == null || icon.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try {
                    InputStream in = new URL(icon).openStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    Log.w(TAG, "load failed: " + icon, e);
                    return;
                }
                if (bitmap == null) {
                    Log.w(TAG, "not an image: " + icon);
                    return;
                }
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (icon.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }
}
