package com.mivivel.feedbackform;

public final class R {
    public static final class anim {
        public static final int slide_in_bottom = 0x7f040000;
        public static final int slide_in_top = 0x7f040001;
    }
    public static final class drawable {
        public static final int backgroundfeed = 0x7f020001;
        public static final int ck_box = 0x7f020007;
        public static final int ck_box_normal = 0x7f020008;
        public static final int ck_boxpreesd = 0x7f020009;
        public static final int feedbk_cancel = 0x7f02001b;
        public static final int feedbk_cancel_pressed = 0x7f02001c;
        public static final int feedbk_comment = 0x7f02001d;
        public static final int feedbk_submit = 0x7f02001e;
        public static final int feedbk_submit_pressed = 0x7f02001f;
        public static final int feedbk_top_bar = 0x7f020020;
        public static final int ic_action_search = 0x7f02002a;
        public static final int ic_launcher = 0x7f02002b;
    }
    public static final class id {
        public static final int cencel = 0x7f0a0009;
        public static final int checkBoxfirst = 0x7f0a000e;
        public static final int checkBoxfour = 0x7f0a0017;
        public static final int checkBoxsec = 0x7f0a0011;
        public static final int checkBoxthird = 0x7f0a0014;
        public static final int edittext = 0x7f0a000a;
        public static final int innerlayoutforth = 0x7f0a001b;
        public static final int innerlayoutfourth = 0x7f0a0016;
        public static final int innerlayouthird = 0x7f0a0013;
        public static final int innerlayoutone = 0x7f0a000d;
        public static final int innerlayoutsec = 0x7f0a0010;
        public static final int innerlayoutthird = 0x7f0a001a;
        public static final int menu_settings = 0x7f0a0037;
        public static final int outerlayout = 0x7f0a000c;
        public static final int scrollview = 0x7f0a000b;
        public static final int submit = 0x7f0a0019;
        public static final int textfirst = 0x7f0a000f;
        public static final int textforth = 0x7f0a0018;
        public static final int textsec = 0x7f0a0012;
        public static final int textthird = 0x7f0a0015;
        public static final int topBarTxt = 0x7f0a0008;
        public static final int topbar = 0x7f0a0007;
    }
    public static final class layout {
        public static final int feedbackformshowactivity = 0x7f030002;
    }
    public static final class menu {
        public static final int feedback_activity_main = 0x7f090000;
    }
    public static final class string {
        public static final int app_name = 0x7f060000;
        public static final int hello_world = 0x7f060001;
        public static final int menu_settings = 0x7f060002;
        public static final int title_activity_main = 0x7f060003;
    }
    public static final class style {
        public static final int AppTheme = 0x7f070000;
    }
}
