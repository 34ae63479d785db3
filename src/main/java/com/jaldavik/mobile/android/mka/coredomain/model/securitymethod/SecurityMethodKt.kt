/*
 * Flattens security methods into selections, one per TAN medium, or one with a null medium name
 * when a method has no media.
 */
@file:JvmName("SecurityMethodKt")

package com.jaldavik.mobile.android.mka.coredomain.model.securitymethod

fun List<SecurityMethod>.availableSelections(): List<SecurityMethodSelection> = ArrayList<SecurityMethodSelection>().apply {
    this@availableSelections.forEach { securityMethod ->
        addAll(if (securityMethod.tanMedia.isEmpty()) listOf(SecurityMethodSelection(securityMethod.tanMethod.id, null))
               else securityMethod.tanMedia.map { SecurityMethodSelection(securityMethod.tanMethod.id, it.name) }
        )
    }
}
