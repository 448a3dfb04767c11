/*
 * A Violation subtype with no fields; its constructor hands the fragment and message to
 * BaseFragmentArgs.
 */
package fragment;

import androidx.fragment.app.Fragment;

public final class HistoryFragmentArgs extends BaseFragmentArgs {
    public HistoryFragmentArgs(Fragment fragment, String string) {
        super(fragment, string);
    }
}
