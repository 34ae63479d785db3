/*
 * Fetches custom navigation items from the content interface and returns them as a typed list.
 */
package com.jaldavik.mobile.android.usecases

import android.content.Context

import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface
import com.jaldavik.mobile.android.sfpcontent.response.CustomNavigationItem

class GetSfpContentCustomNavigationItemsUseCase(
    private val context: Context,
    private val sfpContent: SfpContentInterface,
) {

    @Suppress("UNCHECKED_CAST")
    fun execute(): List<CustomNavigationItem> {
        // 'as?' checks only that the result is a List, since element types are erased; a null or
        // non-list result yields an empty list.
        return (sfpContent.getCustomNavigationItems(context) as? List<CustomNavigationItem>) ?: emptyList()
    }
}
