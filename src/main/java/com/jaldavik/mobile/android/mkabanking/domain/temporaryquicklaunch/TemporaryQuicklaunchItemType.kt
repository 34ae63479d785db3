/*
 * Lists the kinds of temporary quick-launch item, each with an icon, a label resource and a
 * priority that decides which active item is shown, lower numbers first.
 */
package com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch

import com.jaldavik.mobile.android.mkabanking.R.drawable
import com.jaldavik.mobile.android.mkabanking.R.string

enum class TemporaryQuicklaunchItemType(
    val drawableRes: Int,
    val labelRes: Int,
    val priority: Int,
) {
    APP_TOUR(
        drawableRes = drawable.nbf_ic_sign_m,
        labelRes = string.mkb_temporary_quicklaunch_label_app_tour,
        priority = 0,
    ),
    FEATURE_AWARENESS(
        drawableRes = drawable.nbf_ic_rocket_m,
        labelRes = string.mkb_temporary_quicklaunch_label_feature_awareness,
        priority = 1,
    ),
    REVIEW(
        drawableRes = drawable.nbf_ic_two_arrow_back_m,
        labelRes = string.mkb_temporary_quicklaunch_label_review,
        priority = 2,
    ),
    ;

    companion object {

        /**
         * Turns a stored name back into a type and gives null for null input or an unknown name,
         * so bad stored values do not throw.
         */
        fun safeValueOf(value: String?) = value?.let {
            try {
                valueOf(it)
            } catch (exception: Exception) {
                null
            }
        }
    }
}
