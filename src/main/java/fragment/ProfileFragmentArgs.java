package fragment;

import androidx.fragment.app.H_2;

/**
 * Only forwards the fragment and string to PolicyViolation; adds no state.
 */
public final class ProfileFragmentArgs extends PolicyViolation {
    public ProfileFragmentArgs(H_2 fragment, String string) {
        super(fragment, string);
    }
}
