package fragment;

import androidx.fragment.app.H_2;

/**
 * Only forwards its arguments to BaseFragmentArgs; adds no fields or behavior.
 */
public final class AboutFragmentArgs extends BaseFragmentArgs {
    public AboutFragmentArgs(H_2 fragment, String string) {
        super(fragment, string);
    }
}
