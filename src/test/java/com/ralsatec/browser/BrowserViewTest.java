/*
 * Robolectric tests for BrowserView, built in setUp with a listener that appends "share;" or
 * "close;" to a shared buffer. Each test drives the view through its public calls and then
 * inspects its children: child 0 holds the stacked web views, child 1 is the loading layer, and
 * floating buttons are appended after them. The tests check where floating buttons sit and what
 * their clicks do, that the first web view is the main page and later ones are popups that reload
 * and go back on their own, and which text the loading layer shows for each state.
 */
package com.ralsatec.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsatec.browser.BrowserConfig.ButtonAction;
import com.ralsatec.browser.BrowserConfig.ButtonPosition;
import com.ralsatec.browser.BrowserConfig.FloatButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserViewTest {
    /**
     * Collects the listener's callbacks in call order, so one string comparison checks both which
     * actions ran and their sequence.
     */
    private final StringBuilder told = new StringBuilder();
    private Context context;
    private BrowserView view;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        view = new BrowserView(context, new BrowserListener() {
            @Override
            public void onShare() {
                told.append("share;");
            }

            @Override
            public void onClose() {
                told.append("close;");
            }
        }, "key");
    }

    /**
     * Each call adds one more web view to the container: the first becomes the main page and later
     * ones stack as popups, all with "app" as the JavaScript interface name.
     */
    private BrowserWebView create() {
        return view.createWebView(new WebViewClient(), new WebChromeClient(), "app");
    }

    /**
     * Relies on addFloatingButton appending its button as the last child, so the returned view is
     * the one just added.
     */
    private View addButton(ButtonPosition position, ButtonAction action) {
        view.addFloatingButton(new FloatButton(position, action, null));
        return view.getChildAt(view.getChildCount() - 1);
    }

    private void assertShows(View layer, String name) {
        // Walks the layer's layout as the view builds it: the layer's first child is a group whose
        // second child holds the message text.
        final TextView message = (TextView) ((ViewGroup) ((ViewGroup) layer).getChildAt(0)).getChildAt(1);
        final Resources res = context.getResources();
        assertEquals(View.VISIBLE, layer.getVisibility());
        // Looks the expected text up by resource name, so the check follows whatever the string
        // resource holds instead of a copied literal.
        assertEquals(res.getString(res.getIdentifier(name, "string", context.getPackageName())),
                message.getText().toString());
    }

    @Test
    public void buttonsArePlacedAtTheirCornerAndActOnClick() {
        // Listed in the declaration order of ButtonPosition, which the loop indexes through
        // values(); reordering the enum would break this pairing.
        final int[] gravities = {Gravity.TOP | Gravity.LEFT, Gravity.BOTTOM | Gravity.LEFT,
                Gravity.TOP | Gravity.RIGHT, Gravity.BOTTOM | Gravity.RIGHT};
        for (int i = 0; i < gravities.length; i++) {
            final View button = addButton(ButtonPosition.values()[i], ButtonAction.Refresh);
            assertEquals(gravities[i], ((FrameLayout.LayoutParams) button.getLayoutParams()).gravity);
        }
        final int count = view.getChildCount();
        // A button without a position or without an action is dropped and adds no child, which the
        // unchanged count confirms.
        view.addFloatingButton(new FloatButton(null, ButtonAction.Close, null));
        view.addFloatingButton(new FloatButton(ButtonPosition.TopLeft, null, null));
        assertEquals(count, view.getChildCount());

        addButton(ButtonPosition.TopRight, ButtonAction.Close).performClick();
        addButton(ButtonPosition.TopLeft, ButtonAction.Share).performClick();
        assertEquals("close;share;", told.toString());

        final ViewGroup container = (ViewGroup) view.getChildAt(0);
        final BrowserWebView main = create();
        final BrowserWebView popup = create();
        final BrowserWebView topPopup = create();
        // With the main view and two popups, GoBack destroys only the topmost popup and removes
        // it, leaving the other two in creation order.
        addButton(ButtonPosition.BottomLeft, ButtonAction.GoBack).performClick();
        assertTrue(shadowOf(topPopup).wasDestroyCalled());
        assertEquals(2, container.getChildCount());
        assertSame(main, container.getChildAt(0));
        assertSame(popup, container.getChildAt(1));
    }

    @Test
    public void firstWebViewIsMainAndLaterOnesArePopups() {
        final BrowserWebView main = create();
        final BrowserWebView first = create();
        final BrowserWebView second = create();
        final ViewGroup container = (ViewGroup) view.getChildAt(0);
        assertEquals(3, container.getChildCount());
        assertSame(second, container.getChildAt(2));
        // The web view registers itself as the JavaScript interface object under the given name.
        assertSame(main, shadowOf(main).getJavascriptInterface("app"));

        main.loadUrl("https://example.com/main");
        first.loadUrl("https://example.com/popup");
        // Only the main web view's URL counts; the popup's load leaves it unchanged.
        assertEquals("https://example.com/main", view.getOriginalUrl());

        // Only the topmost popup reloads; the main view and the lower popup are left alone.
        view.reloadPage();
        assertEquals(0, shadowOf(main).getReloadInvocations());
        assertEquals(0, shadowOf(first).getReloadInvocations());
        assertEquals(1, shadowOf(second).getReloadInvocations());

        view.destroyWebViews();
        // Once the web views are destroyed there is no main page, and the URL reads as an empty
        // string.
        assertEquals("", view.getOriginalUrl());
    }

    @Test
    public void loadingLayerShowsEachStateAndHides() {
        final View layer = view.getChildAt(1);
        view.showLoading();
        assertShows(layer, "hu_browser_loading");
        view.hideLoading();
        assertEquals(View.GONE, layer.getVisibility());
        view.showNetworkError();
        assertShows(layer, "hu_browser_network_err");
        view.hideLoading();
        view.showPageError();
        assertShows(layer, "hu_browser_page_err");
        // hideLoading hides the layer whichever state it shows, so the error states need no
        // separate call to clear.
        view.hideLoading();
        assertEquals(View.GONE, layer.getVisibility());
    }
}
