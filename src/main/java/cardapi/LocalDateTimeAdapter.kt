/*
 * Converts LocalDateTime to and from JSON strings in ISO local date-time form, and passes JSON
 * null through unchanged in both directions.
 */
package cardapi

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

object LocalDateTimeAdapter : TypeAdapter<LocalDateTime>() {

    private val FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    override fun read(jsonIn: JsonReader): LocalDateTime? {
        // The null token must be consumed with nextNull before returning; otherwise the reader
        // stays positioned on it.
        if (jsonIn.peek() == JsonToken.NULL) {
            jsonIn.nextNull()
            return null
        }

        val created = jsonIn.nextString()

        // A string that is not in ISO local date-time form makes parse throw a
        // DateTimeParseException.
        return LocalDateTime.parse(created, FORMATTER)
    }

    override fun write(jsonOut: JsonWriter, time: LocalDateTime?) {
        if (time == null) {
            jsonOut.nullValue()
        } else {
            jsonOut.value(time.format(FORMATTER))
        }
    }

}
