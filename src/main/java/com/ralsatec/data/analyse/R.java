package com.ralsatec.data.analyse;

public final class R {

    private R() {}

    public static final class id {

        private id() {}

        public static final int analytics_tag_view_fragment_name2 = 0x7f080275;
        public static final int analytics_tag_view_id = 0x7f080274;
        public static final int analytics_tag_view_ignored = 0x7f080272;
        public static final int analytics_tag_view_webview_visual = 0x7f080273;
        public static final int analytics_tag_view_webview = 0x7f080276;
        public static final int analytics_tag_view_onclick_timestamp = 0x7f080277;
        public static final int analytics_tag_view_properties = 0x7f080278;
        public static final int analytics_tag_view_activity = 0x7f080279;
        public static final int analytics_tag_view_fragment_name = 0x7f08027a;
        public static final int analytics_tag_view_value = 0x7f08027b;
        public static final int analytics_tag_view_tree_observer_listeners = 0x7f08027c;
    }

}
