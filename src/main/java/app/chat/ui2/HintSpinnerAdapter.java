package app.chat.ui2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import java.util.List;

/**
 * A form's drop-down: its last item is an empty slot that is never listed (getCount leaves it
 * out); selected, it shows the placeholder as a hint.
 */
public final class HintSpinnerAdapter extends ArrayAdapter<String> {
    public final String placeholder;

    public HintSpinnerAdapter(Context context, List<String> items, String placeholder) {
        super(context, android.R.layout.simple_spinner_item, items);
        this.placeholder = placeholder;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        return count > 0 ? count - 1 : count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (position == getCount() && view instanceof TextView) {
            ((TextView) view).setText("");
            ((TextView) view).setHint(placeholder);
        }
        return view;
    }
}
