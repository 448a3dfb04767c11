package format;

import java.text.DateFormat;
import java.util.Date;

/** Formats the time stamps and date headers of chat messages (short date and time). */
public final class DateFormatter {
    public static String format(Date date) {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date);
    }
}
