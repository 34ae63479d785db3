/*
 * Wire form of the elliptic curve name for kotlinx.serialization. The curve has a single entry,
 * P_256. CrvSerializer writes it by ordinal, so the descriptor element at index 0 supplies its
 * serial name. Decoding reverses this through the same index.
 */
package com.jaldavik.mobile.android.epi.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import app.strings.O

@Serializable(with = CrvSerializer::class)
enum class Crv {
    P_256
}

// Enum serializer using the serial names of the entries, in declaration order.
internal object CrvSerializer : KSerializer<Crv> {
    /**
     * Must list exactly one name per entry, in entry order, because ordinals index into this
     * array.
     */
    private val serialNames = arrayOf(O.a(13353))

    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("com.jaldavik.mobile.android.epi.data.model.Crv", SerialKind.ENUM) {
            serialNames.forEach { serialName ->
                element(
                    serialName,
                    buildSerialDescriptor(
                        "com.jaldavik.mobile.android.epi.data.model.Crv.$serialName",
                        StructureKind.OBJECT
                    )
                )
            }
        }

    override fun serialize(encoder: Encoder, value: Crv) {
        // P_256 has ordinal 0, so it is always written as the first descriptor element.
        encoder.encodeEnum(descriptor, value.ordinal)
    }

    override fun deserialize(decoder: Decoder): Crv {
        val index = decoder.decodeEnum(descriptor)
        // Only index 0 resolves to an entry. Any other decoded index raises
        // SerializationException.
        return Crv.values().getOrNull(index)
            ?: throw SerializationException("$index is no valid index of ${descriptor.serialName}")
    }
}
