/*
 * Captures one of five composable calls together with its arguments, and replays it each time the
 * Compose runtime invokes it with a Composer and an Integer. A constructor records kind and
 * content, and invoke uses kind to pick the target. It then casts content back to that target's
 * type and passes along darkTheme and a recomputed flag mask. Every field is final, so each replay
 * reuses exactly the arguments captured at construction.
 */
package ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.casino.ui2.CasinoIcon;

import app.chat.ChatJsonUtil;

import be.evvaria.meridianbet.core.modelui.BottomBarItemUI;
import be.evvaria.meridianbet.core.modelui.CasinoGameUI;

import casinogame.CasinoGameComposable;

import casinoicon.CasinoIconUI;

import surface.ThemeSurface;

/* Restart block that calls a composable again with the same arguments; kind selects which one. */
public final class ThemeContentWrapper implements Function2 {
    /**
     * Selects the composable that invoke calls and fixes the runtime type of content: 0
     * ComposableLambda, 1 BottomBarItemUI, 2 CasinoGameUI, 3 CasinoIconUI, 4 Function0. Each
     * constructor sets both, so the casts in invoke always match.
     */
    public final int kind;
    public final Object content;
    public final boolean darkTheme;
    /**
     * Bitmask received from the caller; it is never changed here, and each replay ORs in 1 before
     * passing it through updateChangedFlags, so a stored 6 is sent in as 7.
     */
    public final int changedFlags;

    public ThemeContentWrapper(CasinoIconUI content, boolean darkTheme, int changedFlags) {
        this.kind = 3;
        this.content = content;
        this.darkTheme = darkTheme;
        this.changedFlags = changedFlags;
    }

    public ThemeContentWrapper(boolean darkTheme, ComposableLambda themeTypography, int changedFlags) {
        this.kind = 0;
        this.darkTheme = darkTheme;
        this.content = themeTypography;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        // p1 must be a Composer and p2 an Integer; any other type makes invoke fail with
        // ClassCastException before a composable runs.
        Composer composer = (Composer) p1;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Integer num = (Integer) p2;
                // The unboxed value is never used, but a null p2 still throws NullPointerException
                // at this call.
                num.intValue();
                // Setting bit 0 happens before updateChangedFlags, so the low bit is already set
                // in what goes in, whatever the stored mask held.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Only this branch passes a fifth argument, a literal 0, after the flags.
                AppTheme.ApplyTheme(this.darkTheme, (ComposableLambda) this.content, composer, updatedFlags, 0);
                // Every branch returns Unit.INSTANCE, so callers get no result beyond the
                // composition side effects.
                return unit;
            case 1:
                Integer num2 = (Integer) p2;
                num2.intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChatJsonUtil.BottomBarItem((BottomBarItemUI) this.content, this.darkTheme, composer, updatedFlags2);
                return unit;
            case 2:
                Integer num3 = (Integer) p2;
                num3.intValue();
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CasinoGameComposable.CasinoGame((CasinoGameUI) this.content, this.darkTheme, composer, updatedFlags3);
                return unit;
            case 3:
                Integer num4 = (Integer) p2;
                num4.intValue();
                int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CasinoIcon.showIcon((CasinoIconUI) this.content, this.darkTheme, composer, updatedFlags4);
                return unit;
            // Every kind other than 0 to 3, including 4, lands here and casts content to Function0.
            default:
                Integer num5 = (Integer) p2;
                num5.intValue();
                int updatedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ThemeSurface.Content(this.darkTheme, (Function0) this.content, composer, updatedFlags5);
                return unit;
        }
    }

    public ThemeContentWrapper(BottomBarItemUI content, boolean darkTheme, int changedFlags) {
        this.kind = 1;
        this.content = content;
        this.darkTheme = darkTheme;
        this.changedFlags = changedFlags;
    }

    public ThemeContentWrapper(CasinoGameUI content, boolean darkTheme, int changedFlags) {
        this.kind = 2;
        this.content = content;
        this.darkTheme = darkTheme;
        this.changedFlags = changedFlags;
    }

    /**
     * This constructor and the kind 0 constructor take darkTheme first, while kinds 1 to 3 take
     * content first.
     */
    public ThemeContentWrapper(boolean darkTheme, Function0 function0, int changedFlags) {
        this.kind = 4;
        this.darkTheme = darkTheme;
        this.content = function0;
        this.changedFlags = changedFlags;
    }
}
