/*
 * Applies an activity resume or pause to a SessionTracker, with type 0 meaning resume and any
 * other value meaning pause. Both paths first call checkWorkerThread and ensureInitialized, so run
 * must execute where those checks pass. A pause is not handled at once: it stores a PauseTask on
 * the tracker's RequestBuilder and posts it on the handler. The next resume removes that pending
 * task, clears the stored paused flag and the backgrounded state, and may restart the activity
 * timer at the resume time.
 */
package app.tasks2;

import app.chat.support.RequestBuilder;
import app.core.EventRouter;
import base.Component;
import lifecycle.ActivityTimer;

public final class ActivityLifecycleRunnable
    implements Runnable {

    /**
     * type selects the branch in run, and time is the resume or pause timestamp, which is logged
     * and stored as given.
     */
    public ActivityLifecycleRunnable(SessionTracker sessionTracker, long l, int i) {
        type = i; tracker = sessionTracker; time = l;
    }

    @Override
    public final void run() {
        switch (type) {

            case 0: {
                SessionTracker sessionTracker = tracker;
                sessionTracker.checkWorkerThread();
                sessionTracker.ensureInitialized();
                CasinoRepository r = (CasinoRepository) sessionTracker.host;
                EventLogger logger = r.logger;
                CasinoRepository.checkInitialized(logger);
                long resumeTime = time;
                Long l = Long.valueOf(resumeTime);
                logger.verboseLog.logValue(l, "Activity resumed, time");
                FeatureFlag flag = FeatureFlags.sessionTracking;
                CasinoBannerRepository config = r.config;
                // The sessionTracking flag, read with a null first argument, decides which rule
                // restarts the activity timer at resumeTime.
                boolean flagEnabled = config.getBoolean((String) null, flag);
                ActivityTimer activityTimer = sessionTracker.activityTimer;
                if (flagEnabled) {
                    // With the flag on, the timer restarts when tracking is enabled or the tracker
                    // was backgrounded. Restarting cancels the running SessionTimer and sets both
                    // the start and last-update times to resumeTime, so elapsed time counts from
                    // the resume.
                    if (config.isTrackingEnabled() || sessionTracker.backgrounded) {
                        ((SessionTracker) activityTimer.tracker).checkWorkerThread();
                        ((SessionTimer) activityTimer.timer).cancel();
                        activityTimer.startTimeMillis = resumeTime;
                        activityTimer.lastUpdateMillis = resumeTime;
                    }
                } else {
                    // With the flag off, the stored paused flag takes the place of the
                    // backgrounded check, and it is read only when tracking is disabled.
                    boolean restartTimer = config.isTrackingEnabled();
                    if (!restartTimer) {
                        PreferenceStore preferences = r.preferences;
                        CasinoRepository.checkCreated(preferences);
                        restartTimer = preferences.pausedFlag.get();
                    }
                    if (restartTimer) {
                        ((SessionTracker) activityTimer.tracker).checkWorkerThread();
                        ((SessionTimer) activityTimer.timer).cancel();
                        activityTimer.startTimeMillis = resumeTime;
                        activityTimer.lastUpdateMillis = resumeTime;
                    }
                }
                RequestBuilder requestBuilder = sessionTracker.requestBuilder;
                SessionTracker builderTracker = (SessionTracker) requestBuilder.tracker;
                builderTracker.checkWorkerThread();
                // Removing the PauseTask posted by an earlier pause stops a quick pause followed
                // by a resume from being handled as a pause.
                PauseTask pendingPause = (PauseTask) requestBuilder.pendingCallback;
                if (pendingPause != null) {
                    builderTracker.handler.removeCallbacks(pendingPause);
                }
                PreferenceStore store = ((CasinoRepository) builderTracker.host).preferences;
                CasinoRepository.checkCreated(store);
                // The paused flag and backgrounded are cleared whichever timer branch ran above,
                // so the tracker ends in the foreground state.
                store.pausedFlag.set(false);
                builderTracker.checkWorkerThread();
                builderTracker.backgrounded = false;
                EventRouter router = sessionTracker.eventRouter;
                ((SessionTracker) router.owner).checkWorkerThread();
                Component component = (SessionTracker) router.owner;
                // The router records the current wall-clock time, not resumeTime, and only when
                // the host repository reports itself enabled.
                if (((CasinoRepository) component.host).isEnabled()) {
                    router.recordTime(System.currentTimeMillis(), false);
                }

                return;
            }


            default: {
                SessionTracker sessionTracker = tracker;
                sessionTracker.checkWorkerThread();
                sessionTracker.ensureInitialized();
                CasinoRepository t = (CasinoRepository) sessionTracker.host;
                EventLogger logger = t.logger;
                CasinoRepository.checkInitialized(logger);
                long pauseTime = time;
                Long l = Long.valueOf(pauseTime);
                logger.verboseLog.logValue(l, "Activity paused, time");
                RequestBuilder requestBuilder = sessionTracker.requestBuilder;
                SessionTracker builderTracker = (SessionTracker) requestBuilder.tracker;
                long currentTimeMillis = System.currentTimeMillis();
                // The task gets both the current wall-clock time and the pause time. Storing it in
                // pendingCallback lets the next resume find and remove it.
                PauseTask pauseTask = new PauseTask(requestBuilder, currentTimeMillis, pauseTime, 0);
                requestBuilder.pendingCallback = pauseTask;
                // the pause is handled after a short delay so a quick resume can cancel it
                builderTracker.handler.postDelayed(pauseTask, 2000L);
                // When tracking is enabled, the timer is cancelled now instead of waiting for the
                // delayed pause task.
                if (t.config.isTrackingEnabled()) {
                    ((SessionTimer) sessionTracker.activityTimer.timer).cancel();
                }

                return;
            }

        }


    }

    public final int type;
    public final SessionTracker tracker;
    public final long time;
}
