/*
 * Maps each quick-launch target to a string resource for its title and a drawable resource for its
 * icon, so a target's label and icon come from one entry. The companion's safeValueOf turns an
 * entry name held as a String back into an entry, or into null when no entry matches. Several
 * entries share an icon, and a few take their title from string resources outside the
 * quick_launch_widget_title group.
 */
package com.jaldavik.mobile.android.nbf.quicklaunch

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jaldavik.smob.android.R

/**
 * Each entry holds two resource ids, read through titleId and drawableRes, and no behaviour of its
 * own.
 */
enum class NbfQuickLaunchTarget(
    @StringRes val titleId: Int,
    @DrawableRes val drawableRes: Int,
) {
    SEND_MONEY(R.string.nbf_quick_launch_widget_title_send_money, R.drawable.nbf_ic_banknote_out_m),
    INTERNAL_TRANSFER(
        R.string.nbf_bottomsheet_internal_transfer_title,
        R.drawable.nbf_ic_two_cards_arrows_s
    ),
    REQUEST_MONEY(
        R.string.nbf_quick_launch_widget_title_request_money,
        R.drawable.nbf_ic_banknote_in
    ),
    SEARCH_TRANSACTIONS(
        R.string.nbf_quick_launch_widget_title_search_transactions,
        R.drawable.nbf_ic_magnifier_lines
    ),
    /**
     * Uses the same magnifier drawable as SEARCH_TRANSACTIONS, so the two differ on screen only by
     * their title.
     */
    SEARCH_STOCKS(
        R.string.nbf_quick_launch_widget_title_search_stocks,
        R.drawable.nbf_ic_magnifier_lines
    ),
    SERVICE_CENTER(
        R.string.nbf_quick_launch_widget_title_service_center,
        R.drawable.nbf_ic_headset
    ),
    LOCK_CARD(R.string.nbf_quick_launch_widget_title_lock_card, R.drawable.nbf_ic_card_lock),
    SEARCH_ATM(
        R.string.nbf_quick_launch_widget_title_search_atm,
        R.drawable.nbf_ic_location_sparkasse
    ),
    ACCOUNT_DETAILS(
        R.string.nbf_quick_launch_widget_title_account_details,
        R.drawable.nbf_ic_card_info
    ),
    CREDIT(R.string.nbf_quick_launch_widget_title_credit, R.drawable.nbf_ic_calculator_m),
    STANDING_ORDER(
        R.string.nbf_quick_launch_widget_title_standing_order,
        R.drawable.nbf_ic_card_clock_m
    ),
    SCHEDULED_BANK_TRANSFER(
        R.string.nbf_quick_launch_widget_title_scheduled_bank_transfer,
        R.drawable.nbf_ic_calendar_check_circle
    ),
    TEMPLATES(R.string.nbf_quick_launch_widget_title_templates, R.drawable.nbf_ic_document),
    PREPAID_MOBILE_REFILL(
        R.string.nbf_quick_launch_widget_title_prepaid_mobile_refill,
        R.drawable.nbf_ic_mobile_in_euro
    ),
    /**
     * Uses the same card-info drawable as ACCOUNT_DETAILS, and only the title tells them apart.
     */
    DEPOT_DETAILS(
        R.string.nbf_quick_launch_widget_title_depot_details,
        R.drawable.nbf_ic_card_info
    ),
    DEPOT_ACTIONS(
        R.string.nbf_quick_launch_widget_title_depot_actions,
        R.drawable.nbf_ic_bar_chart_m
    ),
    S_INVEST(R.string.nbf_quick_launch_widget_title_s_invest, R.drawable.nbf_ic_s_invest_m),
    SHARE(R.string.nbf_quick_launch_widget_title_share, R.drawable.nbf_ic_paperplane_m),
    INTEREST_INFO(
        R.string.nbf_quick_launch_widget_title_interest_info,
        R.drawable.nbf_ic_percent_s
    ),
    EXEMPTION_INFO(
        R.string.nbf_quick_launch_widget_title_exemption_info,
        R.drawable.nbf_ic_standard_sheet_arrow_m
    ),
    AVAILABLE_AMOUNT(
        R.string.nbf_quick_launch_widget_title_available_amount,
        R.drawable.nbf_ic_eurocoin_s
    ),
    LOGIN_DATA(
        R.string.nbf_quick_launch_widget_title_login_data,
        R.drawable.nbf_ic_standard_user_settings_m
    ),
    CARD_CONTROL(
        R.string.nbf_quick_launch_widget_title_card_control,
        R.drawable.nbf_ic_card_settings_m
    ),

    /**
     * Takes its title from the services accounting string rather than a quick-launch widget
     * string, so editing that text also changes it wherever else that resource is shown.
     */
    ACCOUNTING(
        R.string.nbf_services_accounting_title,
        R.drawable.nbf_ic_in_tray_empty_m,
    ),
    SUSTAINABILITY(
        R.string.nbf_quick_launch_widget_title_sustainability,
        R.drawable.nbf_ic_sustainability_leaf_m,
    ),
    /**
     * Uses the same user-settings drawable as LOGIN_DATA.
     */
    USER_MANAGEMENT(
        R.string.nbf_quick_launch_widget_title_user_management,
        R.drawable.nbf_ic_standard_user_settings_m,
    ),
    CORPORATE_CREDIT_RATING(
        R.string.nbf_quick_launch_widget_title_corporate_credit_rating,
        R.drawable.nbf_ic_two_documents_check_badge_check_m,
    ),
    CORPORATE_CUSTOMER_ONBOARDING(
        R.string.nbf_quick_launch_widget_title_open_business_account,
        R.drawable.nbf_card_user_legal_m,
    ),

    /**
     * Takes its title from the profile notifications postbox string, and PFM below uses the PFM
     * screen title.
     */
    POSTBOX(
        R.string.nbf_profile_notifications_item_postbox,
        R.drawable.nbf_ic_email_m
    ),
    PFM(
        R.string.nbf_pfm_title,
        R.drawable.nbf_ic_pie_m
    ),
    /**
     * Unlike the entries above, this one is labelled with the widget's customize string.
     */
    CUSTOMIZE(
        R.string.nbf_quick_launch_widget_customize,
        R.drawable.nbf_ic_settings_m
    );

    companion object {

        /**
         * Returns the entry named [value], or null if [value] is null or names no entry.
         */
        fun safeValueOf(value: String?): NbfQuickLaunchTarget? {
            // Stays null unless valueOf succeeds, which makes null the result for a null argument
            // and for an unknown name.
            var result: NbfQuickLaunchTarget? = null
            try {
                // valueOf matches the exact, case-sensitive entry name, so "SEND_MONEY" resolves
                // but "send_money" throws and yields null; renaming an entry makes strings holding
                // the old name resolve to null.
                value?.let { result = valueOf(it) }
            } catch (exception: Exception) {
                // no entry with this name
            }
            return result
        }
    }
}
