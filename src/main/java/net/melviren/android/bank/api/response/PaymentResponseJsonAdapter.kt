/*
 * Converts PaymentResponse to and from a JSON object keyed paidAt, recipient, iban, bic, amount
 * and purpose. fromJson reads each value into a local in one pass, and mask0 tracks whether bic
 * appeared. After endObject, a present bic leads to the plain constructor. A missing bic leads to
 * the defaults constructor, which is looked up by reflection once and then reused from
 * constructorRef. toJson writes the six keys in a fixed order through the same two String
 * adapters.
 */
package net.melviren.android.bank.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PaymentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentResponse>() {
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PaymentResponse").append(')') }

  /**
   * The when branches in fromJson use these positions, so reordering keys here without changing
   * the branches sends values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paidAt", "recipient", "iban",
      "bic", "amount", "purpose")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "paidAt")

  /**
   * bic is the only key that accepts JSON null; the other five go through stringAdapter, and their
   * callers reject null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bic")

  @Volatile
  private var constructorRef: Constructor<PaymentResponse>? = null

  public override fun fromJson(reader: JsonReader): PaymentResponse {
    var paidAt: String? = null
    var recipient: String? = null
    var iban: String? = null
    var bic: String? = null
    var amount: String? = null
    var purpose: String? = null
    // -1 has every bit set, and reading bic clears bit 3 (value 8), which matches bic's fourth
    // position in the constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present-but-null value fails immediately with unexpectedNull, while an absent key
          // fails later with missingProperty.
          paidAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paidAt", "paidAt",
              reader)
        }
        1 -> {
          recipient = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipient",
              "recipient", reader)
        }
        2 -> {
          iban = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iban", "iban", reader)
        }
        3 -> {
          bic = nullableStringAdapter.fromJson(reader)
          // An explicit "bic": null still clears the bit, so null is passed directly and no
          // default is used.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
        }
        5 -> {
          purpose = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purpose", "purpose",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the unknown name and its entire value, nested objects and arrays included, so
          // the next hasNext starts at the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"bic":"X",...} leaves mask0 at 0xfffffff7 and takes this branch; without bic,
    // mask0 stays -1 and the else branch runs.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PaymentResponse(
          paidAt = paidAt ?: throw Util.missingProperty("paidAt", "paidAt", reader),
          recipient = recipient ?: throw Util.missingProperty("recipient", "recipient", reader),
          iban = iban ?: throw Util.missingProperty("iban", "iban", reader),
          bic = bic,
          amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
          purpose = purpose ?: throw Util.missingProperty("purpose", "purpose", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PaymentResponse> = this.constructorRef ?:
          PaymentResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The set bit 3 in mask0 tells this constructor to use bic's default, and the trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(
          paidAt ?: throw Util.missingProperty("paidAt", "paidAt", reader),
          recipient ?: throw Util.missingProperty("recipient", "recipient", reader),
          iban ?: throw Util.missingProperty("iban", "iban", reader),
          bic,
          amount ?: throw Util.missingProperty("amount", "amount", reader),
          purpose ?: throw Util.missingProperty("purpose", "purpose", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paidAt")
    stringAdapter.toJson(writer, value_.paidAt)
    writer.name("recipient")
    stringAdapter.toJson(writer, value_.recipient)
    writer.name("iban")
    stringAdapter.toJson(writer, value_.iban)
    writer.name("bic")
    // A null bic goes through the nullable adapter, and the writer's serializeNulls setting
    // decides whether it appears in the output.
    nullableStringAdapter.toJson(writer, value_.bic)
    writer.name("amount")
    stringAdapter.toJson(writer, value_.amount)
    writer.name("purpose")
    stringAdapter.toJson(writer, value_.purpose)
    writer.endObject()
  }
}
