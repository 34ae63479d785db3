/*
 * Holds media type strings as compile-time constants in a companion object, so callers read them
 * as ContentTypes.APPLICATION_JSON without creating an instance.
 */
package com.jaldavik.mobile.android.mka.coredata.utils

@Suppress("unused")
class ContentTypes {

    companion object {

        const val APPLICATION_APL_V1_PLUS_JSON = "application/apl.universal.ui.v1+json"

        const val APPLICATION_JSON = "application/json"

        const val APPLICATION_OCTET_STREAM = "application/octet-stream"
        const val APPLICATION_OSPLUS_V4_PLUS_JSON = "application/osplus.mkg.v4+json"
        const val APPLICATION_OSPLUS_V5_PLUS_JSON = "application/osplus.mkg.v5+json"
    }
}
