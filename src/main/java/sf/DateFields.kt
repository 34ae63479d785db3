package sf

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Calendar

/** Today's calendar day on the device's clock and time zone (the date field's lower bound and default). */
open class DateProvider {
    open fun today(): LocalDate = Calendar.getInstance().let {
        LocalDate.of(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
    }
}

/** Formats a calendar day as the transfer screens show it ("03.11.2014"). */
class DateFormatter {
    private val pattern = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    fun format(date: LocalDate): String = date.format(pattern)
}
