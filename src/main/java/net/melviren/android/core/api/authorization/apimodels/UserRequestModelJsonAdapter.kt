/*
 * Converts UserRequestModel to and from JSON using the keys email, password and oldEmail. All
 * three are nullable and have defaults, so fromJson accepts a JSON null or a missing key for any
 * of them. It records in a bitmask which keys appeared. It then calls the constructor directly
 * when all three appeared, and otherwise uses the cached defaults constructor. toJson always
 * writes all three keys.
 */
package net.melviren.android.core.api.authorization.apimodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UserRequestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserRequestModel>() {

    /**
     * Positions 0 to 2 here are the values the when branches in fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "oldEmail")

    /**
     * One nullable adapter serves all three fields because they share the type String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "email")

    @Volatile
    private var constructorRef: Constructor<UserRequestModel>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UserRequestModel").append(')')
    }

    override fun fromJson(reader: JsonReader): UserRequestModel {
        var email: String? = null
        var password: String? = null
        var oldEmail: String? = null
        // Parameters 0, 1 and 2 own bits 0, 1 and 2. Reading a key clears its bit even when its
        // value is null, so an explicit null counts as present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    // Mark this optional parameter as present
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    // Mark this optional parameter as present
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    oldEmail = nullableStringAdapter.fromJson(reader)
                    // Mark this optional parameter as present
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: all three keys present clears bits 0 to 2 of -1, giving 0xfffffff8. With only
        // email present the mask is 0xfffffffe, so the else path runs with the bits for password
        // and oldEmail still set.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All arguments are present, so we can call the constructor directly
            UserRequestModel(
                    email = email,
                    password = password,
                    oldEmail = oldEmail
            )
        } else {
            // We use a constructor with default arguments if the mask is not complete
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameters are three Strings, then the Int mask and a marker. Set bits make
                // the constructor use the null defaults for those fields.
                localConstructor = UserRequestModel::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // The trailing null fills the marker slot.
            localConstructor.newInstance(
                    email,
                    password,
                    oldEmail,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserRequestModel?) {
        // A null argument is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.name("oldEmail")
        nullableStringAdapter.toJson(writer, value_.oldEmail)
        writer.endObject()
    }
}
