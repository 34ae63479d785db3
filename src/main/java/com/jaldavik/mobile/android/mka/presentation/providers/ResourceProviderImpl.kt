/*
 * Answers each lookup by delegating to the held Context or its Resources, spreading any vararg
 * format arguments into the platform call.
 */
package com.jaldavik.mobile.android.mka.presentation.providers

import android.content.Context

import com.jaldavik.mobile.android.mka.sharedpresentation.R

class ResourceProviderImpl(
    private val context: Context
) : ResourceProvider {

    override fun getText(resId: Int): CharSequence = context.getText(resId)

    override fun getString(resId: Int): String =
        context.getString(resId)

    override fun getString(resId: Int, vararg formatArgs: Any): String =
        context.getString(resId, *formatArgs)

    override fun getQuantityString(pluralId: Int, quantity: Int, vararg formatArgs: Any): String =
        context.resources.getQuantityString(pluralId, quantity, *formatArgs)

    /**
     * Reads a boolean resource, so the answer follows the resource qualifiers of the current
     * configuration.
     */
    override fun isTablet(): Boolean =
        context.resources.getBoolean(R.bool.isTablet)

}
