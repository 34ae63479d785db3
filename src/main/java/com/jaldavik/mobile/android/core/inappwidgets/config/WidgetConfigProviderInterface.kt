package com.jaldavik.mobile.android.core.inappwidgets.config

import android.content.Context
import java.io.IOException

/**
 * Interface to read and parse the asset file as WidgetItemConfigs
 */
interface WidgetConfigProviderInterface {

    /**
     * Reads the [name] file from the asset folder.
     */
    @Throws(IOException::class)
    fun readDefaultConfigFile(context: Context, name: String): String

    /**
     * Read and parse the config file as WidgetItemConfigs
     */
    @Throws(IOException::class)
    fun getConfig(context: Context, name: String): WidgetItemConfigs
}
