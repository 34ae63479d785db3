/*
 * Maps each platform constant to a numeric id; Android is the only constant.
 */
package com.jaldavik.mobile.android.appvantage.domain.model.channel

enum class SfcPlatform(val id: Int) {
    Android(3)
}
