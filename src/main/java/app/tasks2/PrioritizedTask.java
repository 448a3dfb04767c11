/*
 * Wraps a Runnable or Callable in a FutureTask that a priority queue can order and that reports
 * failures to the host repository's error log under its message. Each instance takes the next
 * value of the shared counter MapUtils.taskIndex as its index.
 */
package app.tasks2;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Orders flagged tasks first, then tasks by their creation index.
 */
public final class PrioritizedTask
    extends FutureTask
    implements Comparable {

    public PrioritizedTask(MapUtils mapUtils, Runnable runnable, boolean flag, String s) {
        super(runnable, null);
        scheduler = mapUtils;
        message = s;
        this.flag = flag;
        // Field initializers run after super and before this body, so index already holds the
        // counter value here. Reaching Long.MAX_VALUE is only logged, and construction still
        // succeeds.
        if (index == Long.MAX_VALUE) {
            CasinoRepository t = (CasinoRepository) mapUtils.host;
            EventLogger logger = t.logger;
            CasinoRepository.checkInitialized(logger);
            logger.errorLog.log("Tasks index overflow");
        }
    }


    public PrioritizedTask(MapUtils mapUtils, Callable callable, boolean flag) {
        super(callable);
        scheduler = mapUtils;
        message = "Task exception on worker thread";
        this.flag = flag;
        if (index == Long.MAX_VALUE) {
            CasinoRepository t = (CasinoRepository) mapUtils.host;
            EventLogger logger = t.logger;
            CasinoRepository.checkInitialized(logger);
            logger.errorLog.log("Tasks index overflow");
        }
    }

    @Override
    public final int compareTo(Object obj) {
        PrioritizedTask other = (PrioritizedTask) obj;
        boolean otherFlag = other.flag;
        boolean ownFlag = flag;
        if (ownFlag != otherFlag) {
            if (ownFlag) {
                return -1;
            }
        } else {
            if (index < other.index) {
                return -1;
            }
            if (index <= other.index) {
                EventLogger logger = ((CasinoRepository) scheduler.host).logger;
                CasinoRepository.checkInitialized(logger);
                logger.warningLog.logValue(Long.valueOf(index), "Two tasks share the same index. index");
                return 0;
            }
        }
        return 1;
    }

    @Override
    public final void setException(Throwable throwable) {
        EventLogger logger = ((CasinoRepository) scheduler.host).logger;
        CasinoRepository.checkInitialized(logger);
        logger.errorLog.logValue(throwable, message);
        super.setException(throwable);
    }

    public final MapUtils scheduler;
    public final long index = MapUtils.taskIndex.getAndIncrement();
    public final String message;
    public final boolean flag;

}
