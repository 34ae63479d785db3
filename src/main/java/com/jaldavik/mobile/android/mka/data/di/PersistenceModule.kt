/*
 * Registers Koin singletons: a KeyValueStorage backed by the preferences file given at
 * construction, and a pretty-printing Gson built from a GsonBuilder bound elsewhere.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jaldavik.mobile.android.core.storage.keyvalue.KeyValueStorage
import com.jaldavik.mobile.android.core.storage.keyvalue.PreferenceKeyValueStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

class PersistenceModule(private val prefsFileName: String) {
    val module = module {
        single<KeyValueStorage> {
            PreferenceKeyValueStorage(
                androidContext(),
                prefsFileName
            )
        }
        // Resolution fails at runtime unless a loaded module binds a GsonBuilder under
        // "MKA_GSON_BUILDER".
        single(qualifier = named(PRETTY_GSON)) { providePrettyGson(get(named("MKA_GSON_BUILDER"))) }
    }

    /**
     * setPrettyPrinting changes the shared injected builder itself, not a copy.
     */
    private fun providePrettyGson(gsonBuilder: GsonBuilder): Gson {
        return gsonBuilder.setPrettyPrinting().create()
    }

    companion object {
        const val PRETTY_GSON = "PRETTY_GSON"
    }
}
