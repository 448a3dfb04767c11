package activity;

import Td.A_2;

public final class ActionRunnable implements Zd.a_2 {
    public final int kind;
    public final BaseActivity activity;

    public ActionRunnable(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and any unlisted value refresh the activity's data; 1 and 2 both run the static
        // Atlas update check. Each returns A_2.a.
        switch (this.kind) {
            case 0:
                this.activity.refreshData();
                return A_2.a;
            case 1: {
                BaseActivity.checkForAtlasUpdate();
                return A_2.a;
            }
            case 2: {
                BaseActivity.checkForAtlasUpdate();
                return A_2.a;
            }
            default: {
                this.activity.refreshData();
                return A_2.a;
            }
        }
    }
}
