/*
 * Kinds of FAQ entry; BUTTON entries get their own click handling in the adapter.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.faq

enum class FaqType {
    TOP, ALL, BUTTON
}
