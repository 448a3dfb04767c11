package datepicker

import java.util.Date

/** A date picked in a date field's picker. */
data class DatePickerEvent(val date: Date)
