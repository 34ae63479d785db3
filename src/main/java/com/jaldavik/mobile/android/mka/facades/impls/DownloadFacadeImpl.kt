/*
 * Exposes the download facade's single use case through an MkaKoin property delegate instead of a
 * constructor argument.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.coredomain.usecase.DownloadUseCase
import com.jaldavik.mobile.android.mka.facades.DownloadFacade

class DownloadFacadeImpl : DownloadFacade {

    override val downloadUseCase: DownloadUseCase by MkaKoin()
}
