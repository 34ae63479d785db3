package net.melviren.android.capture;

public final class R {

    public static final class attr {
        public static int gcErrorScreenSubtitle = 2130969213;
        public static int gcPageItemBackground = 2130969214;

        private attr() {
        }
    }

    public static final class bool {
        public static int gc_is_portrait = 2131034123;
        public static int gc_is_tablet = 2131034124;

        private bool() {
        }
    }

    public static final class color {
        public static int gc_accent_01 = 2131100154;
        public static int gc_accent_02 = 2131100155;
        public static int gc_accent_03 = 2131100156;
        public static int gc_accent_04 = 2131100157;
        public static int gc_accent_05 = 2131100158;
        public static int gc_camera_preview_shade = 2131100159;
        public static int gc_dark_01 = 2131100160;
        public static int gc_dark_02 = 2131100161;
        public static int gc_dark_03 = 2131100162;
        public static int gc_dark_04 = 2131100163;
        public static int gc_dark_05 = 2131100164;
        public static int gc_dark_06 = 2131100165;
        public static int gc_error_01 = 2131100166;
        public static int gc_error_02 = 2131100167;
        public static int gc_error_03 = 2131100168;
        public static int gc_error_04 = 2131100169;
        public static int gc_error_05 = 2131100170;
        public static int gc_light_01 = 2131100172;
        public static int gc_light_02 = 2131100173;
        public static int gc_light_03 = 2131100174;
        public static int gc_light_04 = 2131100175;
        public static int gc_light_05 = 2131100176;
        public static int gc_light_06 = 2131100177;
        public static int gc_success_01 = 2131100179;
        public static int gc_success_02 = 2131100180;
        public static int gc_success_03 = 2131100181;
        public static int gc_success_04 = 2131100182;
        public static int gc_success_05 = 2131100183;
        public static int gc_warning_01 = 2131100186;
        public static int gc_warning_02 = 2131100187;
        public static int gc_warning_03 = 2131100188;
        public static int gc_warning_04 = 2131100189;

        private color() {
        }
    }

    public static final class dimen {
        public static int gc_analysis_hint_container_bottom_margin_portrait = 2131165534;
        public static int gc_analysis_hint_container_min_height = 2131165535;
        public static int gc_analysis_hint_container_width = 2131165536;
        public static int gc_analysis_hint_icon_size = 2131165537;
        public static int gc_analysis_preview_alpha = 2131165538;
        public static int gc_analysis_preview_height_percentage = 2131165539;
        public static int gc_analysis_preview_width_percentage = 2131165540;
        public static int gc_camera_pane_width = 2131165541;
        public static int gc_file_import_paragraphs_margin = 2131165542;
        public static int gc_give_permission_button_width = 2131165543;
        public static int gc_help_item_divider_height = 2131165544;
        public static int gc_large = 2131165545;
        public static int gc_large_20 = 2131165546;
        public static int gc_large_24 = 2131165547;
        public static int gc_large_32 = 2131165548;
        public static int gc_large_48 = 2131165549;
        public static int gc_large_64 = 2131165550;
        public static int gc_large_80 = 2131165551;
        public static int gc_large_96 = 2131165552;
        public static int gc_medium = 2131165553;
        public static int gc_medium_12 = 2131165554;
        public static int gc_onboarding_indicator_height = 2131165555;
        public static int gc_onboarding_indicator_width = 2131165556;
        public static int gc_photo_tips_row_min_height = 2131165557;
        public static int gc_photo_tips_tip_icon_size_height = 2131165558;
        public static int gc_photo_tips_tip_icon_size_width = 2131165559;
        public static int gc_photo_tips_tip_text_max_width = 2131165560;
        public static int gc_review_bottom_bar_height = 2131165561;
        public static int gc_small = 2131165562;
        public static int gc_snackbar_text_height = 2131165563;
        public static int gc_tablet_width = 2131165564;
        public static int gc_unelevated_button_height = 2131165565;
        public static int gc_unknown_banner_width = 2131165566;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int gc_action_bar_back = 2131231335;
        public static int gc_add_page = 2131231336;
        public static int gc_add_page_custom_bottom_bar = 2131231337;
        public static int gc_alert_triangle_icon = 2131231338;
        public static int gc_analysis_tips_background = 2131231339;
        public static int gc_camera_flash_off = 2131231340;
        public static int gc_camera_flash_on = 2131231341;
        public static int gc_camera_focus_indicator = 2131231342;
        public static int gc_camera_frame = 2131231343;
        public static int gc_camera_trigger = 2131231344;
        public static int gc_camera_trigger_default = 2131231345;
        public static int gc_camera_trigger_pressed = 2131231346;
        public static int gc_check = 2131231347;
        public static int gc_close = 2131231348;
        public static int gc_close_round_btn = 2131231349;
        public static int gc_delete = 2131231350;
        public static int gc_document_import_icon = 2131231351;
        public static int gc_error_auth_icon = 2131231352;
        public static int gc_error_connection_icon = 2131231353;
        public static int gc_error_server_icon = 2131231354;
        public static int gc_error_upload_icon = 2131231355;
        public static int gc_file_import_section_1_illustration = 2131231356;
        public static int gc_file_import_section_2_illustration = 2131231357;
        public static int gc_format_info_supported_icon = 2131231358;
        public static int gc_format_info_unsupported_icon = 2131231359;
        public static int gc_forward_icon = 2131231360;
        public static int gc_help_icon = 2131231361;
        public static int gc_image_preview_rectangle = 2131231362;
        public static int gc_no_camera = 2131231363;
        public static int gc_on_device_iban_detected_background = 2131231364;
        public static int gc_onboarding_align_corners = 2131231365;
        public static int gc_onboarding_lighting = 2131231366;
        public static int gc_onboarding_multipage = 2131231367;
        public static int gc_onboarding_page_indicator = 2131231368;
        public static int gc_onboarding_qr_code = 2131231369;
        public static int gc_photo_thumbnail_badge_background = 2131231370;
        public static int gc_photo_tip_align = 2131231371;
        public static int gc_photo_tip_flat = 2131231372;
        public static int gc_photo_tip_lighting = 2131231373;
        public static int gc_photo_tip_multipage = 2131231374;
        public static int gc_photo_tip_parallel = 2131231375;
        public static int gc_qr_code_detected_background = 2131231376;
        public static int gc_qr_code_warning_background = 2131231377;
        public static int gc_selected_dot = 2131231378;
        public static int gc_tab_selector = 2131231379;
        public static int gc_unselected_dot = 2131231380;

        private drawable() {
        }
    }

    public static final class id {
        public static int customFontTextView = 2131362761;
        public static int customFontTextView5 = 2131362762;
        public static int customFontTextView6 = 2131362763;
        public static int customFontTextView7 = 2131362764;
        public static int frameLayout3 = 2131363056;
        public static int gc_action_close = 2131363152;
        public static int gc_action_show_onboarding = 2131363153;
        public static int gc_activity_indicator_background = 2131363154;
        public static int gc_add_page = 2131363155;
        public static int gc_add_page_button = 2131363156;
        public static int gc_add_pages_wrapper = 2131363157;
        public static int gc_analysis_hint_container = 2131363158;
        public static int gc_analysis_hint_headline = 2131363159;
        public static int gc_analysis_hint_image = 2131363160;
        public static int gc_analysis_hint_text = 2131363161;
        public static int gc_analysis_message = 2131363162;
        public static int gc_analysis_overlay = 2131363163;
        public static int gc_app_icon = 2131363164;
        public static int gc_app_label = 2131363165;
        public static int gc_badge = 2131363166;
        public static int gc_button_camera_flash = 2131363167;
        public static int gc_button_camera_no_permission = 2131363168;
        public static int gc_button_camera_trigger = 2131363169;
        public static int gc_button_delete = 2131363170;
        public static int gc_button_error_enter_manually = 2131363171;
        public static int gc_button_error_retake_images = 2131363172;
        public static int gc_button_flash = 2131363173;
        public static int gc_button_import = 2131363174;
        public static int gc_button_import_document = 2131363175;
        public static int gc_button_import_wrapper = 2131363176;
        public static int gc_button_next = 2131363177;
        public static int gc_button_no_results_enter_manually = 2131363178;
        public static int gc_button_no_results_retake_images = 2131363179;
        public static int gc_camera_flash_button_group = 2131363180;
        public static int gc_camera_flash_button_subtitle = 2131363181;
        public static int gc_camera_focus_indicator = 2131363182;
        public static int gc_camera_frame = 2131363183;
        public static int gc_camera_frame_wrapper = 2131363184;
        public static int gc_camera_pane_background = 2131363185;
        public static int gc_camera_preview_container = 2131363186;
        public static int gc_camera_title = 2131363187;
        public static int gc_continue = 2131363188;
        public static int gc_divider = 2131363189;
        public static int gc_document_import_button_group = 2131363190;
        public static int gc_document_import_button_subtitle = 2131363191;
        public static int gc_error_button_container = 2131363192;
        public static int gc_error_header = 2131363193;
        public static int gc_error_header_icon = 2131363194;
        public static int gc_error_header_layout = 2131363195;
        public static int gc_error_textview = 2131363196;
        public static int gc_file_import_constraint_layout = 2131363197;
        public static int gc_file_providers = 2131363198;
        public static int gc_flash_group_wrapper = 2131363199;
        public static int gc_format_info_item_icon = 2131363200;
        public static int gc_format_info_item_label = 2131363201;
        public static int gc_formats_list = 2131363202;
        public static int gc_forward_icon = 2131363203;
        public static int gc_fragment_analyze_document = 2131363204;
        public static int gc_fragment_camera = 2131363205;
        public static int gc_fragment_container = 2131363206;
        public static int gc_fragment_error = 2131363207;
        public static int gc_fragment_noresults = 2131363208;
        public static int gc_fragment_onboarding = 2131363209;
        public static int gc_fragment_review_multi_page_document = 2131363210;
        public static int gc_get_started = 2131363211;
        public static int gc_go_back = 2131363212;
        public static int gc_guideline = 2131363213;
        public static int gc_help = 2131363214;
        public static int gc_help_item_divider = 2131363215;
        public static int gc_help_item_title = 2131363216;
        public static int gc_help_items = 2131363217;
        public static int gc_iban_detected = 2131363218;
        public static int gc_image_camera_no_permission = 2131363219;
        public static int gc_image_container = 2131363220;
        public static int gc_image_picture = 2131363221;
        public static int gc_image_preview_root = 2131363222;
        public static int gc_image_selected_rect = 2131363223;
        public static int gc_image_wrapper = 2131363224;
        public static int gc_injected_icon_container = 2131363225;
        public static int gc_injected_loading_indicator = 2131363226;
        public static int gc_injected_loading_indicator_container = 2131363227;
        public static int gc_injected_navigation_bar_container_bottom = 2131363228;
        public static int gc_injected_navigation_bar_container_top = 2131363229;
        public static int gc_item_format_divider = 2131363230;
        public static int gc_layout_camera_no_permission = 2131363231;
        public static int gc_layout_page_indicators = 2131363232;
        public static int gc_layout_root = 2131363233;
        public static int gc_main_views_wrapper = 2131363234;
        public static int gc_message = 2131363235;
        public static int gc_navigation_bar = 2131363236;
        public static int gc_navigation_top_bar = 2131363237;
        public static int gc_next = 2131363238;
        public static int gc_next_skip_group = 2131363239;
        public static int gc_no_camera_title = 2131363240;
        public static int gc_no_results_button_container = 2131363241;
        public static int gc_no_results_header = 2131363242;
        public static int gc_no_results_header_layout = 2131363243;
        public static int gc_no_results_recyclerview = 2131363244;
        public static int gc_onboarding_viewpager = 2131363245;
        public static int gc_pager_recycler_view = 2131363246;
        public static int gc_pages_txt = 2131363247;
        public static int gc_pane_wrapper = 2131363248;
        public static int gc_payment_visible_txt = 2131363249;
        public static int gc_photo_thumbnail = 2131363250;
        public static int gc_process_documents_wrapper = 2131363251;
        public static int gc_qr_code_check = 2131363252;
        public static int gc_qr_code_status = 2131363253;
        public static int gc_retrieving_invoice = 2131363254;
        public static int gc_root = 2131363255;
        public static int gc_rotatable_img_container = 2131363256;
        public static int gc_section_1_illustration = 2131363257;
        public static int gc_section_2_illustration = 2131363258;
        public static int gc_section_title = 2131363259;
        public static int gc_skip = 2131363260;
        public static int gc_space = 2131363261;
        public static int gc_stub_camera_no_permission = 2131363262;
        public static int gc_supported_formats_item_header = 2131363263;
        public static int gc_tab_indicator = 2131363264;
        public static int gc_text_camera_no_permission = 2131363265;
        public static int gc_thumbnail = 2131363266;
        public static int gc_thumbnails_panel = 2131363267;
        public static int gc_tip_photo = 2131363268;
        public static int gc_tip_text = 2131363269;
        public static int gc_tip_title = 2131363270;
        public static int gc_tips_recycleview = 2131363271;
        public static int gc_title = 2131363272;
        public static int gc_unknown_qr_txt = 2131363273;
        public static int gc_unknown_qr_txt_desc = 2131363274;
        public static int gc_unknown_qr_wrapper = 2131363275;
        public static int gc_useful_tips = 2131363276;
        public static int gc_view_pager_wrapper = 2131363277;
        public static int imageView = 2131363624;
        public static int imageView3 = 2131363625;
        public static int relativeLayout = 2131364623;
        public static int root_view = 2131364656;
        public static int textView2 = 2131365041;
        public static int view2 = 2131365665;
        public static int view3 = 2131365666;

        private id() {
        }
    }

    public static final class layout {
        public static int gc_activity_analysis = 2131558672;
        public static int gc_activity_camera = 2131558673;
        public static int gc_activity_error = 2131558674;
        public static int gc_activity_file_chooser = 2131558675;
        public static int gc_activity_file_import = 2131558676;
        public static int gc_activity_help = 2131558677;
        public static int gc_activity_multi_page_review = 2131558678;
        public static int gc_activity_noresults = 2131558679;
        public static int gc_activity_onboarding = 2131558680;
        public static int gc_activity_photo_tips = 2131558681;
        public static int gc_activity_supported_formats = 2131558682;
        public static int gc_activity_zoom_in_preview = 2131558683;
        public static int gc_camera_bottom_bar = 2131558684;
        public static int gc_error_navigation_bar_bottom = 2131558685;
        public static int gc_fragement_zoom_in_preview = 2131558686;
        public static int gc_fragment_analysis = 2131558687;
        public static int gc_fragment_camera = 2131558688;
        public static int gc_fragment_error = 2131558689;
        public static int gc_fragment_multi_page_review = 2131558690;
        public static int gc_fragment_noresults = 2131558691;
        public static int gc_fragment_onboarding = 2131558692;
        public static int gc_fragment_onboarding_page = 2131558693;
        public static int gc_help_navigation_bar_bottom = 2131558694;
        public static int gc_item_file_provider_app = 2131558695;
        public static int gc_item_file_provider_section = 2131558696;
        public static int gc_item_file_provider_separator = 2131558697;
        public static int gc_item_format_header = 2131558698;
        public static int gc_item_format_info = 2131558699;
        public static int gc_item_help = 2131558700;
        public static int gc_item_multi_page_preview = 2131558701;
        public static int gc_item_tip = 2131558702;
        public static int gc_layout_camera_no_permission = 2131558703;
        public static int gc_navigation_bar_top = 2131558704;
        public static int gc_no_results_navigation_bar_bottom = 2131558705;
        public static int gc_onboarding_navigation_bar_bottom = 2131558706;
        public static int gc_photo_thumbnail = 2131558707;
        public static int gc_photo_tips_header = 2131558708;
        public static int gc_review_navigation_bar_bottom = 2131558709;

        private layout() {
        }
    }

    public static final class menu {
        public static int gc_camera = 2131689490;
        public static int gc_navigation_bar_top_close = 2131689491;

        private menu() {
        }
    }

    public static final class string {
        public static int gc_analysis_activity_indicator_message = 2132019212;
        public static int gc_back_button_description = 2132019215;
        public static int gc_camera_access = 2132019216;
        public static int gc_camera_document_import_subtitle = 2132019217;
        public static int gc_camera_error_no_permission = 2132019218;
        public static int gc_camera_error_no_permission_button_title = 2132019219;
        public static int gc_camera_flash_off_subtitle = 2132019220;
        public static int gc_camera_flash_on_subtitle = 2132019221;
        public static int gc_camera_image_stack_subtitle = 2132019222;
        public static int gc_camera_info_label_invoice_and_qr = 2132019223;
        public static int gc_camera_info_label_only_invoice = 2132019224;
        public static int gc_camera_info_label_only_qr = 2132019225;
        public static int gc_close = 2132019226;
        public static int gc_continue = 2132019227;
        public static int gc_delete_page = 2132019228;
        public static int gc_document_error_multi_page_limit_cancel_button = 2132019230;
        public static int gc_document_error_multi_page_limit_review_pages_button = 2132019231;
        public static int gc_document_error_too_many_pages = 2132019232;
        public static int gc_document_import_close_error = 2132019233;
        public static int gc_document_import_error = 2132019234;
        public static int gc_document_import_error_password_protected_pdf = 2132019235;
        public static int gc_document_import_error_size_too_large = 2132019236;
        public static int gc_document_import_error_too_many_pdf_pages = 2132019237;
        public static int gc_document_import_error_type_not_supported = 2132019238;
        public static int gc_document_import_invalid_document = 2132019240;
        public static int gc_document_page = 2132019242;
        public static int gc_error_auth_text = 2132019243;
        public static int gc_error_auth_title = 2132019244;
        public static int gc_error_back_to_camera = 2132019245;
        public static int gc_error_connection_text = 2132019246;
        public static int gc_error_connection_title = 2132019247;
        public static int gc_error_enter_manually = 2132019248;
        public static int gc_error_file_custom_validation_text = 2132019249;
        public static int gc_error_file_custom_validation_title = 2132019250;
        public static int gc_error_file_import_generic_text = 2132019251;
        public static int gc_error_file_import_generic_title = 2132019252;
        public static int gc_error_file_import_page_count_text = 2132019253;
        public static int gc_error_file_import_page_count_title = 2132019254;
        public static int gc_error_file_import_password_text = 2132019255;
        public static int gc_error_file_import_password_title = 2132019256;
        public static int gc_error_file_import_size_text = 2132019257;
        public static int gc_error_file_import_size_title = 2132019258;
        public static int gc_error_file_import_unsupported_text = 2132019259;
        public static int gc_error_file_import_unsupported_title = 2132019260;
        public static int gc_error_server_text = 2132019261;
        public static int gc_error_server_title = 2132019262;
        public static int gc_error_unexpected_text = 2132019263;
        public static int gc_error_unexpected_title = 2132019264;
        public static int gc_error_upload_text = 2132019265;
        public static int gc_error_upload_title = 2132019266;
        public static int gc_file_chooser_fotos_section_header = 2132019267;
        public static int gc_file_chooser_pdfs_section_header = 2132019268;
        public static int gc_file_import_default_app_dialog_document_file_type = 2132019269;
        public static int gc_file_import_default_app_dialog_image_file_type = 2132019270;
        public static int gc_file_import_default_app_dialog_message = 2132019271;
        public static int gc_file_import_default_app_dialog_negative_button = 2132019272;
        public static int gc_file_import_default_app_dialog_pdf_file_type = 2132019273;
        public static int gc_file_import_default_app_dialog_positive_button = 2132019274;
        public static int gc_file_import_section_1_body = 2132019276;
        public static int gc_file_import_section_1_title = 2132019277;
        public static int gc_file_import_section_2_body = 2132019278;
        public static int gc_file_import_section_2_title = 2132019279;
        public static int gc_first_illustration_description = 2132019282;
        public static int gc_flash_button = 2132019283;
        public static int gc_get_started = 2132019284;
        public static int gc_help = 2132019285;
        public static int gc_help_item_file_import_guide_title = 2132019286;
        public static int gc_help_item_photo_tips_title = 2132019287;
        public static int gc_help_item_supported_formats_title = 2132019288;
        public static int gc_iban_detected = 2132019289;
        public static int gc_iban_detected_please_take_picture = 2132019290;
        public static int gc_menu_item_close_button_content_description = 2132019291;
        public static int gc_menu_item_help_button_content_description = 2132019292;
        public static int gc_multi_page_review_add_pages_subtitle = 2132019293;
        public static int gc_multi_page_review_file_import_delete_last_page_dialog_message = 2132019294;
        public static int gc_multi_page_review_file_import_delete_last_page_dialog_negative_button = 2132019295;
        public static int gc_multi_page_review_file_import_delete_last_page_dialog_positive_button = 2132019296;
        public static int gc_next = 2132019297;
        public static int gc_noresults_enter_manually = 2132019299;
        public static int gc_noresults_header = 2132019300;
        public static int gc_noresults_header_qr = 2132019301;
        public static int gc_noresults_headline = 2132019302;
        public static int gc_noresults_retake_images = 2132019303;
        public static int gc_onboarding_align_corners_message = 2132019305;
        public static int gc_onboarding_align_corners_title = 2132019306;
        public static int gc_onboarding_lighting_message = 2132019309;
        public static int gc_onboarding_lighting_title = 2132019310;
        public static int gc_onboarding_multipage_message = 2132019311;
        public static int gc_onboarding_multipage_title = 2132019312;
        public static int gc_onboarding_page_indicator_active_content_description = 2132019314;
        public static int gc_onboarding_page_indicator_inactive_content_description = 2132019315;
        public static int gc_onboarding_qr_code_message = 2132019317;
        public static int gc_onboarding_qr_code_title = 2132019318;
        public static int gc_onboarding_viewpager_content_description = 2132019319;
        public static int gc_pages = 2132019320;
        public static int gc_payment_details_visible = 2132019321;
        public static int gc_pdf_analysis_activity_indicator_message = 2132019322;
        public static int gc_photo_tip_align = 2132019323;
        public static int gc_photo_tip_align_title = 2132019324;
        public static int gc_photo_tip_flat = 2132019325;
        public static int gc_photo_tip_flatten_the_page_title = 2132019326;
        public static int gc_photo_tip_good_lighting_title = 2132019327;
        public static int gc_photo_tip_lighting = 2132019328;
        public static int gc_photo_tip_multipage = 2132019329;
        public static int gc_photo_tip_multiple_pages_title = 2132019330;
        public static int gc_photo_tip_parallel = 2132019331;
        public static int gc_photo_tip_parallel_title = 2132019332;
        public static int gc_photos_of_monitors_or_screens = 2132019335;
        public static int gc_process_documents = 2132019336;
        public static int gc_qr_code_detected = 2132019337;
        public static int gc_qr_scanner_error = 2132019338;
        public static int gc_retrieving_invoice = 2132019341;
        public static int gc_scan = 2132019343;
        public static int gc_second_illustration_description = 2132019344;
        public static int gc_skip = 2132019347;
        public static int gc_skip_two_lines = 2132019348;
        public static int gc_snackbar_dismiss = 2132019349;
        public static int gc_snackbar_illustrations = 2132019350;
        public static int gc_storage_permission_denied = 2132019351;
        public static int gc_storage_permission_denied_negative_button = 2132019352;
        public static int gc_storage_permission_denied_positive_button = 2132019353;
        public static int gc_storage_permission_rationale = 2132019354;
        public static int gc_storage_permission_rationale_negative_button = 2132019355;
        public static int gc_storage_permission_rationale_positive_button = 2132019356;
        public static int gc_supported_format_pdf = 2132019357;
        public static int gc_supported_format_printed_invoices = 2132019358;
        public static int gc_supported_format_qr_code = 2132019359;
        public static int gc_supported_format_qr_type_bezahl = 2132019360;
        public static int gc_supported_format_qr_type_eps = 2132019361;
        public static int gc_supported_format_qr_type_girocode = 2132019362;
        public static int gc_supported_format_qr_type_stuzza = 2132019363;
        public static int gc_supported_format_section_header = 2132019364;
        public static int gc_supported_format_single_page_as_jpeg_png_gif = 2132019365;
        public static int gc_take_a_picture = 2132019366;
        public static int gc_tip = 2132019367;
        public static int gc_title_analysis = 2132019368;
        public static int gc_title_camera = 2132019369;
        public static int gc_title_error = 2132019370;
        public static int gc_title_file_import = 2132019371;
        public static int gc_title_help = 2132019372;
        public static int gc_title_no_results = 2132019373;
        public static int gc_title_onboarding = 2132019374;
        public static int gc_title_photo_tips = 2132019375;
        public static int gc_title_review = 2132019376;
        public static int gc_title_supported_formats = 2132019377;
        public static int gc_turn_flash_off_content_description = 2132019378;
        public static int gc_turn_flash_on_content_description = 2132019379;
        public static int gc_unknown_qr_code = 2132019380;
        public static int gc_unknown_qr_code_description = 2132019381;
        public static int gc_unsupported_format_handwriting = 2132019382;
        public static int gc_unsupported_format_photos_of_screens = 2132019383;
        public static int gc_unsupported_format_section_header = 2132019384;
        public static int gc_useful_tips = 2132019385;

        private string() {
        }
    }

    public static final class style {
        public static int GiniCaptureTheme = 2132083076;
        public static int GiniCaptureTheme_Chooser = 2132083078;
        public static int GiniCaptureTheme_ThemeOverlay_Dialog_Alert = 2132083081;
        public static int GiniCaptureTheme_Typography_Body1 = 2132083082;
        public static int GiniCaptureTheme_Typography_Body2 = 2132083083;
        public static int GiniCaptureTheme_Typography_Button = 2132083084;
        public static int GiniCaptureTheme_Typography_Caption1 = 2132083085;
        public static int GiniCaptureTheme_Typography_Headline1 = 2132083086;
        public static int GiniCaptureTheme_Typography_Headline2 = 2132083087;
        public static int GiniCaptureTheme_Typography_Headline3 = 2132083088;
        public static int GiniCaptureTheme_Typography_Headline4 = 2132083089;
        public static int GiniCaptureTheme_Typography_Headline5 = 2132083090;
        public static int GiniCaptureTheme_Typography_Headline6 = 2132083091;
        public static int GiniCaptureTheme_Typography_Overline = 2132083092;
        public static int GiniCaptureTheme_Typography_Subtitle1 = 2132083093;
        public static int GiniCaptureTheme_Typography_Subtitle2 = 2132083094;
        public static int GiniCaptureTheme_Widget_Button_OutlinedButton = 2132083095;
        public static int GiniCaptureTheme_Widget_Button_UnelevatedButton = 2132083096;
        public static int Root_GiniCaptureTheme = 2132083304;
        public static int Root_GiniCaptureTheme_Internal = 2132083308;
        public static int Root_GiniCaptureTheme_Internal_Night = 2132083309;
        public static int Root_GiniCaptureTheme_Night = 2132083310;
        public static int Root_GiniCaptureTheme_Typography_Body1 = 2132083311;
        public static int Root_GiniCaptureTheme_Typography_Body2 = 2132083312;
        public static int Root_GiniCaptureTheme_Typography_Button = 2132083313;
        public static int Root_GiniCaptureTheme_Typography_Caption1 = 2132083314;
        public static int Root_GiniCaptureTheme_Typography_Headline1 = 2132083315;
        public static int Root_GiniCaptureTheme_Typography_Headline2 = 2132083316;
        public static int Root_GiniCaptureTheme_Typography_Headline3 = 2132083317;
        public static int Root_GiniCaptureTheme_Typography_Headline4 = 2132083318;
        public static int Root_GiniCaptureTheme_Typography_Headline5 = 2132083319;
        public static int Root_GiniCaptureTheme_Typography_Headline6 = 2132083320;
        public static int Root_GiniCaptureTheme_Typography_Overline = 2132083321;
        public static int Root_GiniCaptureTheme_Typography_Subtitle1 = 2132083322;
        public static int Root_GiniCaptureTheme_Typography_Subtitle2 = 2132083323;
        public static int Root_GiniCaptureTheme_Widget_Button_OutlinedButton = 2132083324;
        public static int Root_GiniCaptureTheme_Widget_Button_OutlinedButton_Night = 2132083325;
        public static int Root_GiniCaptureTheme_Widget_Button_UnelevatedButton = 2132083326;

        private style() {
        }
    }

    private R() {
    }
}
