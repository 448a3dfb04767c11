/*
 * Draws a bot message's cards as RecyclerView items built entirely in code. onCreateViewHolder
 * builds one reusable vertical layout per item with an image, a title, a description and an empty
 * actions container. onBindViewHolder then fills that layout from the card at the given position
 * and rebuilds its action buttons. The card body and the URL actions all send their links through
 * open. Whether the actions respond is worked out once per bind from isActive, enabled and
 * pastActionsMode.
 */
package app.chat.ui2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ConversationCallback;
import chatmodel.Action;
import chatmodel.Card;
import chatmodel.UrlAction;
import imageloader.ImageLoader;

import java.util.List;

/**
 * The cards of a bot message, one item each: the card's image, title and description, then its
 * actions. Layout 2 lists the cards vertically at full width, any other layout side by side at
 * most 80% of the screen wide. A card with a URL opens it when tapped, as does a URL action; the
 * actions of a past message stay clickable only while the chat keeps past actions enabled
 * (pastActionsMode other than "none"/"all").
 */
public final class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {
    public final List<Card> cards;
    public final Activity activity;
    public final ConversationCallback callback;
    /**
     * Compared only in onCreateViewHolder: 2 gives full-width cards, and any other value gives
     * cards that are 80% of the screen wide.
     */
    public final int layout;
    /**
     * A null value, "none" and "all" each leave a past message's actions disabled; any other value
     * enables them when enabled is also true.
     */
    public final String pastActionsMode;
    /**
     * True for the current message, whose actions are clickable whatever the other settings are.
     */
    public final boolean isActive;
    public final boolean enabled;
    /**
     * Fetches card images on bind, with each request tagged with the activity.
     */
    public final ImageLoader imageLoader;

    public CardAdapter(List<Card> cards, Activity activity, ConversationCallback callback, int layout,
            String pastActionsMode, boolean isActive, boolean enabled, ImageLoader imageLoader) {
        this.cards = cards;
        this.activity = activity;
        this.callback = callback;
        this.layout = layout;
        this.pastActionsMode = pastActionsMode;
        this.isActive = isActive;
        this.enabled = enabled;
        this.imageLoader = imageLoader;
    }

    /** One card's views. */
    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final LinearLayout card;
        public final ImageView image;
        public final TextView title;
        public final TextView description;
        public final LinearLayout actions;

        /**
         * The card layout is also the item's root view, which is handed to the ViewHolder
         * superclass.
         */
        public CardHolder(LinearLayout card, ImageView image, TextView title, TextView description,
                LinearLayout actions) {
            super(card);
            this.card = card;
            this.image = image;
            this.title = title;
            this.description = description;
            this.actions = actions;
        }
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        // For layouts other than 2 the width is a fixed share of the screen: a 1080-pixel-wide
        // display gives 864-pixel cards.
        int width = layout == 2 ? ViewGroup.LayoutParams.MATCH_PARENT
                : (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins and paddings here are raw pixel values, as the view setters take them.
        params.setMargins(8, 8, 8, 8);
        card.setLayoutParams(params);
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; adjustViewBounds lets the image's height
        // follow its aspect ratio.
        card.addView(image, new LinearLayout.LayoutParams(-1, -2));
        TextView title = new TextView(activity);
        title.setTextSize(16.0F);
        title.setTextColor(Color.parseColor("#161513"));
        title.setPadding(16, 8, 16, 0);
        card.addView(title, new LinearLayout.LayoutParams(-1, -2));
        TextView description = new TextView(activity);
        // The same colour as the title, with a leading alpha byte that makes it partly
        // transparent.
        description.setTextColor(Color.parseColor("#A6161513"));
        description.setPadding(16, 4, 16, 8);
        card.addView(description, new LinearLayout.LayoutParams(-1, -2));
        // Left empty here; each bind refills it with the card's action buttons.
        LinearLayout actions = new LinearLayout(activity);
        actions.setOrientation(LinearLayout.VERTICAL);
        card.addView(actions, new LinearLayout.LayoutParams(-1, -2));
        return new CardHolder(card, image, title, description, actions);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        Card card = cards.get(position);
        holder.title.setText(card.title);
        // GONE rather than INVISIBLE, so an empty title or description takes no space in the card.
        holder.title.setVisibility(TextUtils.isEmpty(card.title) ? View.GONE : View.VISIBLE);
        holder.description.setText(card.description);
        holder.description.setVisibility(TextUtils.isEmpty(card.description) ? View.GONE : View.VISIBLE);
        // Both branches set the visibility because holders are recycled: a holder that showed an
        // earlier card's image must be hidden for a card with no image URL.
        if (!TextUtils.isEmpty(card.imageUrl)) {
            holder.image.setVisibility(View.VISIBLE);
            imageLoader.load(card.imageUrl).tag(activity).into(holder.image, null);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        // Setting null when there is no URL drops the previous card's link from a recycled holder.
        holder.card.setOnClickListener(TextUtils.isEmpty(card.url) ? null : v -> open(card.url));
        // Without clearing first, a recycled holder would keep the buttons of earlier cards and
        // add more on each bind.
        holder.actions.removeAllViews();
        // Example: a past message with enabled true gets clickable actions for the mode "x", but
        // not for "none"; a current message is clickable regardless.
        boolean clickable = isActive || (enabled && pastActionsMode != null
                && !"none".equals(pastActionsMode) && !"all".equals(pastActionsMode));
        if (card.actions != null) {
            for (Action action : card.actions) {
                TextView button = new TextView(activity);
                button.setText(action.label);
                button.setPadding(16, 12, 16, 12);
                button.setTextColor(Color.parseColor("#227E9E"));
                // Every action gets a button, disabled while not clickable; only a URL action with
                // a non-empty URL is given a tap handler, so other action kinds show just their
                // label.
                button.setEnabled(clickable);
                if (clickable && action instanceof UrlAction && !TextUtils.isEmpty(((UrlAction) action).url)) {
                    String url = ((UrlAction) action).url;
                    button.setOnClickListener(v -> open(url));
                }
                holder.actions.addView(button, new LinearLayout.LayoutParams(-1, -2));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null card list counts as no items.
        return cards != null ? cards.size() : 0;
    }

    /**
     * Opens the URL with an ACTION_VIEW intent and lets the system choose the app.
     */
    private void open(String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No installed app can handle this link; leave the tap without effect.
        }
    }
}
