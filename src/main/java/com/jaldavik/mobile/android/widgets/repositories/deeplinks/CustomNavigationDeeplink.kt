/*
 * Presents a custom navigation item as a Deeplink, using its label, its url as text (null when
 * there is none) and an icon chosen from the label.
 */
package com.jaldavik.mobile.android.widgets.repositories.deeplinks

import android.content.Context
import com.jaldavik.mobile.android.sfpcontent.response.CustomNavigationItem
import com.jaldavik.smob.android.R

class CustomNavigationDeeplink(
    val item: CustomNavigationItem,
    val context: Context,
) : Deeplink(
    item.label,
    getIconForText(item.label, context),
    item.url?.toString(),
    false,
    null,
    null,
) {
    companion object {
        fun getIconForText(text: String, context: Context): Int {
            // Both sides are lowercased, so a label equal to dashboard_mobiles_bezahlen in any
            // letter case gets its own icon. Every other label gets the default icon.
            return when (text.lowercase()) {
                context.getString(R.string.dashboard_mobiles_bezahlen).lowercase() -> {
                    R.drawable.nbf_ic_sk_lines_m
                }

                else -> {
                    R.drawable.icon_start_sparkasse
                }
            }
        }
    }
}
