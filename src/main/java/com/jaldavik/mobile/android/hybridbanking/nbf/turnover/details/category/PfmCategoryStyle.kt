/*
 * Maps each numeric category code from the backend to an icon, a colour and a flag for whether the
 * category appears in the list. ofId turns a code into its style and falls back to UNCATEGORIZED
 * for codes that are not known.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.category

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.jaldavik.mobile.android.mkabanking.R

/**
 * id must be unique, because ofId returns the first constant with a matching id. visibleInList
 * defaults to true; only UNCATEGORIZED and EXPENSES set it to false.
 */
enum class PfmCategoryStyle(
    val id: Int,
    @DrawableRes val drawableRes: Int,
    @ColorRes val colorRes: Int,
    val visibleInList: Boolean = true,
) {
    /** BACKEND-CODE: 26 */
    FOOD(26, R.drawable.nbf_ic_shopping_cart_s, R.color.nbf_category_01),

    /** BACKEND-CODE: 27 */
    CLOTHING(27, R.drawable.nbf_ic_tshirt_s, R.color.nbf_category_02),

    /** BACKEND-CODE: 14 */
    SHOPPING(14, R.drawable.nbf_ic_bag_s, R.color.nbf_category_03),

    /** BACKEND-CODE: 13 */
    LIVING(13, R.drawable.nbf_ic_house_tree_s, R.color.nbf_category_16),

    /** BACKEND-CODE: 28 */
    TELECOMMUNICATION(28, R.drawable.nbf_ic_call_s, R.color.nbf_category_05),

    /** BACKEND-CODE: 19 */
    MOBILITY(19, R.drawable.nbf_ic_bus_s, R.color.nbf_category_06),

    /** BACKEND-CODE: 20 */
    TRAVEL(20, R.drawable.nbf_ic_world_s, R.color.nbf_category_13),

    /** BACKEND-CODE: 15 */
    ENTERTAINMENT(15, R.drawable.nbf_ic_mask_s, R.color.nbf_category_12),

    /** BACKEND-CODE: 16 */
    SPORT(16, R.drawable.nbf_ic_ball_s, R.color.nbf_category_04),

    /** BACKEND-CODE: 17 */
    HEALTH(17, R.drawable.nbf_ic_heart_diagram_s, R.color.nbf_category_14),

    /** BACKEND-CODE: 18 */
    EDUCATION(18, R.drawable.nbf_ic_bachelor_cap_s, R.color.nbf_category_07),

    /** BACKEND-CODE: 10 */
    INCOME(10, R.drawable.nbf_ic_hand_euro_badge_s, R.color.nbf_category_15),

    /** BACKEND-CODE: 11 */
    INVESTMENT(11, R.drawable.nbf_ic_piggy_bank_s, R.color.nbf_category_09),

    /** BACKEND-CODE: 12 */
    INSURANCE(12, R.drawable.nbf_ic_shield_check_s, R.color.nbf_category_10),

    /** BACKEND-CODE: 22 */
    CASH(22, R.drawable.nbf_ic_two_eurocoins_s, R.color.nbf_category_11),

    /** BACKEND-CODE: 21 */
    TAXES(21, R.drawable.nbf_ic_paragraph_s, R.color.nbf_category_08),

    /** BACKEND-CODE: 23 */
    OTHERS(23, R.drawable.nbf_ic_paperclip_s, R.color.nbf_category_17),

    /** BACKEND-CODE: 24 */
    UNCATEGORIZED(24, R.drawable.nbf_ic_stop_s, R.color.nbf_category_18, false),

    /** BACKEND-CODE: 25 */
    NOT_EVALUATED(25, R.drawable.nbf_ic_stop_s, R.color.nbf_category_19),

    /** BACKEND-CODE: 98 */
    EXPENSES(98, R.drawable.nbf_ic_euro_coin_lines_s, R.color.nbf_category_20, false),
    /**
     * Ends the constant list; the semicolon is required before the companion object.
     */
    ;

    companion object {
        /**
         * Scans all constants in declaration order. An unknown id such as 99 or 0 returns
         * UNCATEGORIZED, so unknown codes also get its hidden flag and stop icon.
         */
        fun ofId(id: Int): PfmCategoryStyle = values().firstOrNull { it.id == id } ?: UNCATEGORIZED
    }
}
