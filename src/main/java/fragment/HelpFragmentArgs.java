/*
 * A strict-mode Violation subtype that only forwards its fragment and message to BaseFragmentArgs.
 */
package fragment;

import androidx.fragment.app.Fragment;

public final class HelpFragmentArgs extends BaseFragmentArgs {
    public HelpFragmentArgs(Fragment fragment, String string) {
        super(fragment, string);
    }
}
