package app.chat.ui2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cg.FieldRule;

/**
 * The validator of a form field drawn in its own view (kind: 0 date, 1 number, 2 text, 3
 * multi-select box, 4 drop-down, 5 time): the holder checks the field's rule and marks the view's
 * border and error row.
 */
public final class FieldValidator implements chatvalidation.FieldValidator {
    public final BotMessageViewHolder holder;
    public final View view;
    public final FieldRule field;
    public final TextView errorText;
    public final LinearLayout errorLayout;
    public final int kind;

    public FieldValidator(BotMessageViewHolder holder, View view, FieldRule field, TextView errorText,
            LinearLayout errorLayout, int kind) {
        this.holder = holder;
        this.view = view;
        this.field = field;
        this.errorText = errorText;
        this.errorLayout = errorLayout;
        this.kind = kind;
    }

    @Override
    public boolean isValid() {
        return holder.validateField(view, field, errorText, errorLayout);
    }
}
