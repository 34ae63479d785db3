/*
 * Converts ResolvePaymentResponse to and from JSON objects with Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed option table and buffers its value in a local.
 * It then builds the object through the primary constructor, or through Kotlin's default-argument
 * constructor when bic was absent; that constructor is found by reflection and cached in
 * constructorRef. toJson writes all seven properties in a fixed key order.
 */
package net.melviren.android.bank.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResolvePaymentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResolvePaymentResponse>() {
    /**
     * This order fixes the index selectName returns, from 0 for requesterUri to 6 for status, and
     * it must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requesterUri", "recipient",
        "iban", "bic", "amount", "purpose", "status")

    /**
     * Shared by the six required properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "requesterUri")

    /**
     * Used only for bic, the one property that accepts JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bic")

    /**
     * Set the first time the default-argument constructor is needed, then reused; volatile so
     * other threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<ResolvePaymentResponse>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ResolvePaymentResponse").append(')')
    }

    /**
     * When a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ResolvePaymentResponse {
        var requesterUri: String? = null
        var recipient: String? = null
        var iban: String? = null
        var bic: String? = null
        var amount: String? = null
        var purpose: String? = null
        var status: String? = null
        // Tracks which parameters still need their default. It starts with every bit set, and bit
        // 3 (value 8) belongs to bic, the fourth constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options come back as -1.
            when (reader.selectName(options)) {
                // A required key holding null is rejected here at once; a key that never appears
                // is caught only after the object is fully read.
                0 -> requesterUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requesterUri",
                        "requesterUri", reader)
                1 -> recipient = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipient",
                        "recipient", reader)
                2 -> iban = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iban", "iban",
                        reader)
                3 -> {
                    bic = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3: -1 and 0xfffffff7 gives 0xfffffff7 (-9), marking bic as
                    // supplied even when its value is an explicit null.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                        "amount", reader)
                5 -> purpose = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purpose",
                        "purpose", reader)
                6 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                -1 -> {
                    // Both the name and its value must be consumed so the reader lands on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return if (mask0 == 0xfffffff7.toInt()) {
            ResolvePaymentResponse(
                requesterUri = requesterUri ?: throw Util.missingProperty("requesterUri",
                        "requesterUri", reader),
                recipient = recipient ?: throw Util.missingProperty("recipient", "recipient", reader),
                iban = iban ?: throw Util.missingProperty("iban", "iban", reader),
                bic = bic,
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                purpose = purpose ?: throw Util.missingProperty("purpose", "purpose", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader)
            )
        } else {
            // The looked-up signature is seven strings, the int mask and a
            // DefaultConstructorMarker.
            val localConstructor: Constructor<ResolvePaymentResponse> = this.constructorRef ?:
                    ResolvePaymentResponse::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Because bit 3 is still set, Kotlin substitutes bic's declared default, and the
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                requesterUri ?: throw Util.missingProperty("requesterUri", "requesterUri", reader),
                recipient ?: throw Util.missingProperty("recipient", "recipient", reader),
                iban ?: throw Util.missingProperty("iban", "iban", reader),
                bic,
                amount ?: throw Util.missingProperty("amount", "amount", reader),
                purpose ?: throw Util.missingProperty("purpose", "purpose", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                mask0,
                null
            )
        }
    }

    /**
     * A null value is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ResolvePaymentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requesterUri")
        stringAdapter.toJson(writer, value_.requesterUri)
        writer.name("recipient")
        stringAdapter.toJson(writer, value_.recipient)
        writer.name("iban")
        stringAdapter.toJson(writer, value_.iban)
        writer.name("bic")
        nullableStringAdapter.toJson(writer, value_.bic)
        writer.name("amount")
        stringAdapter.toJson(writer, value_.amount)
        writer.name("purpose")
        stringAdapter.toJson(writer, value_.purpose)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
