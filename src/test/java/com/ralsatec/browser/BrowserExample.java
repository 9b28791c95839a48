/*
 * A Robolectric test that drives BrowserView the way a caller would. It prints what happens at
 * each step instead of asserting anything, so it only fails if a call or cast throws.
 */
package com.ralsatec.browser;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A caller's part: put a browser view in an activity, give it a Close button, load a page, show
 * and hide the loading layer, then click Close. Run it with -Dtest=BrowserExample.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserExample {

    @Test
    public void openPageAndClose() {
        // setup() takes the activity through create, start and resume, so it has a window that can
        // hold the browser view.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both callbacks only print, so a Close click shows up as "listener: close" in the test
        // output.
        final BrowserView browser = new BrowserView(activity, new BrowserListener() {
            @Override
            public void onShare() {
                System.out.println("listener: share");
            }

            @Override
            public void onClose() {
                System.out.println("listener: close");
            }
        }, "example");
        activity.setContentView(browser);

        browser.addFloatingButton(new BrowserConfig.FloatButton(BrowserConfig.ButtonPosition.BottomRight,
                BrowserConfig.ButtonAction.Close, null));
        // The test takes the button it just added to be the view's last child.
        final View closeButton = browser.getChildAt(browser.getChildCount() - 1);

        final BrowserWebView webView = browser.createWebView(new WebViewClient(), new WebChromeClient(), "app");
        webView.loadUrl("https://example.com/");
        System.out.println("page: " + browser.getOriginalUrl());

        browser.showLoading();
        // The test reads child 1 as the loading layer, and the second child of that layer's first
        // child as the message text. A change in BrowserView's child order breaks these casts.
        final ViewGroup layer = (ViewGroup) browser.getChildAt(1);
        final TextView message = (TextView) ((ViewGroup) layer.getChildAt(0)).getChildAt(1);
        System.out.println("loading layer shows: " + message.getText());

        browser.hideLoading();
        // Prints true only if hideLoading set the layer to GONE; a layer made INVISIBLE would
        // print false.
        System.out.println("loading layer hidden: " + (layer.getVisibility() == View.GONE));

        System.out.println("clicking Close");
        // performClick runs the button's click handler on this thread, so any listener output
        // appears before the test returns.
        closeButton.performClick();
    }
}
