/*
 * Converts ResolvePaymentBody to and from a JSON object keyed recipient, iban, bic, amount and
 * purpose. fromJson reads the object in one pass into locals and records in mask0 whether bic was
 * seen. After the object closes it calls the plain constructor, or the defaults constructor
 * through a cached reflective handle when bic was missing. toJson writes all five keys in a fixed
 * order, and both directions share the two String adapters.
 */
package net.melviren.android.bank.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ResolvePaymentBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResolvePaymentBody>() {
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ResolvePaymentBody").append(')') }

  /**
   * selectName returns the index of a key in this list, so the when branches in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recipient", "iban", "bic",
      "amount", "purpose")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "recipient")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bic")

  @Volatile
  private var constructorRef: Constructor<ResolvePaymentBody>? = null

  public override fun fromJson(reader: JsonReader): ResolvePaymentBody {
    var recipient: String? = null
    var iban: String? = null
    var bic: String? = null
    var amount: String? = null
    var purpose: String? = null
    // All bits start set, and reading bic clears bit 2 (value 4, its parameter position), so mask0
    // ends as -1 without bic and as 0xfffffffb with it.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here, but a key that never appears only fails in
          // missingProperty after the loop; a repeated key overwrites the earlier value.
          recipient = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipient",
              "recipient", reader)
        }
        1 -> {
          iban = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iban", "iban", reader)
        }
        2 -> {
          bic = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even for an explicit null, so that null is passed on instead of
          // bic's default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
        }
        4 -> {
          purpose = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purpose", "purpose",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so both the name and its whole value,
          // nested content included, must be skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ResolvePaymentBody(
          recipient = recipient ?: throw Util.missingProperty("recipient", "recipient", reader),
          iban = iban ?: throw Util.missingProperty("iban", "iban", reader),
          bic = bic,
          amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
          purpose = purpose ?: throw Util.missingProperty("purpose", "purpose", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ResolvePaymentBody> = this.constructorRef ?:
          ResolvePaymentBody::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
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

  public override fun toJson(writer: JsonWriter, value_: ResolvePaymentBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recipient")
    stringAdapter.toJson(writer, value_.recipient)
    writer.name("iban")
    stringAdapter.toJson(writer, value_.iban)
    writer.name("bic")
    // Whether a null bic emits its name and null depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.bic)
    writer.name("amount")
    stringAdapter.toJson(writer, value_.amount)
    writer.name("purpose")
    stringAdapter.toJson(writer, value_.purpose)
    writer.endObject()
  }
}
