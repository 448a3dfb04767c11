package activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Function0 {
    public final int kind;
    public final BaseActivity activity;

    public ActionRunnable(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and any unlisted value refresh the activity's data; 1 and 2 both run the static
        // Atlas update check. Each returns Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                this.activity.refreshData();
                return Unit.INSTANCE;
            case 1: {
                BaseActivity.checkForAtlasUpdate();
                return Unit.INSTANCE;
            }
            case 2: {
                BaseActivity.checkForAtlasUpdate();
                return Unit.INSTANCE;
            }
            default: {
                this.activity.refreshData();
                return Unit.INSTANCE;
            }
        }
    }
}
