package ui.theme;

import N.q_2;

import Td.A_2;

import V.b_2;

import Zd.a_2;
import Zd.p_2;

import app.casino.ui2.CasinoIcon;

import app.chat.ChatJsonUtil;

import be.evvaria.meridianbet.core.modelui.BottomBarItemUI;
import be.evvaria.meridianbet.core.modelui.CasinoGameUI;

import casinogame.CasinoGameComposable;

import casinoicon.CasinoIconUI;

import surface.ThemeSurface;

/* Restart block that calls a composable again with the same arguments; kind selects which one. */
public final class ThemeContentWrapper implements p_2 {
    /**
     * Selects the composable that invoke calls and fixes the runtime type of content: 0 b_2, 1
     * BottomBarItemUI, 2 CasinoGameUI, 3 CasinoIconUI, 4 a_2. Each constructor sets both, so the
     * casts in invoke always match.
     */
    public final int kind;
    public final Object content;
    public final boolean darkTheme;
    public final int changedFlags;

    public ThemeContentWrapper(CasinoIconUI content, boolean darkTheme, int changedFlags) {
        this.kind = 3;
        this.content = content;
        this.darkTheme = darkTheme;
        this.changedFlags = changedFlags;
    }

    public ThemeContentWrapper(boolean darkTheme, b_2 themeTypography, int changedFlags) {
        this.kind = 0;
        this.darkTheme = darkTheme;
        this.content = themeTypography;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        q_2 composer = (q_2) p1;
        A_2 unit = A_2.a;
        switch (i) {
            case 0:
                // p2 must be a non-null Integer or unboxing throws. Its value is not used.
                Integer num = (Integer) p2;
                num.intValue();
                // Bit 1 marks a restart. ApplyTheme, seeing it while composer.x() is false, keeps
                // the stored darkTheme instead of re-reading the configuration.
                int updatedFlags = N.d.O(this.changedFlags | 1);
                AppTheme.ApplyTheme(this.darkTheme, (b_2) this.content, composer, updatedFlags);
                return unit;
            case 1:
                Integer num2 = (Integer) p2;
                num2.intValue();
                int updatedFlags2 = N.d.O(this.changedFlags | 1);
                ChatJsonUtil.BottomBarItem((BottomBarItemUI) this.content, this.darkTheme, composer, updatedFlags2);
                return unit;
            case 2:
                Integer num3 = (Integer) p2;
                num3.intValue();
                int updatedFlags3 = N.d.O(this.changedFlags | 1);
                CasinoGameComposable.CasinoGame((CasinoGameUI) this.content, this.darkTheme, composer, updatedFlags3);
                return unit;
            case 3:
                Integer num4 = (Integer) p2;
                num4.intValue();
                int updatedFlags4 = N.d.O(this.changedFlags | 1);
                CasinoIcon.showIcon((CasinoIconUI) this.content, this.darkTheme, composer, updatedFlags4);
                return unit;
            // Every kind other than 0 to 3, including 4, lands here and casts content to a_2.
            default:
                Integer num5 = (Integer) p2;
                num5.intValue();
                int updatedFlags5 = N.d.O(this.changedFlags | 1);
                ThemeSurface.Content(this.darkTheme, (a_2) this.content, composer, updatedFlags5);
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

    public ThemeContentWrapper(boolean darkTheme, a_2 function0, int changedFlags) {
        this.kind = 4;
        this.darkTheme = darkTheme;
        this.content = function0;
        this.changedFlags = changedFlags;
    }
}
