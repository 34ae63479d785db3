/*
 * Provides the WidgetItemConfig serializer: polymorphic serialization whose class discriminator
 * key is replaced by DiscriminatorChanger.
 */
package com.jaldavik.mobile.android.core.inappwidgets.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import app.strings.O

private const val WIDGET_CONFIG_DISCRIMINATOR = "name"

object WidgetItemConfigDiscriminatorChanger :
    KSerializer<WidgetItemConfig> by DiscriminatorChanger(PolymorphicSerializer(WidgetItemConfig::class), O.a(8303))
