package dates

import java.util.Date

/** What a date field shows: a [DateValue], or [NoDate] for an empty field. */
sealed class DateState

data class DateValue(val date: Date) : DateState()

object NoDate : DateState()
