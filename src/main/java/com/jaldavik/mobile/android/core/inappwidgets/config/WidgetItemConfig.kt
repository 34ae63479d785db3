package com.jaldavik.mobile.android.core.inappwidgets.config

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * Interface to hold the configuration of the item. (Base type)
 *
 * Implementations are serialized polymorphically with the discriminator set by
 * [WidgetItemConfigDiscriminatorChanger].
 */
@Polymorphic
@Serializable(with = WidgetItemConfigDiscriminatorChanger::class)
interface WidgetItemConfig {

    /**
     * Holds the settings specific to each widget implementation.
     */
    val data: WidgetConfig
}
