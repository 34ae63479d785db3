/*
 * Converts between JSON objects and PaymentRequestResponse using Moshi. fromJson matches each
 * field name against a fixed option table and reads each value through one of two string adapters.
 * It then builds the object with the regular constructor, or, when "bic" was absent, with a
 * reflective constructor that applies the default for bic. toJson writes the same eight names back
 * in a fixed order. Both adapters come from the Moshi instance passed in, and the reflective
 * constructor is cached across calls.
 */
package net.melviren.android.core.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PaymentRequestResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentRequestResponse>() {
  /**
   * The order of these names sets the index that selectName returns, so it must match the when
   * branches in fromJson: "paymentProvider" is 0 and "status" is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paymentProvider",
      "requesterUri", "recipient", "iban", "bic", "amount", "purpose", "status")

  /**
   * Used for paymentProvider, requesterUri and bic, the three fields that accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "paymentProvider")

  /**
   * Used for the five required fields. A JSON null read through it is turned into an
   * unexpectedNull error by fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "recipient")

  /**
   * Filled on the first read that lacks "bic" and reused after that. Concurrent first reads may
   * each look it up before one of them stores it.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentRequestResponse>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PaymentRequestResponse").append(')') }

  public override fun fromJson(reader: JsonReader): PaymentRequestResponse {
    var paymentProvider: String? = null
    var requesterUri: String? = null
    var recipient: String? = null
    var iban: String? = null
    var bic: String? = null
    var amount: String? = null
    var purpose: String? = null
    var status: String? = null
    // Holds one bit per defaulted parameter and starts with all bits set. Only bit 4 (0x10, for
    // bic) is ever cleared, and only when bic is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paymentProvider = nullableStringAdapter.fromJson(reader)
        1 -> requesterUri = nullableStringAdapter.fromJson(reader)
        2 -> recipient = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipient",
            "recipient", reader)
        3 -> iban = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iban", "iban",
            reader)
        // bic is read even when its JSON value is null, so an explicit null still clears the bit
        // and yields null rather than the default.
        4 -> {
          bic = nullableStringAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0x10.inv()
        }
        5 -> amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        6 -> purpose = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purpose",
            "purpose", reader)
        7 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with bic present, -1 and ~0x10 gives 0xffffffef (-17), which takes the
    // direct-constructor path; without bic, mask0 stays -1. A required field missing from the
    // object throws missingProperty in either branch, while paymentProvider and requesterUri
    // simply stay null when absent.
    if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PaymentRequestResponse(
        paymentProvider = paymentProvider,
        requesterUri = requesterUri,
        recipient = recipient ?: throw Util.missingProperty("recipient", "recipient", reader),
        iban = iban ?: throw Util.missingProperty("iban", "iban", reader),
        bic = bic,
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        purpose = purpose ?: throw Util.missingProperty("purpose", "purpose", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
      )
    } else {
      // Not every defaulted parameter was read: use the synthetic constructor with the mask
      val localConstructor: Constructor<PaymentRequestResponse> = this.constructorRef ?:
          PaymentRequestResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bit 4 still being set in mask0 tells the constructor to use the declared default for bic.
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(paymentProvider, requesterUri,
          recipient ?: throw Util.missingProperty("recipient", "recipient", reader),
          iban ?: throw Util.missingProperty("iban", "iban", reader), bic,
          amount ?: throw Util.missingProperty("amount", "amount", reader),
          purpose ?: throw Util.missingProperty("purpose", "purpose", reader),
          status ?: throw Util.missingProperty("status", "status", reader), mask0, null)
    }
  }

  /**
   * Every field is written, the nullable ones through nullableStringAdapter, in the same order as
   * the option table.
   */
  public override fun toJson(writer: JsonWriter, `value`: PaymentRequestResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentProvider")
    nullableStringAdapter.toJson(writer, `value`.paymentProvider)
    writer.name("requesterUri")
    nullableStringAdapter.toJson(writer, `value`.requesterUri)
    writer.name("recipient")
    stringAdapter.toJson(writer, `value`.recipient)
    writer.name("iban")
    stringAdapter.toJson(writer, `value`.iban)
    writer.name("bic")
    nullableStringAdapter.toJson(writer, `value`.bic)
    writer.name("amount")
    stringAdapter.toJson(writer, `value`.amount)
    writer.name("purpose")
    stringAdapter.toJson(writer, `value`.purpose)
    writer.name("status")
    stringAdapter.toJson(writer, `value`.status)
    writer.endObject()
  }
}
