/*
 * Builds the zip builder as a ZipBuilderImpl fed by protocol storage, a date-time formatter and a
 * clock, all resolved from Koin, and exposes it only through the ZipBuilder interface.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.core.protocols.ProtocolsStorage
import com.jaldavik.mobile.android.core.protocols.ZipBuilder
import com.jaldavik.mobile.android.core.protocols.internal.ZipBuilderImpl
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * The formatter lookup uses the qualifier name ZIP_BUILDER_DATE_TIME_FORMATTER, so it gets
 * whatever formatter is registered under that name rather than the default one; the string must
 * match the registration exactly.
 */
internal val ZipBuilderDefinition: Definition<ZipBuilder> = {
        val protocolsStorage = get<ProtocolsStorage>()
        val zipBuilderDateTimeFormatter = get<SFDateTimeFormatter>(named("ZIP_BUILDER_DATE_TIME_FORMATTER"))
        val sfClock = get<SFClock>()

        ZipBuilderImpl(
            protocolsStorage = protocolsStorage,
            dateTimeFormatter = zipBuilderDateTimeFormatter,
            clock = sfClock,
        )
}
