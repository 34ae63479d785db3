/*
 * Wraps a list of navigation items and stores the given status and hash through the Versioned base
 * setters.
 */
package com.jaldavik.mobile.android.sfpcontent.response

import com.jaldavik.mobile.android.base.app.Status

class CustomNavigation(
    status: Status,
    hash: String?,
    var items: List<CustomNavigationItem>,
) : Versioned() {
    init {
        setStatus(status)
        setHash(hash)
    }
}
