package ui.theme;

import android.content.res.Configuration;

import B0.f0_2;

import casino.ui.CasinoConstantsFactory;
import casino.ui.CasinoViewModelHost;

import N.R0_2;
import N.q0_2;
import N.q_2;

import V.b_2;
import V.c_2;

import i0.M_2;
import i0.v;

public abstract class AppTheme {
    public static final R0_2 colorProvider = new R0_2(new CasinoConstantsFactory(2));

    public static final void ApplyTheme(boolean darkTheme, b_2 themeTypography, q_2 composer, int changed) {
        composer.U(-571567235);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | 2;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty = dirty | (composer.i(themeTypography) ? 32 : 16);
        }
        // Skipping needs dirty & 19 == 18. For example, 2|16 = 18 may skip, but 2|32 = 34 gives 2
        // and the body runs. A set bit 1 gives 19, so restarts never skip here.
        if ((dirty & 19) == 18 && composer.y()) {
            composer.M();
        } else {
            composer.O();
            // The darkTheme argument survives only on this path. Every other pass replaces it with
            // the system night-mode setting.
            if ((changed & 1) != 0 && !composer.x()) {
                composer.M();
            } else if ((((Configuration) composer.l(f0_2.a)).uiMode & 48) == 32) {
                // Night mode of the system configuration picks the dark palette
                darkTheme = true;
            } else {
                darkTheme = false;
            }
            composer.r();
            V4Colors colors;
            if (!darkTheme) {
                // The two palettes differ only in darkBlue80000000 and overlay.
                colors = new V4Colors(M_2.d(4294626305L), M_2.d(4282618627L), M_2.d(4284725765L), M_2.d(4279745280L), M_2.d(4289530380L), M_2.d(4288785326L), M_2.d(4291085508L), M_2.d(4293256677L), M_2.d(4281349952L), M_2.d(4289005582L), M_2.d(4291891457L), M_2.d(4280427565L), v.h, v.b, v.e, M_2.d(4290839042L), M_2.d(4294901760L), M_2.d(4294626304L), M_2.d(4278227455L), M_2.d(4282466370L), M_2.d(4293198081L), M_2.d(4288257959L), M_2.d(4290514184L), M_2.d(4280690214L), M_2.d(4280037176L), M_2.d(4279640874L), M_2.d(4285750814L), M_2.d(3019898879L));
            } else {
                colors = new V4Colors(M_2.d(4294626305L), M_2.d(4282618627L), M_2.d(4284725765L), M_2.d(4279745280L), M_2.d(4289530380L), M_2.d(4288785326L), M_2.d(4291085508L), M_2.d(4293256677L), M_2.d(4281349952L), M_2.d(4289005582L), M_2.d(4291891457L), M_2.d(4280427565L), v.h, v.b, v.e, M_2.d(4290839042L), M_2.d(4294901760L), M_2.d(4294626304L), M_2.d(4278227455L), M_2.d(4282466370L), M_2.d(4293198081L), M_2.d(4288257959L), M_2.d(4290514184L), M_2.d(4280690214L), M_2.d(4280829781L), M_2.d(4279640874L), M_2.d(4285750814L), M_2.d(2566914048L));
            }
            N.d.a(colorProvider.a(colors), c_2.b(-1420253123, new CasinoViewModelHost(themeTypography, 2), composer), composer, 56);
        }
        q0_2 scope = composer.s();
        if (scope != null) {
            // The restart receives the original changed flags and darkTheme as it stands after the
            // branches above, which may differ from the argument.
            scope.d = new ThemeContentWrapper(darkTheme, themeTypography, changed);
        }
    }
}
