/*
 * RecyclerView view holder for a row of the user's own message. The constructor finds each
 * sub-view of the row once by its id and keeps it in a final field for MessageAdapter to fill
 * while binding. It also creates an audio player wired only to the row's play button, and it
 * appends itself to the static userHolders list. Nothing is bound here.
 */
package app.chat.ui2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import oracle.cloud.bots.mobile.ui.R;

/**
 * The row of a message the user sent (layout oda_user_message): its bubble with text, attachment,
 * audio player, map and location, its time stamp and date header. Each holder joins
 * ReportSearchListener.userHolders, whose players MessageAdapter collects.
 */
public final class ReportListener extends RecyclerView.ViewHolder {
    /**
     * The adapter that owns this row; LocationClickListener reads it to open the map.
     */
    public final MessageAdapter adapter;
    public final View dateHeader;
    public final TextView dateHeaderText;
    public final View bubble;
    public final View textContainer;
    public final TextView messageText;
    public final View optionalView;
    public final View attachmentContainer;
    public final View imageFrame;
    public final ImageView attachmentImage;
    public final TextView attachmentName;
    public final LinearLayout attachmentList;
    public final View audioControls;
    /**
     * Only playButton is set on this player, so root and durationText stay null. prepare then
     * skips showing controls, and the progress runnable neither shows time nor posts itself again.
     */
    public final ReportSearchListener audioPlayer;
    public final ImageView mapImage;
    public final View locationContainer;
    public final ImageView locationIcon;
    public final TextView locationText;
    public final View timestampContainer;
    public final TextView timestampText;
    public final View footerView;

    public ReportListener(MessageAdapter adapter, View row) {
        super(row);
        this.adapter = adapter;
        // Each lookup returns null if the inflated layout lacks that id; the fields are not
        // checked here.
        dateHeader = row.findViewById(R.id.oda_user_date_header);
        dateHeaderText = row.findViewById(R.id.oda_user_date_header_text);
        bubble = row.findViewById(R.id.oda_user_bubble);
        textContainer = row.findViewById(R.id.oda_user_text_container);
        messageText = row.findViewById(R.id.oda_user_message_text);
        optionalView = row.findViewById(R.id.oda_user_optional);
        attachmentContainer = row.findViewById(R.id.oda_user_attachment);
        imageFrame = row.findViewById(R.id.oda_user_image_frame);
        attachmentImage = row.findViewById(R.id.oda_user_attachment_image);
        attachmentName = row.findViewById(R.id.oda_user_attachment_name);
        attachmentList = row.findViewById(R.id.oda_user_attachment_list);
        audioControls = row.findViewById(R.id.oda_user_audio_controls);
        // The no-argument constructor still runs the instance initializer that adds the player to
        // ReportSearchListener.players, so releaseOtherPlayers can pause it.
        audioPlayer = new ReportSearchListener();
        audioPlayer.playButton = (ImageButton) row.findViewById(R.id.oda_user_audio_play);
        mapImage = row.findViewById(R.id.oda_user_map);
        locationContainer = row.findViewById(R.id.oda_user_location);
        locationIcon = row.findViewById(R.id.oda_user_location_icon);
        locationText = row.findViewById(R.id.oda_user_location_text);
        timestampContainer = row.findViewById(R.id.oda_user_timestamp);
        timestampText = row.findViewById(R.id.oda_user_timestamp_text);
        footerView = row.findViewById(R.id.oda_user_footer);
        // The list is static, so each holder made, by any adapter, is appended to the same list.
        ReportSearchListener.userHolders.add(this);
    }
}
