/*
 * Pairs a string id with an icon string, both non-null.
 */
package com.jaldavik.mobile.android.mka.domain.model.icon

data class Icon(
    val id: String,
    val icon: String,
)
