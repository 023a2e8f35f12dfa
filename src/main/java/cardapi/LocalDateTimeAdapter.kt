package cardapi

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import rc.x_2
import zc.a_2
import zc.b_2
import zc.c_2

object LocalDateTimeAdapter : x_2<LocalDateTime>() {

    private val FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    override fun b(jsonIn: a_2): LocalDateTime? {
        if (jsonIn.D0() == b_2.NULL) {
            jsonIn.x0()
            return null
        }

        val created = jsonIn.A0()

        return LocalDateTime.parse(created, FORMATTER)
    }

    override fun d(jsonOut: c_2, time: LocalDateTime?) {
        if (time == null) {
            jsonOut.N()
        } else {
            jsonOut.H0(time.format(FORMATTER))
        }
    }

}
