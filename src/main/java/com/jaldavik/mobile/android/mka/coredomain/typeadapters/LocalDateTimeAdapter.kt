/*
 * Gson TypeAdapter that writes a LocalDateTime as a DateTimeConversionUtils string, or JSON null
 * for null, and reads it back from a string.
 */
package com.jaldavik.mobile.android.mka.coredomain.typeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.jaldavik.mobile.android.mka.coredomain.utils.DateTimeConversionUtils
import org.threeten.bp.LocalDateTime

class LocalDateTimeAdapter : TypeAdapter<LocalDateTime>() {
    override fun write(out: JsonWriter, value: LocalDateTime?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(DateTimeConversionUtils.toString(value))
        }
    }

    override fun read(reader: JsonReader): LocalDateTime {
        // Parsing rests entirely on toLocalDateTime, so it must accept the format that toString
        // writes for values to round-trip.
        return DateTimeConversionUtils.toLocalDateTime(reader.nextString())
    }
}
