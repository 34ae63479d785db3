/*
 * Exposes the download use case as one read-only property.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.coredomain.usecase.DownloadUseCase

interface DownloadFacade {
    val downloadUseCase: DownloadUseCase
}
