/*
 * Current wall-clock time in milliseconds since the Unix epoch, read from the system clock.
 */
package app.util;

public class TimeUtils {
    public static long nowMillis() {
        return System.currentTimeMillis();
    }
}
