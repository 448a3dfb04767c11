package tracking

import app.analytics.EventParams
import java.util.Locale
import java.util.TimeZone

/**
 * Adds what every tracked event carries about the device: its language and its time zone offset
 * in hours. Values the event already has are kept.
 */
object EventEnricher {

    @JvmStatic
    fun enrich(event: EventParams) {
        val params = event.params ?: return
        params.putIfAbsent("wt.ul", Locale.getDefault().toLanguageTag())
        params.putIfAbsent("wt.tz", (TimeZone.getDefault().rawOffset / 3600000).toString())
    }
}
