/*
 * Supplies Koin with a GsonBuilder that can already read and write the threeten backport
 * LocalDate, LocalTime and LocalDateTime types. It returns the builder rather than a Gson, so
 * callers can add more settings before create().
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.google.gson.GsonBuilder
import com.jaldavik.mobile.android.mka.coredomain.typeadapters.LocalDateAdapter
import com.jaldavik.mobile.android.mka.coredomain.typeadapters.LocalDateTimeAdapter
import com.jaldavik.mobile.android.mka.coredomain.typeadapters.LocalTimeAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

object GsonBuilderFactory : Function2<Scope, ParametersHolder, GsonBuilder> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): GsonBuilder {
        // registerTypeAdapter binds each adapter to exactly that class, and fresh adapter
        // instances are made on every invocation.
        return GsonBuilder()
            .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
            .registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter())
            .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
    }
}
