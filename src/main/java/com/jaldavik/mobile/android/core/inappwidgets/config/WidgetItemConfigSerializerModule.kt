/*
 * Registers the concrete WidgetItemConfig implementations that polymorphic decoding can produce.
 * The config provider's Json instance uses this module.
 */
package com.jaldavik.mobile.android.core.inappwidgets.config

import com.jaldavik.mobile.android.core.inappwidgets.consultant.ConsultantWidgetItemConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * Configure the polymorphic serialization of [WidgetItemConfig]
 */
@OptIn(ExperimentalSerializationApi::class)
internal val widgetItemConfigSerializerModule = SerializersModule {

    polymorphic(WidgetItemConfig::class) {
        // This is the only registered subclass, so an entry whose discriminator names any other
        // type fails to decode.
        subclass(ConsultantWidgetItemConfig::class)
    }
}
