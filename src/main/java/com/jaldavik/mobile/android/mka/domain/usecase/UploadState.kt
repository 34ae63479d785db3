/*
 * Models an upload's state as either Uploading, which carries an Int progress, or the data-less
 * Processing singleton.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import app.strings.O

sealed class UploadState {
    data class Uploading(val progress: Int) : UploadState() {
        override fun toString(): String = O.a(10362) + progress + ")"
    }

    object Processing : UploadState()
}
