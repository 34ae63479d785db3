package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int cardBackgroundColor = 2130968756;
        public static int cardCornerRadius = 2130968757;
        public static int cardElevation = 2130968758;
        public static int cardMaxElevation = 2130968760;
        public static int cardPreventCornerOverlap = 2130968761;
        public static int cardUseCompatPadding = 2130968762;
        public static int cardViewStyle = 2130968763;
        public static int contentPadding = 2130968928;
        public static int contentPaddingBottom = 2130968929;
        public static int contentPaddingLeft = 2130968931;
        public static int contentPaddingRight = 2130968932;
        public static int contentPaddingTop = 2130968934;
        private attr() {
        }
    }
    public static final class color {
        public static int cardview_dark_background = 2131100027;
        public static int cardview_light_background = 2131100028;
        public static int cardview_shadow_end_color = 2131100029;
        public static int cardview_shadow_start_color = 2131100030;
        private color() {
        }
    }
    public static final class dimen {
        public static int cardview_compat_inset_shadow = 2131165403;
        public static int cardview_default_elevation = 2131165404;
        public static int cardview_default_radius = 2131165405;
        private dimen() {
        }
    }
    public static final class style {
        public static int Base_CardView = 2132082718;
        public static int CardView = 2132082995;
        public static int CardView_Dark = 2132082996;
        public static int CardView_Light = 2132082997;
        private style() {
        }
    }
    public static final class styleable {
        public static int CardView_android_minHeight = 0x00000001;
        public static int CardView_android_minWidth = 0x00000000;
        public static int CardView_cardBackgroundColor = 0x00000002;
        public static int CardView_cardCornerRadius = 0x00000003;
        public static int CardView_cardElevation = 0x00000004;
        public static int CardView_cardMaxElevation = 0x00000005;
        public static int CardView_cardPreventCornerOverlap = 0x00000006;
        public static int CardView_cardUseCompatPadding = 0x00000007;
        public static int CardView_contentPadding = 0x00000008;
        public static int CardView_contentPaddingBottom = 0x00000009;
        public static int CardView_contentPaddingLeft = 0x0000000a;
        public static int CardView_contentPaddingRight = 0x0000000b;
        public static int CardView_contentPaddingTop = 0x0000000c;
        public static int[] CardView= {0x0101013f, 0x01010140, 0x7f0400b4, 0x7f0400b5, 0x7f0400b6, 0x7f0400b8, 0x7f0400b9, 0x7f0400ba, 0x7f040160, 0x7f040161, 0x7f040163, 0x7f040164, 0x7f040166 };
        private styleable() {
        }
    }
}
