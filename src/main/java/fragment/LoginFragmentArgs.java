package fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

/**
 * Only forwards the fragment and string to Violation; adds no state.
 */
public final class LoginFragmentArgs extends Violation {
    public LoginFragmentArgs(Fragment fragment, String string) {
        super(fragment, string);
    }
}
