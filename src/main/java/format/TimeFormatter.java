/*
 * Turns a millisecond time into clock text, dropping partial seconds.
 */
package format;

import java.util.Locale;

/**
 * Play times as text.
 */
public class TimeFormatter {

    /**
     * ms as mm:ss, or H:mm:ss from one hour on.
     */
    public static String formatTime(long ms) {
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            // 3723000 ms is 3723 s: 1 hour, 62 % 60 = 2 minutes, 3 seconds, giving 1:02:03.
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        // Below an hour: 65000 ms gives 01:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
