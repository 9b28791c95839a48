package com.ralsatec.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/**
 * A web view that the page can reach from JavaScript under the name given to bindJsInterface.
 */
public class BrowserWebView extends WebView {

    public BrowserWebView(Context context) {
        super(context);
    }

    /**
     * Turns JavaScript on and binds this view to the page under the given name.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void bindJsInterface(String name) {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, name);
    }
}
