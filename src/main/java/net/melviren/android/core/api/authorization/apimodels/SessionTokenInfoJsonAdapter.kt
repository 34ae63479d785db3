/*
 * Converts SessionTokenInfo to and from a JSON object with a single user_name key. Reading walks
 * the object's names and matches each against a prebuilt options list. It keeps the last user_name
 * seen and skips every other name. Writing emits that same one key.
 */
package net.melviren.android.core.api.authorization.apimodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SessionTokenInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionTokenInfo>() {

    /**
     * selectName returns 0 for user_name and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userName")

    /**
     * The capacity of 38 is the exact length of the text built here: 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SessionTokenInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): SessionTokenInfo {
        var userName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here, while an absent key fails later at construction; a
                // repeated key keeps its last value.
                0 -> userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName", "user_name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SessionTokenInfo(
                userName = userName ?: throw Util.missingProperty("userName", "user_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SessionTokenInfo?) {
        // A null argument is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_name")
        stringAdapter.toJson(writer, value_.userName)
        writer.endObject()
    }
}
