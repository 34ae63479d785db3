/*
 * Builds a Koin module that supplies presentation helpers: a German-locale date formatter, IBAN
 * and turnover-search utilities, a clock in the device's default time zone, resource and context
 * providers, and a named zip directory. Factories give a new instance per request, while singles
 * are shared.
 */
package com.jaldavik.mobile.android.mka.presentation.di

import android.content.Context
import com.jakewharton.threetenabp.AndroidThreeTen
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.core.types.SFOffsetClock
import com.jaldavik.mobile.android.mka.presentation.providers.ContextProvider
import com.jaldavik.mobile.android.mka.presentation.providers.ContextProviderImpl
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProviderImpl
import com.jaldavik.mobile.android.mka.presentation.utils.IbanUtils
import com.jaldavik.mobile.android.mka.presentation.utils.LocalizedSFDateTimeFormatter
import com.jaldavik.mobile.android.mka.presentation.utils.SearchTurnoverUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.io.File
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.ZoneId

class SharedPresentationModule(
    context: Context,
    private val zipFilesDir: String
) {

    init {
        // Runs at construction, so the time-zone data is ready before any clock resolves a ZoneId.
        AndroidThreeTen.init(context)
    }

    val module: Module = module {
        factory<SFDateTimeFormatter> { LocalizedSFDateTimeFormatter(Locale.GERMANY) }

        factory { IbanUtils(transferValidator = get()) }

        single<SFClock> {
            // The lambda reads the device's default time zone each time it is called, not once
            // when the clock is created.
            SFOffsetClock(zoneIdProvider = {
                ZoneId.of(
                    TimeZone.getDefault().id
                )
            })
        }

        single<ResourceProvider> { ResourceProviderImpl(context = androidContext()) }
        single<ContextProvider> { ContextProviderImpl(context = androidContext()) }

        // Consumers must ask for this File with named(ZIP_FILES_DIR).
        single<File>(qualifier = named(ZIP_FILES_DIR)) {
            provideZipFilesDir(
                context = androidContext()
            )
        }

        factory { SearchTurnoverUtils(dateTimeFormatter = get()) }
    }

    private fun provideZipFilesDir(context: Context): File {
        val zipFilesDir = File(context.filesDir, zipFilesDir)
        // Only the last path segment is created, since filesDir already exists. A directory that
        // is already there is reused.
        zipFilesDir.mkdir()
        return zipFilesDir
    }

    companion object {
        const val ZIP_FILES_DIR = "ZIP_FILES_DIR"
    }
}
