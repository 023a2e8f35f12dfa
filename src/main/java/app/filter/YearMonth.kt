/*
 * Reduces a Date to its year and zero-based Calendar month in the default time zone. It adds
 * equality, hashing and an ordering that puts later months first.
 */
package app.filter

import java.util.Calendar
import java.util.Date

class YearMonth(date: Date) : Comparable<YearMonth> {

    private val year: Int
    private val month: Int

    init {
        val calendar: Calendar = Calendar.getInstance().apply { time = date }
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
    }

    // Later months sort first.
    override fun compareTo(other: YearMonth): Int =
        (other.year - year).let { if (it == 0) other.month - month else it }

    /**
     * Passes the zero-based month through unchanged.
     */
    fun toMonthItem(): MonthItem = MonthItem(month = month, year = year)

    override fun equals(other: Any?): Boolean =
        other is YearMonth && year == other.year && month == other.month

    override fun hashCode(): Int = year * 31 + month

}
