package app.casino.ui2;

import android.content.Context;

import be.evvaria.meridianbet.common.R;

import decode.ImageDecoderFactory;

import graphics.Colors;

import model.IconItem;

import painter.ImagePainters;

import request.ImageRequestBuilder;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import ui.theme.ThemeContentWrapper;

public abstract class CasinoIcon {

    /**
     * Each parameter takes three bits of changed: modifier bits 0-2, item bits 3-5, selected bits
     * 6-8. A zero group means the caller did not know, so the composer is asked.
     */
    public static final void showIcon(IconItem item, boolean selected, Composer composer, int changed) {
        int flags;
        Modifier.Companion modifier = Modifier.Companion;
        composer.startRestartGroup(-1551971019);
        if ((changed & 6) == 0) {
            flags = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 48) == 0) {
            flags |= composer.changed(item) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            flags |= composer.changed(selected) ? 256 : 128;
        }
        // 146 is 2|16|128, meaning every parameter is reported unchanged. Bit 0 must also be
        // clear, so a forced restart always redraws.
        if ((flags & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ImageRequestBuilder builder = new ImageRequestBuilder(context);
            builder.decoderFactory = new ImageDecoderFactory();
            // Items without an icon fall back to the bundled default drawable.
            Object icon = item.icon;
            builder.data = icon == null ? Integer.valueOf(R.drawable.ic_default_casino_icon) : icon;
            IconKt.Icon(ImagePainters.rememberPainter(builder.build(), composer), "", SizeKt.size(PaddingKt.padding(modifier, 10, 0.0F, 0.0F, 0.0F), 20), selected ? Colors.SELECTED_TINT : Colors.DEFAULT_TINT, composer, 48, 0);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Keeps the original changed value, not the computed flags, for the next restart.
            scope.updateScope(new ThemeContentWrapper(item, selected, changed));
        }
    }
}
