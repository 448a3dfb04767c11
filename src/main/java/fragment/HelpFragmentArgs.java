package fragment;

import androidx.fragment.app.H_2;

/**
 * Only forwards its arguments to BaseFragmentArgs; adds no fields or behavior.
 */
public final class HelpFragmentArgs extends BaseFragmentArgs {
    public HelpFragmentArgs(H_2 fragment, String string) {
        super(fragment, string);
    }
}
