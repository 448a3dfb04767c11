package format;

import java.util.Date;

/** The time stamps of the user's messages: the same format as DateFormatter's. */
public final class LaunchCasinoGameContinuation {

    public static String formatTime(Date date) {
        return DateFormatter.format(date);
    }
}
