package evdenor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.analytics.AppHelper;
import app.errors2.ExceptionFormatter;
import log.Logger2;
import util.AccessSettings;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Opens the links tapped in the message center's web pages. Custom-scheme links and plain web
 * links go to the registered listeners when there are any, or are opened directly. Pub-web links
 * are resolved by a GET request whose JSON answer (mobileDeepLinkUrl, webLinkUrl) arrives here.
 * One shared instance (instance) is created on first use with the context of that call.
 */
public final class DeepLinkHandler implements SyncCallback {

    public static DeepLinkHandler instance;
    public Context context;
    public AppHelper store;
    public CopyOnWriteArrayList<Listener> listeners;

    /**
     * Hears the links the handler does not open itself; customScheme is true for a custom-scheme
     * link and false for a plain web link.
     */
    public interface Listener {
        void onDeepLink(boolean customScheme);
    }

    public boolean hasDeepLinkListener() {
        return listeners != null && !listeners.isEmpty();
    }

    public void notifyDeepLink(boolean customScheme) {
        if (listeners == null) {
            return;
        }
        for (Listener listener : listeners) {
            listener.onDeepLink(customScheme);
        }
    }

    /**
     * Opens the url in whatever app handles it, in a new task. A url nothing handles is logged and
     * dropped.
     */
    public void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.v(2, "PIORHH oU Incorrect URI: " + url);
        }
    }

    /**
     * The answer to a pub-web request: the deep link wins over the web link.
     */
    @Override
    public void onSuccess(String response) {
        Logger2.v(2, "PIORHH oS " + response);
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            String dLink = AccessSettings.optString("mobileDeepLinkUrl", json);
            String wLink = AccessSettings.optString("webLinkUrl", json);
            openUrl(!TextUtils.isEmpty(dLink) ? dLink : wLink);
        } catch (Exception ex) {
            Logger2.v(2, ExceptionFormatter.appendErrorMessage(ex, new StringBuilder("PIORHH oS ")));
        }
    }

    @Override
    public void onFailure(String error) {
        Logger2.v(2, "PIORHH oF " + error);
    }
}
