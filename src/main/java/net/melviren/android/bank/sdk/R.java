package net.melviren.android.bank.sdk;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int gbs_activity_digital_invoice;
        public static int gbs_activity_help;
        public static int gbs_digital_invoice_navigation_bar_bottom;
        public static int gbs_digital_invoice_onboarding_navigation_bar_bottom;
        public static int gbs_edit_item_bottom_sheet;
        public static int gbs_fragment_digital_invoice;
        public static int gbs_fragment_digital_invoice_onboarding;
        public static int gbs_fragment_return_reason_dialog;
        public static int gbs_help_navigation_bar_bottom;
        public static int gbs_item_currency_dropdown;
        public static int gbs_item_digital_invoice_addon;
        public static int gbs_item_digital_invoice_line_item;
        public static int gbs_item_help;
        public static int gbs_item_return_reason;

        private layout() {
        }

        static {
            gbs_activity_digital_invoice = 2131558658;
            gbs_activity_help = 2131558659;
            gbs_digital_invoice_navigation_bar_bottom = 2131558660;
            gbs_digital_invoice_onboarding_navigation_bar_bottom = 2131558661;
            gbs_edit_item_bottom_sheet = 2131558662;
            gbs_fragment_digital_invoice = 2131558663;
            gbs_fragment_digital_invoice_onboarding = 2131558664;
            gbs_fragment_return_reason_dialog = 2131558665;
            gbs_help_navigation_bar_bottom = 2131558666;
            gbs_item_currency_dropdown = 2131558667;
            gbs_item_digital_invoice_addon = 2131558668;
            gbs_item_digital_invoice_line_item = 2131558669;
            gbs_item_help = 2131558670;
            gbs_item_return_reason = 2131558671;
        }
    }

    public static final class id {
        public static int digital_invoice_image_container;
        public static int done_button;
        public static int fragment_digital_invoice;
        public static int gbs_add_quantity;
        public static int gbs_addon_name;
        public static int gbs_addon_price_total_fractional_part;
        public static int gbs_addon_price_total_integral_part;
        public static int gbs_article_name_divider;
        public static int gbs_article_name_edit_txt;
        public static int gbs_article_name_wrapper;
        public static int gbs_article_txt;
        public static int gbs_bar_bottom_next_button;
        public static int gbs_bottom_bar_navigation;
        public static int gbs_bottom_divider;
        public static int gbs_bottom_wrapper;
        public static int gbs_close_bottom_sheet;
        public static int gbs_currencies_drop_down;
        public static int gbs_currency_textview;
        public static int gbs_description;
        public static int gbs_drop_down_arrow;
        public static int gbs_drop_down_selection_value;
        public static int gbs_edit_article_txt;
        public static int gbs_edit_button;
        public static int gbs_enable_switch;
        public static int gbs_go_back;
        public static int gbs_gross_price_fractional_part;
        public static int gbs_gross_price_integral_part;
        public static int gbs_help_btn;
        public static int gbs_help_icon;
        public static int gbs_help_items;
        public static int gbs_help_text;
        public static int gbs_help_title;
        public static int gbs_injected_navigation_bar_container_bottom;
        public static int gbs_injected_navigation_bar_container_top;
        public static int gbs_materialDivider;
        public static int gbs_name_error_textView;
        public static int gbs_name_txt;
        public static int gbs_pay;
        public static int gbs_per_unit;
        public static int gbs_placeholder;
        public static int gbs_price_error_textView;
        public static int gbs_quantity_divider;
        public static int gbs_quantity_edit_txt;
        public static int gbs_quantity_txt;
        public static int gbs_quantity_wrapper;
        public static int gbs_remove_quantity;
        public static int gbs_return_reasons_list;
        public static int gbs_save;
        public static int gbs_top_bar_navigation;
        public static int gbs_unit_price_divider;
        public static int gbs_unit_price_edit_txt;
        public static int gbs_unit_price_txt;
        public static int gbs_unit_wrapper;
        public static int gross_price_total;
        public static int gross_price_total_fractional_part;
        public static int gross_price_total_integral_part;
        public static int gsb_line_item;
        public static int help;
        public static int line_items;
        public static int onboarding_text_1;
        public static int onboarding_text_2;
        public static int text;
        public static int total_label;

        private id() {
        }

        static {
            digital_invoice_image_container = 2131362826;
            done_button = 2131362857;
            fragment_digital_invoice = 2131363053;
            gbs_add_quantity = 2131363102;
            gbs_addon_name = 2131363103;
            gbs_addon_price_total_fractional_part = 2131363104;
            gbs_addon_price_total_integral_part = 2131363105;
            gbs_article_name_divider = 2131363106;
            gbs_article_name_edit_txt = 2131363107;
            gbs_article_name_wrapper = 2131363108;
            gbs_article_txt = 2131363109;
            gbs_bar_bottom_next_button = 2131363110;
            gbs_bottom_bar_navigation = 2131363111;
            gbs_bottom_divider = 2131363112;
            gbs_bottom_wrapper = 2131363113;
            gbs_close_bottom_sheet = 2131363114;
            gbs_currencies_drop_down = 2131363115;
            gbs_currency_textview = 2131363116;
            gbs_description = 2131363117;
            gbs_drop_down_arrow = 2131363118;
            gbs_drop_down_selection_value = 2131363119;
            gbs_edit_article_txt = 2131363120;
            gbs_edit_button = 2131363121;
            gbs_enable_switch = 2131363122;
            gbs_go_back = 2131363123;
            gbs_gross_price_fractional_part = 2131363124;
            gbs_gross_price_integral_part = 2131363125;
            gbs_help_btn = 2131363126;
            gbs_help_icon = 2131363127;
            gbs_help_items = 2131363128;
            gbs_help_text = 2131363129;
            gbs_help_title = 2131363130;
            gbs_injected_navigation_bar_container_bottom = 2131363131;
            gbs_injected_navigation_bar_container_top = 2131363132;
            gbs_materialDivider = 2131363133;
            gbs_name_error_textView = 2131363134;
            gbs_name_txt = 2131363135;
            gbs_pay = 2131363136;
            gbs_per_unit = 2131363137;
            gbs_placeholder = 2131363138;
            gbs_price_error_textView = 2131363139;
            gbs_quantity_divider = 2131363140;
            gbs_quantity_edit_txt = 2131363141;
            gbs_quantity_txt = 2131363142;
            gbs_quantity_wrapper = 2131363143;
            gbs_remove_quantity = 2131363144;
            gbs_return_reasons_list = 2131363145;
            gbs_save = 2131363146;
            gbs_top_bar_navigation = 2131363147;
            gbs_unit_price_divider = 2131363148;
            gbs_unit_price_edit_txt = 2131363149;
            gbs_unit_price_txt = 2131363150;
            gbs_unit_wrapper = 2131363151;
            gross_price_total = 2131363390;
            gross_price_total_fractional_part = 2131363391;
            gross_price_total_integral_part = 2131363392;
            gsb_line_item = 2131363401;
            help = 2131363566;
            line_items = 2131363930;
            onboarding_text_1 = 2131364423;
            onboarding_text_2 = 2131364424;
            text = 2131365029;
            total_label = 2131365195;
        }
    }

    public static final class style {
        public static int GiniCaptureTheme_BottomSheetDialog;
        public static int GiniCaptureTheme_DigitalInvoice_Edit_BottomSheetDialog;
        public static int GiniCaptureTheme_DigitalInvoice_Switch;
        public static int Root_GiniCaptureTheme;
        public static int Root_GiniCaptureTheme_BottomSheetDialog;
        public static int Root_GiniCaptureTheme_DigitalInvoice_Edit_BottomSheetDialog;
        public static int Root_GiniCaptureTheme_DigitalInvoice_Switch;
        public static int Root_GiniCaptureTheme_Night;

        private style() {
        }

        static {
            GiniCaptureTheme_BottomSheetDialog = 2132083077;
            GiniCaptureTheme_DigitalInvoice_Edit_BottomSheetDialog = 2132083079;
            GiniCaptureTheme_DigitalInvoice_Switch = 2132083080;
            Root_GiniCaptureTheme = 2132083304;
            Root_GiniCaptureTheme_BottomSheetDialog = 2132083305;
            Root_GiniCaptureTheme_DigitalInvoice_Edit_BottomSheetDialog = 2132083306;
            Root_GiniCaptureTheme_DigitalInvoice_Switch = 2132083307;
            Root_GiniCaptureTheme_Night = 2132083310;
        }
    }

    public static final class string {
        public static int gbs_articles;
        public static int gbs_digital_invoice_addon_discount;
        public static int gbs_digital_invoice_addon_giftcard;
        public static int gbs_digital_invoice_addon_other_charges;
        public static int gbs_digital_invoice_addon_other_discounts;
        public static int gbs_digital_invoice_addon_shipment;
        public static int gbs_digital_invoice_footer_total_label;
        public static int gbs_digital_invoice_help_info;
        public static int gbs_digital_invoice_line_item_details_quantity_decrease_content_description;
        public static int gbs_digital_invoice_line_item_details_quantity_increase_content_description;
        public static int gbs_digital_invoice_line_item_details_save;
        public static int gbs_digital_invoice_line_item_edit;
        public static int gbs_digital_invoice_line_item_quantity;
        public static int gbs_digital_invoice_name_validation_error;
        public static int gbs_digital_invoice_onboarding_done_button_title;
        public static int gbs_digital_invoice_onboarding_text_1;
        public static int gbs_digital_invoice_onboarding_text_2;
        public static int gbs_digital_invoice_price_validation_error;
        public static int gbs_digital_invoice_return_reason_dialog_title;
        public static int gbs_edit_article;
        public static int gbs_help_edit_text;
        public static int gbs_help_edit_title;
        public static int gbs_help_invoice_text;
        public static int gbs_help_invoice_title;
        public static int gbs_help_online_shops_text;
        public static int gbs_help_online_shops_title;
        public static int gbs_name;
        public static int gbs_proceed;
        public static int gbs_quantity;
        public static int gbs_title_digital_invoice;
        public static int gbs_unit_price;

        private string() {
        }

        static {
            gbs_articles = 2132019181;
            gbs_digital_invoice_addon_discount = 2132019182;
            gbs_digital_invoice_addon_giftcard = 2132019183;
            gbs_digital_invoice_addon_other_charges = 2132019184;
            gbs_digital_invoice_addon_other_discounts = 2132019185;
            gbs_digital_invoice_addon_shipment = 2132019186;
            gbs_digital_invoice_footer_total_label = 2132019187;
            gbs_digital_invoice_help_info = 2132019188;
            gbs_digital_invoice_line_item_details_quantity_decrease_content_description = 2132019189;
            gbs_digital_invoice_line_item_details_quantity_increase_content_description = 2132019190;
            gbs_digital_invoice_line_item_details_save = 2132019191;
            gbs_digital_invoice_line_item_edit = 2132019192;
            gbs_digital_invoice_line_item_quantity = 2132019193;
            gbs_digital_invoice_name_validation_error = 2132019194;
            gbs_digital_invoice_onboarding_done_button_title = 2132019195;
            gbs_digital_invoice_onboarding_text_1 = 2132019196;
            gbs_digital_invoice_onboarding_text_2 = 2132019197;
            gbs_digital_invoice_price_validation_error = 2132019198;
            gbs_digital_invoice_return_reason_dialog_title = 2132019199;
            gbs_edit_article = 2132019200;
            gbs_help_edit_text = 2132019201;
            gbs_help_edit_title = 2132019202;
            gbs_help_invoice_text = 2132019203;
            gbs_help_invoice_title = 2132019204;
            gbs_help_online_shops_text = 2132019205;
            gbs_help_online_shops_title = 2132019206;
            gbs_name = 2132019207;
            gbs_proceed = 2132019208;
            gbs_quantity = 2132019209;
            gbs_title_digital_invoice = 2132019210;
            gbs_unit_price = 2132019211;
        }
    }

    public static final class transition {
        public static int fade;

        private transition() {
        }

        static {
            fade = 2132213760;
        }
    }

    public static final class drawable {
        public static int gbs_add_quantity;
        public static int gbs_digital_invoice_list_image;
        public static int gbs_drop_down_arrow;
        public static int gbs_help_edit_icon;
        public static int gbs_help_question_icon;
        public static int gbs_help_shop_icon;
        public static int gbs_menu_question_circle_info;
        public static int gbs_remove_quantity;
        public static int gbs_spinner_background;
        public static int gbs_top_corners_radius;

        private drawable() {
        }

        static {
            gbs_add_quantity = 2131231325;
            gbs_digital_invoice_list_image = 2131231326;
            gbs_drop_down_arrow = 2131231327;
            gbs_help_edit_icon = 2131231328;
            gbs_help_question_icon = 2131231329;
            gbs_help_shop_icon = 2131231330;
            gbs_menu_question_circle_info = 2131231331;
            gbs_remove_quantity = 2131231332;
            gbs_spinner_background = 2131231333;
            gbs_top_corners_radius = 2131231334;
        }
    }

    public static final class color {
        public static int gbs_switch_thumb_color;
        public static int gbs_switch_track_color;

        private color() {
        }

        static {
            gbs_switch_thumb_color = 2131100152;
            gbs_switch_track_color = 2131100153;
        }
    }

    public static final class dimen {
        public static int gbs_digital_invoice_edit_sheet_field_height;
        public static int gbs_digital_invoice_help_icon_height;
        public static int gbs_digital_invoice_help_icon_width;
        public static int gbs_digital_invoice_item_edit_error_text_granularity;
        public static int gbs_digital_invoice_item_edit_error_text_max_size;
        public static int gbs_digital_invoice_item_edit_error_text_min_size;

        private dimen() {
        }

        static {
            gbs_digital_invoice_edit_sheet_field_height = 2131165528;
            gbs_digital_invoice_help_icon_height = 2131165529;
            gbs_digital_invoice_help_icon_width = 2131165530;
            gbs_digital_invoice_item_edit_error_text_granularity = 2131165531;
            gbs_digital_invoice_item_edit_error_text_max_size = 2131165532;
            gbs_digital_invoice_item_edit_error_text_min_size = 2131165533;
        }
    }

    public static final class attr {
        public static int colorSurface;
        public static int gbsAddonTextColor;
        public static int gbsBottomSheetItemTitle;
        public static int gbsCurrencyPickerItemBackgroundColor;
        public static int gbsCurrencyPickerItemSelectedColor;
        public static int gbsReturnDialogTitle;
        public static int gbsSwitchTrack;
        public static int gbsTextInputLayout;

        private attr() {
        }

        static {
            colorSurface = 2130968904;
            gbsAddonTextColor = 2130969206;
            gbsBottomSheetItemTitle = 2130969207;
            gbsCurrencyPickerItemBackgroundColor = 2130969208;
            gbsCurrencyPickerItemSelectedColor = 2130969209;
            gbsReturnDialogTitle = 2130969210;
            gbsSwitchTrack = 2130969211;
            gbsTextInputLayout = 2130969212;
        }
    }

    public static final class styleable {
        public static int GBSCurrencyStyle_colorSurface = 0;
        public static int GBSCurrencyStyle_gbsBottomSheetItemTitle = 1;
        public static int GBSCurrencyStyle_gbsCurrencyPickerItemBackgroundColor = 2;
        public static int GBSCurrencyStyle_gbsCurrencyPickerItemSelectedColor = 3;
        public static int[] GBSCurrencyStyle;

        private styleable() {
        }

        static {
            GBSCurrencyStyle = new int[]{2130968904, 2130969207, 2130969208, 2130969209};
        }
    }
}
