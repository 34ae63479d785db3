/*
 * Wire form of a key algorithm for kotlinx.serialization. The serialized value is the entry's
 * serial name rather than its Kotlin name. AlgSerializer encodes and decodes by ordinal, which
 * ties the enum's entry order to the serialNames array. fromDomainModel maps the domain ES256 and
 * RSA_OAEP to the entries of the same name.
 */
package com.jaldavik.mobile.android.epi.data.model

import com.jaldavik.mobile.android.epi.domain.model.Alg as DomainAlg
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

@Serializable(with = AlgSerializer::class)
enum class Alg {
    ES256,

    RSA_OAEP,

    RSA_OAEP_256;

    companion object {
        fun fromDomainModel(alg: DomainAlg) = when (alg) {
            DomainAlg.ES256 -> ES256
            DomainAlg.RSA_OAEP -> RSA_OAEP
        }
    }
}

// Enum serializer using the serial names of the entries, in declaration order.
internal object AlgSerializer : KSerializer<Alg> {
    /**
     * Index i names the entry with ordinal i, so reordering either list silently swaps names. For
     * example, RSA_OAEP_256 has ordinal 2 and is written as "RSA-OAEP-256".
     */
    private val serialNames = arrayOf("ES256", O.a(13509), "RSA-OAEP-256")

    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("com.jaldavik.mobile.android.epi.data.model.Alg", SerialKind.ENUM) {
            serialNames.forEach { serialName ->
                element(
                    serialName,
                    buildSerialDescriptor(
                        "com.jaldavik.mobile.android.epi.data.model.Alg.$serialName",
                        StructureKind.OBJECT
                    )
                )
            }
        }

    override fun serialize(encoder: Encoder, value: Alg) {
        // Writes the ordinal, and the encoder turns it into the element name at that index in the
        // descriptor.
        encoder.encodeEnum(descriptor, value.ordinal)
    }

    override fun deserialize(decoder: Decoder): Alg {
        val index = decoder.decodeEnum(descriptor)
        // An index with no matching entry, such as 3 when there are three entries, is rejected
        // with an exception instead of returning null.
        return Alg.values().getOrNull(index)
            ?: throw SerializationException("$index is no valid index of ${descriptor.serialName}")
    }
}
