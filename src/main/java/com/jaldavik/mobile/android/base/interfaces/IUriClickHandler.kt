/*
 * Contract pairing an optional target Uri with a click action that needs a Context.
 */
package com.jaldavik.mobile.android.base.interfaces

import android.content.Context
import android.net.Uri

interface IUriClickHandler {
    val url: Uri?
    fun onClick(context: Context)
}
