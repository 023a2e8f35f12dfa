/*
 * Room converter that stores LocalDateTime as ISO local date-time text, with no zone or offset,
 * and parses it back.
 */
package app.payment2

import androidx.room.TypeConverter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class DateTimeConverter {
    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    @TypeConverter
    fun parseDateTime(dateTimeString: String?): LocalDateTime? {
        return if (dateTimeString != null) {
            // Malformed text throws DateTimeParseException instead of returning null.
            LocalDateTime.parse(dateTimeString, formatter)
        } else {
            null
        }
    }

    @TypeConverter
    fun formatDateTime(dateTime: LocalDateTime?): String? {
        return dateTime?.format(formatter)
    }
}
