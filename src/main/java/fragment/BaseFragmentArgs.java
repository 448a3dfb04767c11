package fragment;

import androidx.fragment.app.H_2;

/**
 * Abstract shared parent for several args types; adds nothing to PolicyViolation.
 */
public abstract class BaseFragmentArgs extends PolicyViolation {
    public BaseFragmentArgs(H_2 fragment, String string) {
        super(fragment, string);
    }
}
