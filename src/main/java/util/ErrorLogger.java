/*
 * Forwards a throwable and its LogSource to ErrorReporter.report unchanged.
 */
package util;

public final class ErrorLogger {
    public static final void logError(LogSource<?> source, Throwable throwable) {
        ErrorReporter.report(source, throwable);
    }
}
