package app.chat.ui2;

import android.widget.LinearLayout;
import android.widget.TextView;

import cg.FieldRule;

/**
 * The validator of a choice field drawn as check boxes (kind 0) or radio buttons (kind 1): there
 * is no single view to mark, so only the error row shows the result.
 */
public final class SelectionValidator implements chatvalidation.FieldValidator {
    public final BotMessageViewHolder holder;
    public final FieldRule field;
    public final TextView errorText;
    public final LinearLayout errorLayout;
    public final int kind;

    public SelectionValidator(BotMessageViewHolder holder, FieldRule field, TextView errorText,
            LinearLayout errorLayout, int kind) {
        this.holder = holder;
        this.field = field;
        this.errorText = errorText;
        this.errorLayout = errorLayout;
        this.kind = kind;
    }

    @Override
    public boolean isValid() {
        return holder.validateField(null, field, errorText, errorLayout);
    }
}
