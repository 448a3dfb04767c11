/*
 * Forwards an activity-result callback to one of three static BaseActivity handlers, choosing the
 * handler by kind.
 */
package activity;

import android.net.Uri;
import androidx.activity.result.ActivityResultCallback;
import app.result.contracts.ScanResult;

public final class ResultCallback2 implements ActivityResultCallback {
    public final int kind;
    public final BaseActivity activity;

    public ResultCallback2(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Kind 0 expects a ScanResult, and kind 1 and every other kind expect a Uri. If the
        // launcher delivers a different type, the cast throws.
        switch (this.kind) {
            case 0:
                BaseActivity.handleBarcodeResult(this.activity, (ScanResult) obj);
                return;
            case 1:
                BaseActivity.handleSfChatUploadResult(this.activity, (Uri) obj);
                return;
            default:
                BaseActivity.handleUploadResult(this.activity, (Uri) obj);
                return;
        }
    }
}
