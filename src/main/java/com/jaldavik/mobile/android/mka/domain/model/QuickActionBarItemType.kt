/*
 * Lists the item types a quick action bar can show.
 */
package com.jaldavik.mobile.android.mka.domain.model

enum class QuickActionBarItemType {
    BANK_TRANSFER,
    BANKING,
    ACCOUNT_DETAILS,
    INTERNAL_TRANSFER
}
