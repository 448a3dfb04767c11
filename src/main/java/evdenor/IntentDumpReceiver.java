/*
 * On each broadcast it logs the intent, refreshes ConnectivityCheck, then calls onRequestStart on
 * every RequestSender registered there. This lets each sender resend whatever request it still has
 * pending.
 */
package evdenor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import util.AccessSettings;

import java.util.concurrent.CopyOnWriteArrayList;

public final class IntentDumpReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		log.Logger2.v(2, "PIOCR oR Dumping Intent...");
		AccessSettings.dumpIntent(intent);

		ConnectivityCheck connCheck = ConnectivityCheck.instance;
		connCheck.update();

		CopyOnWriteArrayList _networkListeners = connCheck.listeners;

		if (_networkListeners != null) {
			for (RequestSender requestSender : (CopyOnWriteArrayList<RequestSender>) _networkListeners) {
				requestSender.onRequestStart();
			}
		}
	}
}
