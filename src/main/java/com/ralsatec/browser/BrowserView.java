/*
 * Hosts a full-screen in-app browser: a container of web views with a white loading and error
 * overlay stacked above it, plus optional corner buttons added on top of both. The first web view
 * created becomes the main page, and any later ones are kept as popups in a deque with the newest
 * last. Back and reload act on the newest popup while one exists and on the main page otherwise;
 * forward does nothing while a popup is open. A button click is reported to analytics with the
 * main page's URL, then either navigates or hands share and close to the listener. The show and
 * hide methods switch the overlay between a spinning loading icon, two error states and hidden.
 */
package com.ralsatec.browser;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatec.utils.ImageLoader;
import com.ralsatec.utils.ResourceUtils;

import java.util.ArrayDeque;

public class BrowserView extends FrameLayout {
    /**
     * Main page: the first view returned by createWebView. It is null before that first call and
     * again after destroyWebViews.
     */
    private BrowserWebView webView;
    private FrameLayout webViewContainer;
    private FrameLayout loadingLayer;
    private ImageView statusIcon;
    private TextView messageText;
    private BrowserListener listener;
    /**
     * Web views created after the main one, oldest first. The tail is the newest and also the
     * topmost child in the container.
     */
    private final ArrayDeque<BrowserWebView> popupViews = new ArrayDeque<>();
    /**
     * Passed with each button click to the analytics report.
     */
    private String sourceKey;
    private ImageLoader imageLoader;

    public BrowserView(Context context, BrowserListener listener, String sourceKey) {
        super(context);
        this.listener = listener;
        this.sourceKey = sourceKey;
        imageLoader = new ImageLoader();
        initViews();
    }

    /**
     * Converts dp to whole pixels and rounds to nearest by adding 0.5 before the cast truncates.
     * For example, 44 dp at density 2.625 gives 115.5, plus 0.5 is 116.
     */
    private int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void initViews() {

        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.webViewContainer = new FrameLayout(getContext());

        this.webViewContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The container is added first so the loading overlay, added last in this method, draws
        // above every web view. Buttons added later by addFloatingButton draw above both.
        this.addView(this.webViewContainer);

        this.loadingLayer = new FrameLayout(getContext());
        this.loadingLayer.setBackgroundColor(Color.WHITE);
        this.loadingLayer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final LinearLayout contentLayout = new LinearLayout(getContext());
        final FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.gravity = Gravity.CENTER;
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(contentLayoutParams);
        this.statusIcon = new ImageView(getContext());
        final LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.bottomMargin = dpToPx(8);
        iconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.statusIcon.setLayoutParams(iconLayoutParams);
        contentLayout.addView(this.statusIcon);

        this.messageText = new TextView(getContext());
        this.messageText.setTextColor(Color.parseColor("#FF919191"));
        // The float overload of setTextSize is in scaled pixels (sp).
        this.messageText.setTextSize(7f);

        final LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.messageText.setLayoutParams(textLayoutParams);
        contentLayout.addView(this.messageText);
        loadingLayer.addView(contentLayout);

        this.addView(this.loadingLayer);
    }

    /**
     * Adds a corner image button whose size and spacing come from the current screen
     * configuration. It does nothing if the button has no position or no action. Margins are
     * computed once here, so a later rotation does not move the button.
     */
    public void addFloatingButton(final BrowserConfig.FloatButton button) {
        if (button.getPosition() == null) {
            return;
        }
        if (button.getAction() == null) {
            return;
        }
        final ImageView buttonImage = new ImageView(getContext());
        int gravity = 0;

        final BrowserConfig.ButtonPosition position = button.getPosition();
        switch (position) {
            case TopLeft:
                gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case BottomLeft:
                gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case TopRight:
                gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case BottomRight:
                gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
        }

        final Resources resources = getContext().getResources();
        final Configuration configuration = resources.getConfiguration();
        final int orientation = configuration.orientation;

        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        final int screenWidth = displayMetrics.widthPixels;
        final int screenHeight = displayMetrics.heightPixels;
        int marginLeft = 0;
        int marginTop = 0;
        int marginRight = 0;
        int marginBottom = 0;

        int screenLayoutSize = (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
        // Large and extra-large screens get 64 dp buttons and their own margin ratios; every
        // smaller size gets 44 dp.
        final boolean isLargeScreen = screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        final float dpSize = isLargeScreen ? 64.0f : 44.0f;
        final int buttonWidth = dpToPx(dpSize);
        final int buttonHeight = dpToPx(dpSize);

        // Margins are fractions of the screen size and are set only on the two edges the button is
        // anchored to. For example, portrait 1080x2340 on a screen that is not large, with
        // TopRight, gives a right margin of round(46.44) = 46 and a top margin of round(126.36) =
        // 126. Any orientation other than portrait or landscape leaves all margins at zero.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            switch (position) {
                case TopLeft:
                    marginLeft = (int) Math.round(screenWidth * 0.043);
                    marginTop = (int) Math.round(isLargeScreen ? screenHeight * 0.038 : screenHeight * 0.054);
                    break;
                case BottomLeft:
                    marginLeft = (int) Math.round(screenWidth * 0.043);
                    marginBottom = (int) Math.round(isLargeScreen ? screenHeight * 0.034 : screenHeight * 0.042);
                    break;
                case TopRight:
                    marginRight = (int) Math.round(screenWidth * 0.043);
                    marginTop = (int) Math.round(isLargeScreen ? screenHeight * 0.038 : screenHeight * 0.054);
                    break;
                case BottomRight:
                    marginRight = (int) Math.round(screenWidth * 0.043);
                    marginBottom = (int) Math.round(isLargeScreen ? screenHeight * 0.034 : screenHeight * 0.042);
                    break;
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switch (position) {
                case TopLeft:
                    marginLeft = (int) Math.round(isLargeScreen ? screenWidth * 0.029 : screenWidth * 0.054);
                    marginTop = (int) Math.round(screenHeight * 0.043);
                    break;
                case BottomLeft:
                    marginLeft = (int) Math.round(isLargeScreen ? screenWidth * 0.029 : screenWidth * 0.054);
                    marginBottom = (int) Math.round(screenHeight * 0.043);
                    break;
                case TopRight:
                    marginRight = (int) Math.round(isLargeScreen ? screenWidth * 0.029 : screenWidth * 0.054);
                    marginTop = (int) Math.round(screenHeight * 0.043);
                    break;
                case BottomRight:
                    marginRight = (int) Math.round(isLargeScreen ? screenWidth * 0.029 : screenWidth * 0.054);
                    marginBottom = (int) Math.round(screenHeight * 0.043);
                    break;
            }
        }

        final FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(buttonWidth, buttonHeight);
        frameLayoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        frameLayoutParams.gravity = gravity;

        buttonImage.setLayoutParams(frameLayoutParams);
        buttonImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported only when a main page exists, using its current URL and
                // the action's value. The action itself runs either way.
                if (webView != null) {
                    com.ralsatec.analyze.Analytics.reportBrowserClick(getContext(), sourceKey, webView.getUrl(),
                            String.valueOf(button.getAction().value));
                }
                switch (button.getAction()) {
                    case GoForward:
                        goForward();
                        break;
                    case GoBack:
                        goBack();
                        break;
                    case Refresh:
                        reloadPage();
                        break;
                    case Share:
                        if (listener != null) {
                            listener.onShare();
                        }
                        break;
                    case Close:
                        if (listener != null) {
                            listener.onClose();
                        }
                        break;
                }
            }
        });
        buttonImage.setTag(button.getIcon());
        imageLoader.load(buttonImage, button.getIcon());
        this.addView(buttonImage);
    }

    /**
     * Builds a web view with the given clients and JavaScript interface name and adds it to the
     * container, where it draws above earlier views. The first call sets the main page; each later
     * call appends a popup.
     */
    public BrowserWebView createWebView(WebViewClient webViewClient, WebChromeClient webChromeClient, String javaScriptToJsName) {
        final BrowserWebView wv = new BrowserWebView(getContext());
        wv.setWebViewClient(webViewClient);
        wv.setWebChromeClient(webChromeClient);
        wv.bindJsInterface(javaScriptToJsName);
        wv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webViewContainer.addView(wv);
        if (webView == null) {
            webView = wv;
        } else {
            this.popupViews.addLast(wv);
        }
        return wv;
    }

    /**
     * Destroys the popups first, then the main page, and resets both, so the next createWebView
     * makes a new main page.
     */
    public void destroyWebViews() {
        for (BrowserWebView subView : popupViews) {
            subView.destroy();
        }
        popupViews.clear();

        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    public String getOriginalUrl() {
        if (webView != null) {
            return webView.getOriginalUrl();
        }
        // With no main page yet, this returns an empty string rather than null.
        return "";
    }

    /**
     * While any popup is open, back removes the most recently added popup from the container and
     * destroys it, instead of navigating the main view's history.
     */
    public void goBack() {
        if (popupViews.isEmpty()) {
            if (webView != null) {
                webView.goBack();
            }
        } else {
            final BrowserWebView subView = popupViews.pollLast();
            if (subView != null) {
                webViewContainer.removeView(subView);
                subView.destroy();
            }
        }
    }

    public void goForward() {
        // Forward is ignored while any popup is open.
        if (popupViews.isEmpty()) {
            if (webView != null) {
                webView.goForward();
            }
        }
    }

    /**
     * While popups are open, this reloads the popup at the tail of the deque, which is the
     * latest one added and the one on top, rather than the main view.
     */
    public void reloadPage() {
        if (popupViews.isEmpty()) {
            if (webView != null) {
                webView.reload();
            }
        } else {
            final BrowserWebView subView = popupViews.peekLast();
            if (subView != null) {
                subView.reload();
            }
        }
    }

    /**
     * Shows the overlay with the loading text and an icon spinning about its centre, one turn
     * every 2 seconds at constant speed. The spin repeats until an error state clears it. The text
     * and icon are looked up by resource name.
     */
    public void showLoading() {
        loadingLayer.setVisibility(VISIBLE);
        messageText.setText(ResourceUtils.getString(getContext(), "hu_browser_loading"));
        statusIcon.setImageResource(ResourceUtils.getDrawableId(getContext(), "hu_ic_loading"));

        final RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        statusIcon.startAnimation(rotateAnimation);
    }

    public void showNetworkError() {
        loadingLayer.setVisibility(VISIBLE);
        messageText.setText(ResourceUtils.getString(getContext(), "hu_browser_network_err"));
        // Stops any spinner left by showLoading before the static icon is set.
        statusIcon.clearAnimation();
        statusIcon.setImageResource(ResourceUtils.getDrawableId(getContext(), "hu_ic_wifi"));
    }

    /**
     * Uses the same overlay as the network error and differs only in its text and icon.
     */
    public void showPageError() {
        loadingLayer.setVisibility(VISIBLE);
        messageText.setText(ResourceUtils.getString(getContext(), "hu_browser_page_err"));
        statusIcon.clearAnimation();
        statusIcon.setImageResource(ResourceUtils.getDrawableId(getContext(), "hu_ic_rocket"));
    }

    /**
     * Hides the overlay with GONE, so it takes no layout space and no touches. The icon's
     * animation is not cleared here.
     */
    public void hideLoading() {
        if (loadingLayer != null) {
            loadingLayer.setVisibility(GONE);
        }
    }
}
