/*
 * Groups raw account type numbers into display categories, each with an id, a string resource and
 * a sort priority. fromAccountType maps the known type codes, and any unknown code becomes OTHER.
 * getPrioritisedCategoryIds lists the category ids ordered by priority.
 */
package com.jaldavik.mobile.android.widgets.repositories.account

import androidx.annotation.StringRes
import com.jaldavik.smob.android.R

enum class AccountCategory(val id: Int, @StringRes val nameResId: Int, val priority: Int) {
    GIRO_CC(1, R.string.nbf_account_list_widget_group_type_giro_cc, 0),
    SAVINGS(2, R.string.nbf_account_list_widget_group_type_savings, 1),
    DEPOT(3, R.string.nbf_account_list_widget_group_type_depot, 2),
    LOAN(4, R.string.nbf_account_list_widget_group_type_loan, 3),
    HOME_SAVINGS(5, R.string.nbf_account_list_widget_group_type_home_savings, 4),
    INSURANCE(6, R.string.nbf_account_list_widget_group_type_insurance, 5),
    ASSETS(7, R.string.nbf_account_list_widget_group_type_assets, 6),
    OTHER(8, R.string.nbf_account_list_widget_group_type_other, 7);

    companion object {
        @JvmStatic
        fun fromAccountType(type: Int) =
            when (type) {
                1, // Girokonto
                7 -> GIRO_CC // Internes Verrechnungskonto

                3, // Tagesgeldkonto
                4, // Festgeldkonto
                18 -> SAVINGS // Sparkonto

                5, // Wertpapierkonto
                20 -> DEPOT // WPPF Depot

                6 -> LOAN // Darlehenskonto

                10, // Bauspar Konto
                19 -> HOME_SAVINGS // Bauspar Darlehenskonto

                else -> OTHER
            }

        /**
         * With priorities 0 to 7 in declaration order this yields [1, 2, 3, 4, 5, 6, 7, 8];
         * sorting by priority rather than by declaration keeps the order tied to the priority
         * values.
         */
        fun getPrioritisedCategoryIds(): List<Int> = values().sortedBy { it.priority }.map { it.id }
    }
}
