/*
 * Gson collection type for service entries. Its Deserializer walks a JSON array and keeps only the
 * entries it recognizes. The element-typed overrides simply forward to ArrayList.
 */
package com.jaldavik.mobile.android.appvantage.data.model.channel

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class SfcChannelMultiResponseServiceCollectionDto : ArrayList<SfcChannelMultiResponseServiceDto>() {

  override fun contains(element: SfcChannelMultiResponseServiceDto): Boolean = super.contains(element)

  override fun indexOf(element: SfcChannelMultiResponseServiceDto): Int = super.indexOf(element)

  override fun lastIndexOf(element: SfcChannelMultiResponseServiceDto): Int = super.lastIndexOf(element)

  override fun remove(element: SfcChannelMultiResponseServiceDto): Boolean = super.remove(element)

  override fun removeAt(index: Int): SfcChannelMultiResponseServiceDto = super.removeAt(index)

  class Deserializer : JsonDeserializer<SfcChannelMultiResponseServiceCollectionDto> {
    override fun deserialize(
      json: JsonElement?,
      typeOfT: Type?,
      context: JsonDeserializationContext?,
    ): SfcChannelMultiResponseServiceCollectionDto = SfcChannelMultiResponseServiceCollectionDto().apply {
      // A null element yields an empty collection. A non-array, or any element that is not an
      // object, makes Gson throw.
      json?.asJsonArray?.forEach { jsonElement ->
        jsonElement.asJsonObject.apply {
          // Elements without an IKEA key are dropped. Each match is parsed with a fresh Gson
          // instance rather than the passed context.
          if (has("IKEA")) {
            add(Gson().fromJson(get("IKEA"), SfcIkeaChannelMultiResponseServiceDto::class.java))
          }
        }
      }
    }
  }
}
