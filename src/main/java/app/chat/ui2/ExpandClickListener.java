package app.chat.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.util.ArrayList;

/**
 * A tap on a table-form row's arrow shows or hides the row's detail and action rows: the children
 * of the table between this row's index and the next entry of rowIndexes. The arrow's tag is 0
 * while collapsed, 1 while expanded.
 */
public final class ExpandClickListener implements View.OnClickListener {
    public final BotMessageViewHolder holder;
    public final LinearLayout rowLayout;
    public final ImageView expandButton;
    public final Animation expandAnimation;
    public final Animation collapseAnimation;
    public final ArrayList rowIndexes;

    public ExpandClickListener(BotMessageViewHolder holder, LinearLayout rowLayout, ImageView expandButton,
            Animation expandAnimation, Animation collapseAnimation, ArrayList rowIndexes) {
        this.holder = holder;
        this.rowLayout = rowLayout;
        this.expandButton = expandButton;
        this.expandAnimation = expandAnimation;
        this.collapseAnimation = collapseAnimation;
        this.rowIndexes = rowIndexes;
    }

    @Override
    public void onClick(View view) {
        ViewGroup table = (ViewGroup) rowLayout.getParent();
        if (table == null) {
            return;
        }
        boolean expand = Integer.valueOf(0).equals(expandButton.getTag());
        int rowIndex = table.indexOfChild(rowLayout);
        int position = rowIndexes.indexOf(rowIndex);
        int end = position >= 0 && position + 1 < rowIndexes.size() ? (Integer) rowIndexes.get(position + 1)
                : table.getChildCount();
        for (int i = rowIndex + 1; i < end; i++) {
            table.getChildAt(i).setVisibility(expand ? View.VISIBLE : View.GONE);
        }
        expandButton.setTag(Integer.valueOf(expand ? 1 : 0));
        expandButton.startAnimation(expand ? expandAnimation : collapseAnimation);
    }
}
