/*
 * Waits in the background until AppStateTracker reports state 1, pauses up to three seconds, then
 * cancels itself. Cancelling is what runs onCancelled, which hands the in-app message to the
 * launcher. Any cancel from outside also launches it.
 */
package evdenor;

import app.tasks2.ContextHolder;
import codes.ResultCode;
import evdenor.InAppMessage;

import android.os.AsyncTask;

public final class IamLaunchTask extends AsyncTask<Void, Void, Void> {
	public final ContextHolder launcher;
	public final InAppMessage iamPayload;

	public IamLaunchTask(ContextHolder inboxMsgLauncher, InAppMessage message) {

		launcher = inboxMsgLauncher;
		iamPayload = message;
	}

	@Override
	public final Void doInBackground(Void... params) {
		// The loop ends only through cancel, and the returned null is never used for launching.
		while (!isCancelled()) {
			int currentState = AppStateTracker.instance.getState();

			if (!ResultCode.isEqual(currentState, 1)) {
				continue;
			}

			try {

				synchronized (this) {
					wait(3000);
				}

			} catch (InterruptedException ie) {
				// terminating
			}
			cancel(true);
		}

		return null;
	}

	@Override
	public final void onCancelled() {
		log.Logger2.v(2, "PIOActDT launching IAM container...");
		launcher.launch(iamPayload);
	}

	@Override
	public final void onPostExecute(Void result) {

	}
}
