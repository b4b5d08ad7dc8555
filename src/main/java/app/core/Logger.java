package app.core;

/**
 * Debug log. The level is a bit mask (1 trace, 2 info, 4 error, 8 warning, 16 debug); messages
 * whose level is in mask are printed to standard output.
 */
public final class Logger {
    public static int mask = 4 | 8;

    public static void log(int level, String message) {
        if ((mask & level) != 0) {
            System.out.println(message);
        }
    }
}
