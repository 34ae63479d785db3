package com.jaldavik.mobile.android.core.inappwidgets.config

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

/**
 * wraps a class serializer (can be a polymorphic base class serializer) to change the default discriminator used during the json parsing.
 * use the wrapped serializer as a serializer for the base class in order to change the discriminator.
 */
@OptIn(ExperimentalSerializationApi::class)
class DiscriminatorChanger<T : Any>(
    private val tSerializer: KSerializer<T>,
    private val discriminator: String
) : KSerializer<T> {

    /**
     * Delegated so formats see the wrapped serializer's structure.
     */
    override val descriptor: SerialDescriptor get() = tSerializer.descriptor

    override fun serialize(encoder: Encoder, value: T) {
        // Usable only with Json; other formats fail with IllegalArgumentException.
        require(encoder is JsonEncoder)
        // Copies the caller's Json, keeping its module and settings, and changes only the
        // discriminator key.
        val element = Json(encoder.json) { classDiscriminator = discriminator }
            .encodeToJsonElement(tSerializer, value)
        encoder.encodeJsonElement(element)
    }

    override fun deserialize(decoder: Decoder): T {
        require(decoder is JsonDecoder)
        // The whole element is read first so the copied Json can decode it.
        val element = decoder.decodeJsonElement()
        return Json(decoder.json) { classDiscriminator = discriminator }
            .decodeFromJsonElement(tSerializer, element)
    }
}
