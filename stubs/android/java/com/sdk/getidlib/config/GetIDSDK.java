// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.config;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.sdk.getidlib.app.di.AppComponent;
import com.sdk.getidlib.app.di.network.NetworkComponent;
import com.sdk.getidlib.app.di.repository.RepositoryModule;
import com.sdk.getidlib.app.di.service.ServiceModule;
import com.sdk.getidlib.app.di.storage.StorageModule;
import com.sdk.getidlib.model.data.repository.botdetection.BotDetectionRepository;
import com.sdk.getidlib.app.di.presentation.PresentationComponent;
import com.sdk.getidlib.app.common.receivers.BroadcastReceiverListener;
import com.sdk.getidlib.model.app.auth.Token;
import com.sdk.getidlib.model.app.metadata.Metadata;
import com.sdk.getidlib.model.entity.events.GetIDApplication;
import com.sdk.getidlib.presentation.features.thank_you.ThankYouContract;
import com.sdk.getidlib.ui.activity.GetIdActivity;

/**
 * Starts an identity verification flow. The verification service (document photos, selfie) can't
 * be had here: a flow's outcome is what a run's or a test's own call gave ({@link #finishNextFlow}),
 * and by default the user cancels it. A finished verification shows the SDK's last screen, the
 * thanks (GetIdActivity with ThankYouFragment); its continue button reports the application.
 */
public class GetIDSDK {

    /** The SDK's object graph; set while a finished verification shows its last screen. */
    public static AppComponent di;

    private static String nextApplicationId;

    /** The next verification flow finishes, as the application [applicationId]. */
    public static void finishNextFlow(String applicationId) {
        nextApplicationId = applicationId;
    }

    public void startVerificationFlow(Context context, String apiUrl, Token token, String flowName,
            Metadata metadata, String locale, Object extras, BroadcastReceiverListener listener) {
        if (listener == null) return;
        listener.verificationFlowStart();
        String applicationId = nextApplicationId;
        nextApplicationId = null;
        if (applicationId == null) {
            listener.verificationFlowCancel();
            return;
        }
        StorageModule storage = new StorageModule(context);
        new RepositoryModule(storage, new NetworkComponent() {}, new ServiceModule(context), new BotDetectionRepository())
                .loadingRepository();
        di = new Flow(new GetIDApplication(applicationId), listener, storage);
        new Handler(Looper.getMainLooper()).post(() -> context.startActivity(
                new Intent(context, GetIdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    /** A finished flow: its thanks screen's continue closes the SDK and reports the application. */
    private static final class Flow implements AppComponent, PresentationComponent, ThankYouContract.Presenter {
        private final GetIDApplication application;
        private final BroadcastReceiverListener listener;
        private final StorageModule storage;
        private ThankYouContract.View view;

        Flow(GetIDApplication application, BroadcastReceiverListener listener, StorageModule storage) {
            this.application = application;
            this.listener = listener;
            this.storage = storage;
        }

        @Override
        public PresentationComponent getPresentation() {
            return this;
        }

        @Override
        public ThankYouContract.Presenter thankYou() {
            return this;
        }

        @Override
        public void setView(ThankYouContract.View view) {
            this.view = view;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void finishSdk() {
            di = null;
            storage.clean();
            if (view instanceof Fragment && ((Fragment) view).getActivity() != null) {
                ((Fragment) view).requireActivity().finish();
            }
            listener.verificationFlowComplete(application);
        }
    }
}
