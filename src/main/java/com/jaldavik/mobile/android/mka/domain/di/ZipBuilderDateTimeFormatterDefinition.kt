/*
 * Wraps the unqualified SFDateTimeFormatter from Koin in a ZipBuilderDateTimeFormatter and returns
 * it as that same type; the zip builder definition looks this type up under a named qualifier.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.mka.domain.utils.ZipBuilderDateTimeFormatter

import org.koin.core.definition.Definition

internal val ZipBuilderDateTimeFormatterDefinition: Definition<SFDateTimeFormatter> = {
    val timeFormatter = get<SFDateTimeFormatter>()

    ZipBuilderDateTimeFormatter(timeFormatter)
}
