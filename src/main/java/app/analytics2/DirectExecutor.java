/*
 * Runs each submitted task at once on the calling thread, through the shared INSTANCE.
 */
package app.analytics2;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }

}
