/*
 * Reports an uncaught exception from any thread it is installed on to the host repository's error
 * log, tagged with the message given at construction. Because the method is synchronized,
 * concurrent reports run one at a time.
 */
package app.tasks2;

public final class UncaughtExceptionLogger
    implements Thread.UncaughtExceptionHandler {

    public UncaughtExceptionLogger(MapUtils mapUtils, String s) {
        scheduler = mapUtils;
        message = s;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
        EventLogger logger = ((CasinoRepository) scheduler.host).logger;
        CasinoRepository.checkInitialized(logger);
        logger.errorLog.logValue(throwable, message);
    }

    public final MapUtils scheduler;
    public final String message;
}
