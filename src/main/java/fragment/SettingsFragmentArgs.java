/*
 * A strict-mode Violation subtype adding nothing: the fragment and message are passed through to
 * BaseFragmentArgs.
 */
package fragment;

import androidx.fragment.app.Fragment;

public final class SettingsFragmentArgs extends BaseFragmentArgs {
    public SettingsFragmentArgs(Fragment fragment, String string) {
        super(fragment, string);
    }
}
