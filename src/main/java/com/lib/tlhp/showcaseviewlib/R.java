package com.lib.tlhp.showcaseviewlib;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010006;
    }
    public static final class drawable {
        public static final int btn_cling_normal=0x7f020012;
        public static final int btn_cling_pressed=0x7f020013;
        public static final int cling=0x7f020014;
        public static final int cling_button_bg=0x7f020015;
    }
    public static final class id {
        public static final int showcase_button=0x7f070000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f04001c;
    }
    public static final class style {
        public static final int ShowcaseButton=0x7f090000;
        public static final int ShowcaseText=0x7f090001;
        public static final int ShowcaseTitleText=0x7f090002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class styleable {
        /**  Attributes that can be used with a ShowcaseView.

         */
        public static final int[] ShowcaseView={
        attr.backgroundColor
        };
        /**  Background color of the ShowcaseView 

           */
        public static final int ShowcaseView_backgroundColor = 0;
    };
}
