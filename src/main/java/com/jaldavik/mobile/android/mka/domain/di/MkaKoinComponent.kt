package com.jaldavik.mobile.android.mka.domain.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import app.strings.O

/**
 * Koin-Komponente, die die Koin-Instanz aus [MkaKoinContext] nutzt.
 */
interface MkaKoinComponent : KoinComponent {
    /**
     * Throws IllegalStateException until MkaKoinContext.koinApp has been set.
     */
    override fun getKoin(): Koin = MkaKoinContext.koinApp?.koin
        ?: throw IllegalStateException(O.a(4922))
}
