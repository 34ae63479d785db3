/*
 * Defines quick-launch keys as string constants whose values equal their names, so the same text
 * can be stored and compared as a plain String.
 */
package com.jaldavik.mobile.android.mkabanking.domain.customizedquicklaunch

/**
 * const val values are inlined at compile time, so changing one changes what code compares
 * against, while text saved earlier keeps the old value.
 */
object CustomizableQuickLaunchItems {
    const val POSTBOX = "POSTBOX"
    const val S_INVEST = "S_INVEST"
    const val SEARCH_TRANSACTIONS = "SEARCH_TRANSACTIONS"
    const val SEND_MONEY = "SEND_MONEY"
    const val INTERNAL_TRANSFER = "INTERNAL_TRANSFER"
    const val REQUEST_MONEY = "REQUEST_MONEY"
    const val SEARCH_ATM = "SEARCH_ATM"
    const val LOCK_CARD = "LOCK_CARD"
    const val ACCOUNTING = "ACCOUNTING"
    const val SMS_TO_PUSH = "SMS_TO_PUSH"
    const val PFM = "PFM"
    const val USER_MANAGEMENT = "USER_MANAGEMENT"
    const val CORPORATE_CUSTOMER_ONBOARDING = "CORPORATE_CUSTOMER_ONBOARDING"
    const val CORPORATE_CREDIT_RATING = "CORPORATE_CREDIT_RATING"
    const val CARD_CONTROL = "CARD_CONTROL"
    const val SERVICE_CENTER = "SERVICE_CENTER"
    const val SUSTAINABILITY = "SUSTAINABILITY"
}
