// Stand-in for the Oracle Digital Assistant client SDK: not the vendor's code.
package oracle.cloud.bots.mobile.ui;

import android.app.Activity;

/**
 * The SDK's conversation screen. Only the members the app calls are here.
 */
public class ConversationActivity extends Activity {

    /** The open conversation screen's handler; null while none is open. */
    public static conversation.ConversationHandler p;

    /** The pattern of the text shown as links; null for the default links. */
    public static ui.LinkPattern linkPattern;

    /**
     * Closes the given conversation screen; app.di.RecreateActivityTask runs this for mode 0,
     * while its other modes recreate the activity instead.
     */
    public static void n(Activity activity) {
        activity.finish();
    }
}
