/*
 * Converts SessionToken to and from JSON. fromJson collects each known key into a local and treats
 * a JSON null for the three required fields as an error. It records in a bitmask whether the
 * optional scope key appeared. If scope appeared, it calls the data class constructor directly;
 * otherwise it calls, through reflection, the Kotlin constructor that fills in defaults, and
 * caches that constructor for later calls. toJson writes all four keys.
 */
package net.melviren.android.core.api.authorization.apimodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SessionTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionToken>() {

    /**
     * The order matters: selectName returns these positions, and the when branches in fromJson
     * match on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type",
            "expires_in", "scope")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accessToken")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "expiresIn")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "scope")

    /**
     * Looked up lazily and cached. If two threads race, each finds an equal constructor, so either
     * stored value works.
     */
    @Volatile
    private var constructorRef: Constructor<SessionToken>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SessionToken").append(')')
    }

    override fun fromJson(reader: JsonReader): SessionToken {
        var accessToken: String? = null
        var tokenType: String? = null
        var expiresIn: Long? = null
        var scope: String? = null
        // All bits set means every defaultable parameter keeps its default, and a present key
        // clears its bit. Only scope, parameter 3, has a default, so only bit 3 (value 8) is ever
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                1 -> tokenType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenType", "token_type", reader)
                2 -> expiresIn = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expiresIn", "expires_in", reader)
                3 -> {
                    scope = nullableStringAdapter.fromJson(reader)
                    // Mark this optional parameter as present
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with scope present, mask0 is -1 and 0xfffffff7, which equals 0xfffffff7, so the
        // direct call runs. With no scope key, mask0 stays -1 and the default path runs.
        return if (mask0 == 0xfffffff7.toInt()) {
            // All arguments are present, so we can call the constructor directly
            SessionToken(
                    accessToken =
                            accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                    tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type",
                            reader), expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn",
                    "expires_in", reader), scope = scope)
        } else {
            // We use a constructor with default arguments if the mask is not complete
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameters are the four fields plus an Int mask and a marker. In the mask, a
                // set bit tells the constructor to use that parameter's default, so scope becomes
                // null.
                localConstructor = SessionToken::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Required fields are still checked here, so a missing access_token fails the same way
            // on either path. The trailing null fills the marker slot.
            localConstructor.newInstance(
                    accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                    tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
                    expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
                    scope, mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SessionToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("token_type")
        stringAdapter.toJson(writer, value_.tokenType)
        writer.name("expires_in")
        longAdapter.toJson(writer, value_.expiresIn)
        // scope goes through the nullable adapter, so a null scope reaches the writer as null
        // instead of failing.
        writer.name("scope")
        nullableStringAdapter.toJson(writer, value_.scope)
        writer.endObject()
    }
}
