package fragment;

import androidx.fragment.app.H_2;

/**
 * Only forwards the fragment and string to PolicyViolation; adds no state.
 */
public final class LoginFragmentArgs extends PolicyViolation {
    public LoginFragmentArgs(H_2 fragment, String string) {
        super(fragment, string);
    }
}
