/*
 * Records non-fatal exceptions. getInstance looks up the recorder registered with the default
 * FirebaseApp. recordException wraps an exception with the current time and thread into a report,
 * then hands that report to the core's coordinator for dispatch.
 */
package app.crashlytics;

import app.chat.web.AccountCoordinator;

import app.tasks2.DispatchCallable;

import app.errors2.CrashReportCore;
import app.errors2.ExceptionReport;
import app.errors2.ReportHandler;

import com.google.firebase.FirebaseApp;

public final class CrashlyticsRecorder {

    public final CrashReportCore core;

    public CrashlyticsRecorder(CrashReportCore core) {
        this.core = core;
    }


    public static CrashlyticsRecorder getInstance() {
        FirebaseApp defaultApp = FirebaseApp.getInstance();
        defaultApp.a();

        CrashlyticsRecorder instance =
            (CrashlyticsRecorder) defaultApp.d_2.a(CrashlyticsRecorder.class);
        // Throws NullPointerException when no recorder is registered with the default app.
        if (instance == null) {
            throw new NullPointerException(
                "FirebaseCrashlytics component is not present.");
        }
        return instance;
    }

    public void recordException(Exception exception) {
        ReportHandler reportHandler = core.reportHandler;

        // The caller's thread is captured here, so the report names the thread that recorded the
        // exception.
        Thread currentThread = Thread.currentThread();
        reportHandler.getClass();

        // The timestamp is taken at record time, in epoch milliseconds.
        ExceptionReport report = new ExceptionReport(reportHandler,
            System.currentTimeMillis(),
            exception,
            currentThread);

        AccountCoordinator accountCoordinator = reportHandler.coordinator;
        accountCoordinator.getClass();
        accountCoordinator.dispatch(new DispatchCallable(report, 18));
    }
}
