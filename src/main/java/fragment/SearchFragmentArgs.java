package fragment;

import androidx.fragment.app.H_2;

/**
 * Only forwards the fragment and string to PolicyViolation; adds no state.
 */
public final class SearchFragmentArgs extends PolicyViolation {
    public SearchFragmentArgs(H_2 fragment, String string) {
        super(fragment, string);
    }
}
