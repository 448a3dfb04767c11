/*
 * Function0 whose invoke returns the result of HomeActivity.ignoreResult$lambda$103, with no
 * activity instance needed.
 */
package be.evvaria.meridianbet.ui;

import kotlin.jvm.functions.Function0;

public final class HomeActivityDefaultProvider implements Function0 {
    @Override
    public final Object invoke() {
        return HomeActivity.ignoreResult$lambda$103();
    }
}
