/*
 * Hooks a service implements so that posted work can stop by start id, complete wakeful intents
 * and finish jobs.
 */
package app.tasks2;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobServiceCallback {

    public boolean stopForStartId(int startId);

    public void completeWakefulIntent(Intent intent);

    public void finishJob(JobParameters jobParams);
}
