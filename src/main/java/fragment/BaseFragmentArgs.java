package fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

/**
 * Abstract shared parent for several args types; adds nothing to Violation.
 */
public abstract class BaseFragmentArgs extends Violation {
    public BaseFragmentArgs(Fragment fragment, String string) {
        super(fragment, string);
    }
}
