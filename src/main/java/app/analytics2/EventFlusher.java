/*
 * Passes an event's enabled flag to the client of the shared ReportSearchListener instance. It
 * holds the ReportSearchListener class lock while it reads and uses that instance.
 */
package app.analytics2;

import checks.Checks;

import com.google.android.gms.internal.measurement.zzdv;

import events.Event;
import events.EventSource;

public final class EventFlusher implements EventSource {

    public static final EventFlusher INSTANCE = new EventFlusher();

    @Override
    public final void handle(Event event) {
        boolean enabled = event.data.enabled;
        synchronized (ReportSearchListener.class) {
            ReportSearchListener app = ReportSearchListener.instance;
            Checks.ensureNotNull(app);
            zzdv primaryApp = (zzdv) app.delegate.client;
            // Throws NullPointerException when the client is null, so zza is never reached in that
            // case.
            primaryApp.getClass();
            primaryApp.zza(enabled);
        }
    }

}
