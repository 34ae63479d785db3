package com.jaldavik.mobile.android.mka

import com.jaldavik.mobile.android.mka.domain.di.MkaKoinComponent
import kotlin.reflect.KProperty
import org.koin.core.Koin

/**
 * The library's own Koin, for code outside its modules: `val x: Type by MkaKoin()` looks the
 * type up in the root scope on every read.
 */
class MkaKoin : MkaKoinComponent {

    @get:JvmName("koinOfLibrary")
    val koin: Koin
        get() = getKoin()

    inline operator fun <reified T : Any> getValue(thisRef: Any?, property: KProperty<*>): T =
        getKoin().get(T::class)
}
