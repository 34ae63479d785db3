/*
 * Groups plain string constants in one object, and const val inlines them into callers at compile
 * time. The two SELECTED constants hold values spelled with CHOSEN, so any string compared against
 * them must use the CHOSEN form.
 */
package com.jaldavik.mobile.android

object Constants {
    const val EPI_CONSUMER_ID_KEY = "EPI_CONSUMER_ID"
    const val EPI_WALLET_ID_KEY = "EPI_WALLET_ID"
    const val EPI_PAYMENT_MEANS_ID_KEY = "EPI_PAYMENT_MEANS_ID"
    const val EPI_PAYMENT_SOURCE_ID_KEY = "EPI_PAYMENT_SOURCE_ID"
    const val EPI_SELECTED_ACCOUNT_ID = "EPI_CHOSEN_ACCOUNT_ID"
    const val EPI_SELECTED_ACCOUNT_DISPLAY_NAME = "EPI_CHOSEN_ACCOUNT_DISPLAY_NAME"
    const val EPI_ACCOUNT_ALIAS_SUFFIX_KEY = "EPI_ACCOUNT_ALIAS_SUFFIX"
    const val EPI_ONBOARDING_FINISHED_KEY = "EPI_ONBOARDING_FINISHED"
    const val ACCESS_TOKEN_KEY = "ACCESS_TOKEN"
    const val ACCESS_TOKEN_EXPIRATION_DATE_KEY = "ACCESS_TOKEN_EXPIRATION_DATE"
}
