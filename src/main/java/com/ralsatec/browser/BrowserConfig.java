package com.ralsatec.browser;

/**
 * Settings for the browser view's floating buttons.
 */
public class BrowserConfig {

    /**
     * The corner a floating button is anchored to.
     */
    public enum ButtonPosition {
        TopLeft,
        BottomLeft,
        TopRight,
        BottomRight
    }

    /**
     * What a floating button does. The value is the code sent in the click report.
     */
    public enum ButtonAction {
        GoForward(1),
        GoBack(2),
        Refresh(3),
        Share(4),
        Close(5);

        public final int value;

        ButtonAction(int value) {
            this.value = value;
        }
    }

    /**
     * One floating button. A null position or action makes BrowserView add nothing; the icon is
     * an image address and may be null.
     */
    public static class FloatButton {
        private final ButtonPosition position;
        private final ButtonAction action;
        private final String icon;

        public FloatButton(ButtonPosition position, ButtonAction action, String icon) {
            this.position = position;
            this.action = action;
            this.icon = icon;
        }

        public ButtonPosition getPosition() {
            return position;
        }

        public ButtonAction getAction() {
            return action;
        }

        public String getIcon() {
            return icon;
        }
    }
}
