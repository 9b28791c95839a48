package com.ralsatec.browser;

/**
 * Told by BrowserView when a floating Share or Close button is clicked.
 */
public interface BrowserListener {
    void onShare();

    void onClose();
}
