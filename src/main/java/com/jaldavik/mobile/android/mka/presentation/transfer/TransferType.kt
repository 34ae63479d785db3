/*
 * Lists the five kinds of transfer as constants of one enum.
 */
package com.jaldavik.mobile.android.mka.presentation.transfer

enum class TransferType {
    BANK_TRANSFER, INSTANT_PAYMENT, SCHEDULED_BANK_TRANSFER, STANDING_ORDER, INTERNAL_TRANSFER
}
