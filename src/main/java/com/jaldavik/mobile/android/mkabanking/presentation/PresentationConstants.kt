/*
 * Compile-time constants shared by the presentation layer: a help page address and a position
 * value.
 */
package com.jaldavik.mobile.android.mkabanking.presentation

object PresentationConstants {

    const val TAN_DESCRIPTION_WEB_URL = "https://www.bank.example/service/sicherheit-im-internet/tan-verfahren.html#chiptan"

    const val ADD_AMOUNT_PENULTIMATE_CURRENCY_POSITION = 2
}
