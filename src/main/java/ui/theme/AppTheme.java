package ui.theme;

import android.content.res.Configuration;

import casino.ui.CasinoConstantsFactory;
import casino.ui.CasinoViewModelHost;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.functions.Function2;

public abstract class AppTheme {
    public static final StaticProvidableCompositionLocal colorProvider = new StaticProvidableCompositionLocal(new CasinoConstantsFactory(2));

    public static final void ApplyTheme(boolean darkTheme, ComposableLambda themeTypography, Composer composer, int changed) {
        composer.startRestartGroup(-571567235);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | 2;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty = dirty | (composer.changed(themeTypography) ? 32 : 16);
        }
        // Skipping needs dirty & 19 == 18. For example, 2|16 = 18 may skip, but 2|32 = 34 gives 2
        // and the body runs. A set bit 1 gives 19, so restarts never skip here.
        if ((dirty & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // The darkTheme argument survives only on this path. Every other pass replaces it with
            // the system night-mode setting.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else if ((((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).uiMode & 48) == 32) {
                // Night mode of the system configuration picks the dark palette
                darkTheme = true;
            } else {
                darkTheme = false;
            }
            composer.endDefaults();
            V4Colors colors;
            if (!darkTheme) {
                // The two palettes differ only in darkBlue80000000 and overlay.
                colors = new V4Colors(ColorKt.Color(4294626305L), ColorKt.Color(4282618627L), ColorKt.Color(4284725765L), ColorKt.Color(4279745280L), ColorKt.Color(4289530380L), ColorKt.Color(4288785326L), ColorKt.Color(4291085508L), ColorKt.Color(4293256677L), ColorKt.Color(4281349952L), ColorKt.Color(4289005582L), ColorKt.Color(4291891457L), ColorKt.Color(4280427565L), Color.Companion.getTransparent(), Color.Companion.getBlack(), Color.Companion.getWhite(), ColorKt.Color(4290839042L), ColorKt.Color(4294901760L), ColorKt.Color(4294626304L), ColorKt.Color(4278227455L), ColorKt.Color(4282466370L), ColorKt.Color(4293198081L), ColorKt.Color(4288257959L), ColorKt.Color(4290514184L), ColorKt.Color(4280690214L), ColorKt.Color(4280037176L), ColorKt.Color(4279640874L), ColorKt.Color(4285750814L), ColorKt.Color(3019898879L));
            } else {
                colors = new V4Colors(ColorKt.Color(4294626305L), ColorKt.Color(4282618627L), ColorKt.Color(4284725765L), ColorKt.Color(4279745280L), ColorKt.Color(4289530380L), ColorKt.Color(4288785326L), ColorKt.Color(4291085508L), ColorKt.Color(4293256677L), ColorKt.Color(4281349952L), ColorKt.Color(4289005582L), ColorKt.Color(4291891457L), ColorKt.Color(4280427565L), Color.Companion.getTransparent(), Color.Companion.getBlack(), Color.Companion.getWhite(), ColorKt.Color(4290839042L), ColorKt.Color(4294901760L), ColorKt.Color(4294626304L), ColorKt.Color(4278227455L), ColorKt.Color(4282466370L), ColorKt.Color(4293198081L), ColorKt.Color(4288257959L), ColorKt.Color(4290514184L), ColorKt.Color(4280690214L), ColorKt.Color(4280829781L), ColorKt.Color(4279640874L), ColorKt.Color(4285750814L), ColorKt.Color(2566914048L));
            }
            CompositionLocalKt.CompositionLocalProvider(colorProvider.provides(colors), (Function2) ComposableLambdaKt.rememberComposableLambda(-1420253123, true, new CasinoViewModelHost(themeTypography, 2), composer, 54), composer, 56);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart receives the original changed flags and darkTheme as it stands after the
            // branches above, which may differ from the argument.
            scope.updateScope(new ThemeContentWrapper(darkTheme, themeTypography, changed));
        }
    }
}
