/*
 * Holds a consultant's name, optional image bytes and institute name; any field may be null.
 */
package com.jaldavik.mobile.android.core.inappwidgets.consultant.domain

import com.jaldavik.mobile.android.core.inappwidgets.util.BitmapByteArray

data class ConsultantPresentationData(
    val consultantName: String?,
    val consultantImage: BitmapByteArray?,
    val instituteName: String?
) {
}
