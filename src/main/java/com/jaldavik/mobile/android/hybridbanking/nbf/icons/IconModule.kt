/*
 * Builds a Koin module that wires an icon loader to an SVG memory cache whose size the caller
 * chooses.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.icons

import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.facades.MkaFacade
import com.jaldavik.smob.android.icon.ImageLoader
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

class IconModule(private val iconCacheSize: Int) {
    /**
     * Read once, when IconModule is constructed, not when Koin resolves the loader.
     */
    private val mkaFacade: MkaFacade = MkaLib.facade

    val module: Module = module {

        // Returns the same MkaIconLoader singleton under the "mka" qualifier, typed as
        // ImageLoader.
        single(named(IMAGE_LOADER_MKA)) { get<MkaIconLoader>() as ImageLoader }
        single {
            MkaIconLoader(
                mkaFacade.icon.getIconByIdUseCase,
                get<SVGMemoryCache>()
            )
        }
        // The loader holds this single cache instance.
        single { SVGMemoryCache(iconCacheSize) }
    }

    companion object {
        const val IMAGE_LOADER_MKA = "mka"
    }
}
