package com.jaldavik.mobile.android.sharedresources;

public final class R {
    private R() {}

    public static final class color {
        public static int accent = 2131099972;
        public static int grey_33 = 2131100195;
        public static int grey_44 = 2131100196;
        public static int grey_48 = 2131100197;
        public static int grey_66 = 2131100199;
        public static int grey_8b = 2131100200;
        public static int grey_99 = 2131100201;
        public static int grey_bb = 2131100203;
        public static int grey_c4 = 2131100205;
        public static int grey_cc = 2131100206;
        public static int grey_d9 = 2131100207;
        public static int grey_e9 = 2131100209;
        public static int grey_ee = 2131100210;
        public static int grey_f0 = 2131100211;
        public static int nbf_readable_02 = 2131100858;
        public static int negativ = 2131100897;
        public static int negativ_inactive = 2131100898;
        public static int positiv = 2131100923;
        public static int positiv_inactive = 2131100924;
        public static int primary = 2131100927;
        public static int primary_dark = 2131100928;
        public static int quick_action_bar_color = 2131100941;
        public static int quick_action_bar_shadow_color = 2131100943;
        public static int solid_black = 2131101004;
        public static int solid_white = 2131101008;
        public static int transparent = 2131101048;
        private color() {}
    }

    public static final class drawable {
        public static int girokonto = 2131231381;
        public static int ic_baseline_menu_24 = 2131231411;
        public static int ic_call_made_black_24dp1 = 2131231423;
        public static int ic_call_received_black_24dp1 = 2131231424;
        public static int ic_format_align_left_24dp = 2131231449;
        public static int ic_menu_vorlage_speichern = 2131231520;
        public static int ic_refresh_24dp = 2131231543;
        public static int ic_search = 2131231552;
        public static int icon_default = 2131231588;
        public static int icon_error = 2131231590;
        public static int icon_menue_banking = 2131231599;
        public static int icon_success = 2131231616;
        public static int icon_uebertrag = 2131231618;
        public static int icon_ueberweisen = 2131231619;
        public static int logo_bwbank = 2131231641;
        public static int logo_loginview = 2131231645;
        public static int logo_sparkasse = 2131231646;
        public static int quick_action_bar_background = 2131233075;
        public static int textline_bottom = 2131233265;
        private drawable() {}
    }
}
