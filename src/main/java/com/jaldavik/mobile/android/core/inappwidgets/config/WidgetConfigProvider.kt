/*
 * Reads a named file from the app's assets as text and decodes it into WidgetItemConfigs. The Json
 * instance it uses knows the registered WidgetItemConfig subtypes.
 */
package com.jaldavik.mobile.android.core.inappwidgets.config

import android.content.Context
import java.io.IOException
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class WidgetConfigProvider : WidgetConfigProviderInterface {

    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json {
        // Without this module, polymorphic WidgetItemConfig entries could not be resolved to
        // concrete classes while decoding.
        serializersModule = widgetItemConfigSerializerModule
    }

    @Throws(IOException::class)
    override fun readDefaultConfigFile(context: Context, name: String): String =
        readFileFromAsset(context, name)

    @Throws(IOException::class)
    private fun readFileFromAsset(context: Context, name: String): String {
        val inputStream = context.assets.open(name)
        // use closes the stream after the whole text is read, even when reading throws.
        return inputStream.bufferedReader().use { it.readText() }
    }

    @Throws(IOException::class)
    override fun getConfig(context: Context, name: String): WidgetItemConfigs {
        return readFileFromAsset(context, name).let {
            json.decodeFromString(it)
        }
    }
}
