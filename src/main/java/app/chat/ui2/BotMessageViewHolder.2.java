package app.chat.ui2;

import static app.chat.ui2.MessageAdapter.buildLocationText;
import static app.chat.ui2.MessageAdapter.buildStaticMapUrl;
import static app.chat.ui2.MessageAdapter.createTextView;
import static app.chat.ui2.MessageAdapter.getActivity;
import static app.chat.ui2.MessageAdapter.getCallback;
import static app.chat.ui2.MessageAdapter.getHelper;
import static app.chat.ui2.MessageAdapter.getImageLoader;
import static app.chat.ui2.MessageAdapter.getLastUserIndex;
import static app.chat.ui2.MessageAdapter.getMessages;
import static app.chat.ui2.MessageAdapter.getResources;
import static app.chat.ui2.MessageAdapter.getScreenWidth;
import static app.chat.ui2.MessageAdapter.getSettings;
import static app.chat.ui2.MessageAdapter.linkifyText;
import static app.chat.ui2.MessageAdapter.loadAvatar;
import static app.chat.ui2.MessageAdapter.loadMapImage;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ItemLayout;
import app.R;
import app.errors2.ExceptionFormatter;
import app.network.DelayedTask;
import compat.ColorCompat;
import fonts.Typefaces;
import format.DateFormatter;
import model.AttachmentContent;
import model.CardContent;
import model.ChatMessage;
import model.DateField;
import model.EditFormContent;
import model.FieldItem;
import model.FileContent;
import model.FormAction;
import model.FormData;
import model.FormListContent;
import model.IndexCell;
import model.InputField;
import model.LinkField;
import model.Location;
import model.LocationContent;
import model.MessageContent;
import model.MultiSelectField;
import model.NumberField;
import model.Paging;
import model.RawContent;
import model.RichTextContent;
import model.SelectOption;
import model.SingleSelectField;
import model.SubmitAction;
import model.TableContent;
import model.TableFormContent;
import model.TableHeading;
import model.TableRowData;
import model.TextContent;
import model.TextField;
import model.TextInputField;
import model.TimeField;
import model.ToggleField;
import model.UserTextContent;
import modes.ActionMode;
import prefs.DigestFactory;
import util.BitOps;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Pattern;
import oracle.cloud.bots.mobile.ui.adapter.CustomLinearLayoutManager;
import oracle.cloud.bots.mobile.ui.adapter.CustomisableLinearLayout;
import oracle.cloud.bots.mobile.ui.adapter.HorizontalRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BotMessageViewHolder extends RecyclerView.ViewHolder {
    public int containerWidth;
    public int bubbleWidth;
    public final MessageAdapter parentAdapter;
    public final ConstraintLayout dateHeaderLayout;
    public final TextView dateHeaderText;
    public final ConstraintLayout contentContainer;
    public final ConstraintLayout rowContainer;
    public final LinearLayout messageBox;
    public final LinearLayout bodyLayout;
    public final ChipGroup actionChipGroup;
    public final ChipGroup formActionChipGroup;
    public final TextView captionText;
    public final TextView subCaptionText;
    public final ConstraintLayout globalActionsContainer;
    public final ConstraintLayout footerContainer;
    public final HorizontalRecyclerView horizontalCardList;
    public final RecyclerView verticalCardList;
    public final ChipGroup cardActionChipGroup;
    public final ChipGroup globalActionChipGroup;
    public final ImageView statusImage;
    public final ConstraintLayout bottomContainer;
    public final ImageButton actionButton;
    public final TextView timestampText;
    public final LinearLayout timestampLayout;
    public final ImageView timestampIcon;
    public final FrameLayout contentFrame;
    public final ShapeableImageView agentAvatar;
    public final TextView agentNameText;
    public final TextView agentInitialsText;
    public final TextView addressText;
    public final CustomisableLinearLayout wideBubbleLayout;
    public final ConstraintLayout wideBubbleContainer;
    public final LinearLayout tableContainer;
    public final HorizontalScrollView tableScrollView;
    public final TableLayout tableLayout;
    public final LinearLayout verticalTableContainer;
    public final LinearLayout verticalTableRows;
    public final LinearLayout expandableTableContainer;
    public final LinearLayout expandableTableRows;
    public final LinearLayout formContainer;
    public final LinearLayout formFieldsLayout;
    public final ItemLayout itemLayout;

    /**
     * Binds one message to this holder: bubble shape, agent details, the content of the
     * message by its type, its actions and the timestamp.
     */
    public final void bindMessage(ChatMessage message, int position, boolean startTimer, boolean showDateHeader) {
        int primaryTextColor = com.bumptech.glide.d.f(2130969630, getActivity(parentAdapter));
        int screenWidth = getScreenWidth(parentAdapter);
        float screenWidthF = screenWidth;
        // Worked widths: on a 1080 px screen, with the subtracted dimension at 40 px, listWidth is
        // 1040, containerWidth 1000 and bubbleWidth 900.
        float listWidth = screenWidthF - getResources(parentAdapter).getDimension(2131165191);
        containerWidth = (int) (listWidth - getResources(parentAdapter).getDimension(2131165191));
        // Bubbles take 90% of the container, truncated to whole pixels.
        bubbleWidth = (int) (containerWidth * 0.9);
        boolean isLastMessage = position == getMessages(parentAdapter).size() - 1;

        try {
            hideAllViews();
            clearViews();
            MessageContent content = message.content;
            String text = content.text;
            String footerText = content.getFooterText();
            List actions = content.getActions();
            ArrayList globalActions = content.globalActions;
            // getMetadata() must return a JSONObject or null. Any other type fails this cast, and
            // the bind ends in the outer catch.
            JSONObject metadata = (JSONObject) content.getMetadata();

            // Messages of the same sender sent within 10 seconds are drawn as one group.
            boolean drawDivider;
            if (position == getMessages(parentAdapter).size() - 1) {
                messageBox.setBackgroundResource(2131232370);
                drawDivider = true;
            } else {
                String source = message.getSource();
                // position + 1 always exists here, because the last position was handled above.
                ChatMessage nextMessage = (ChatMessage) getMessages(parentAdapter).get(position + 1);
                // A message carrying global actions never joins the next message, even from the
                // same sender within 10 seconds.
                if (source.equalsIgnoreCase(nextMessage.getSource())
                        && Math.abs(message.getDate().getTime() - nextMessage.getDate().getTime()) < 10000L
                        && content.globalActions == null) {
                    messageBox.setBackgroundResource(2131232371);
                    drawDivider = false;
                } else {
                    messageBox.setBackgroundResource(2131232370);
                    drawDivider = true;
                }
            }

            boolean groupedWithPrevious = false;
            // The gap above the row shrinks only when the previous message is from the same sender
            // within 10 seconds, has content and carries no global actions. The first message
            // always gets the wider margin.
            if (position != 0) {
                String source = message.getSource();
                int previousPosition = position - 1;
                ChatMessage previousMessage = (ChatMessage) getMessages(parentAdapter).get(previousPosition);
                if (source.equalsIgnoreCase(previousMessage.getSource())
                        && Math.abs(message.getDate().getTime() - previousMessage.getDate().getTime()) < 10000L) {
                    MessageContent previousContent = ((ChatMessage) getMessages(parentAdapter).get(previousPosition)).content;
                    if (previousContent != null && previousContent.globalActions == null) {
                        ((RecyclerView.LayoutParams) rowContainer.getLayoutParams()).topMargin = (int) getActivity(parentAdapter).getResources()
                                .getDimension(2131165201);
                        groupedWithPrevious = true;
                    }
                }
            }
            if (!groupedWithPrevious) {
                ((RecyclerView.LayoutParams) rowContainer.getLayoutParams()).topMargin = (int) getActivity(parentAdapter).getResources()
                        .getDimension(2131165216);
            }

            int globalChipStyle;
            int actionChipStyle;
            int rowChipStyle;
            int cardChipStyle;
            // Without settings, every chip style stays 0 and the start margins keep their layout
            // values.
            if (getSettings(parentAdapter) == null) {
                cardChipStyle = 0;
                globalChipStyle = 0;
                actionChipStyle = 0;
                rowChipStyle = 0;
            } else {
                ViewGroup.MarginLayoutParams nameParams = (ConstraintLayout.LayoutParams) agentNameText.getLayoutParams();
                // Any configured action button style switches all four chip groups to style 2
                // together.
                if (getSettings(parentAdapter).getActionButtonStyle() != null) {
                    actionChipStyle = 2;
                    cardChipStyle = 2;
                    rowChipStyle = 2;
                    globalChipStyle = 2;
                } else {
                    actionChipStyle = 0;
                    cardChipStyle = 0;
                    rowChipStyle = 0;
                    globalChipStyle = 0;
                }
                int marginStart = (int) getActivity(parentAdapter).getResources().getDimension(2131165191);
                ((ConstraintLayout.LayoutParams) timestampLayout.getLayoutParams()).setMarginStart(marginStart);
                ((ConstraintLayout.LayoutParams) globalActionsContainer.getLayoutParams()).setMarginStart(marginStart);
                ((ConstraintLayout.LayoutParams) verticalCardList.getLayoutParams()).setMarginStart(marginStart);
                ((ConstraintLayout.LayoutParams) contentContainer.getLayoutParams()).setMarginStart(marginStart);
                nameParams.setMarginStart(marginStart);
                agentNameText.setLayoutParams(nameParams);
            }

            // pastActionsMode is null when there are no settings or they set no mode.
            String pastActionsMode = getSettings(parentAdapter) != null && getSettings(parentAdapter).pastActionsMode != null
                    ? getSettings(parentAdapter).pastActionsMode : null;

            // Messages after the latest user message keep live actions; anything at or before it
            // counts as past. Example: with the last user message at position 5, position 6 is
            // active and position 4 is not.
            boolean isActive = position > getLastUserIndex(parentAdapter);
            ((ConstraintLayout.LayoutParams) agentNameText.getLayoutParams()).matchConstraintMaxWidth = bubbleWidth;
            ((ConstraintLayout.LayoutParams) globalActionsContainer.getLayoutParams()).matchConstraintMaxWidth = bubbleWidth;

            // Anything other than an agent message with metadata takes this branch. Only the
            // newest message clears the stored agent flag and keys, so rebinding an older bot
            // message leaves them as they are.
            if (!message.getSource().equalsIgnoreCase("AGENT") || metadata == null) {
                if (isLastMessage) {
                    DigestFactory.getInstance(getActivity(parentAdapter));
                    DigestFactory.preferences.edit().putBoolean("isAgentSession", false).apply();
                    DigestFactory.getInstance(getActivity(parentAdapter));
                    DigestFactory.putString("agentAvatarImage", null);
                    DigestFactory.getInstance(getActivity(parentAdapter));
                    DigestFactory.putString("agentNameInitials", null);
                    DigestFactory.getInstance(getActivity(parentAdapter));
                    DigestFactory.putString("agentAvatarNameInitialsColor", null);
                    DigestFactory.getInstance(getActivity(parentAdapter));
                    DigestFactory.putString("agentAvatarBackgroundColorName", null);
                }
                agentAvatar.setVisibility(View.VISIBLE);
                agentNameText.setVisibility(View.GONE);
            } else {
                String agentName = metadata.optString("agentName");
                String agentNameColor = metadata.optString("agentNameColor");
                String agentAvatarImage = metadata.optString("agentAvatar");
                String avatarInitialsColor = metadata.optString("avatarTextColor");
                String avatarBackground = metadata.optString("avatarBackgroundColor");
                Drawable avatarDrawable = getResources(parentAdapter).getDrawable(2131232357);
                DigestFactory.getInstance(getActivity(parentAdapter));
                // The agent flag is set for every agent message with metadata, not only for the
                // newest one.
                DigestFactory.preferences.edit().putBoolean("isAgentSession", true).apply();

                if (TextUtils.isEmpty(agentName)) {
                    agentNameText.setVisibility(View.GONE);
                } else {
                    agentNameText.setText(agentName);
                }

                if (TextUtils.isEmpty(agentNameColor)) {
                    agentNameText.setTextColor(Color.parseColor("#A6161513"));
                } else {
                    // agentNameColor must name a field of R.color, resolved by reflection. An
                    // unknown name throws NoSuchFieldException, which ends the whole bind in the
                    // outer catch.
                    agentNameText.setTextColor(getResources(parentAdapter)
                            .getColor(R.color.class.getField(agentNameColor).getInt(null)));
                }

                if (TextUtils.isEmpty(agentAvatarImage)) {
                    agentAvatar.setVisibility(View.GONE);
                    agentInitialsText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(agentName)) {
                        // Initials are the first letter of the first word plus the first letter of
                        // the last word. "Ada Lovelace King" gives "AK", and a single word gives
                        // one letter. A name made only of spaces splits into no parts and gives
                        // empty initials.
                        String[] nameParts = agentName.split(" ");
                        int length = nameParts.length;
                        String initials;
                        if (length >= 1) {
                            initials = String.valueOf(nameParts[0].charAt(0));
                            if (length >= 2) {
                                initials = initials + nameParts[length - 1].charAt(0);
                            }
                        } else {
                            initials = "";
                        }
                        agentInitialsText.setText(initials);
                        if (isLastMessage) {
                            DigestFactory.getInstance(getActivity(parentAdapter));
                            DigestFactory.putString("agentNameInitials", initials);
                        }
                    } else if (isLastMessage) {
                        DigestFactory.getInstance(getActivity(parentAdapter));
                        DigestFactory.putString("agentNameInitials", null);
                    }

                    GradientDrawable initialsBackground = (GradientDrawable) agentInitialsText.getBackground();
                    if (!TextUtils.isEmpty(avatarBackground)) {
                        // The metadata holds an R.color field name, resolved by reflection as for
                        // the name colour. The resulting colour is applied and stored as a "#" hex
                        // string.
                        String color = "#" + Integer.toHexString(ColorCompat.getColor(getActivity(parentAdapter),
                                R.color.class.getField(avatarBackground).getInt(null)));
                        initialsBackground.setColor(Color.parseColor(color));
                        if (isLastMessage) {
                            DigestFactory.getInstance(getActivity(parentAdapter));
                            DigestFactory.putString("agentAvatarBackgroundColorName", color);
                        }
                    } else {
                        // Without a colour in the metadata, the theme attribute colour is used.
                        // The newest agent message with initials therefore always stores a
                        // background colour.
                        String color = "#" + Integer.toHexString(com.bumptech.glide.d.f(2130969575,
                                getActivity(parentAdapter)));
                        initialsBackground.setColor(Color.parseColor(color));
                        if (isLastMessage) {
                            DigestFactory.getInstance(getActivity(parentAdapter));
                            DigestFactory.putString("agentAvatarBackgroundColorName", color);
                        }
                    }

                    if (!TextUtils.isEmpty(avatarInitialsColor)) {
                        String color = "#" + Integer.toHexString(ColorCompat.getColor(getActivity(parentAdapter),
                                R.color.class.getField(avatarInitialsColor).getInt(null)));
                        agentInitialsText.setTextColor(Color.parseColor(color));
                        if (isLastMessage) {
                            DigestFactory.getInstance(getActivity(parentAdapter));
                            DigestFactory.putString("agentAvatarNameInitialsColor", color);
                        }
                    } else {
                        String color = "#" + Integer.toHexString(com.bumptech.glide.d.f(2130969577,
                                getActivity(parentAdapter)));
                        agentInitialsText.setTextColor(Color.parseColor(color));
                        if (isLastMessage) {
                            DigestFactory.getInstance(getActivity(parentAdapter));
                            DigestFactory.putString("agentAvatarNameInitialsColor", color);
                        }
                    }
                } else {
                    // A valid URL is loaded remotely. Any other value is taken as the name of a
                    // drawable in this app's package.
                    if (URLUtil.isValidUrl(agentAvatarImage)) {
                        loadAvatar(parentAdapter, agentAvatarImage, agentAvatar, avatarDrawable);
                    } else {
                        // The avatar names a bundled drawable; the default avatar is shown if it can't be used.
                        boolean useDefaultAvatar = false;
                        try {
                            LayerDrawable layerDrawable = (LayerDrawable) avatarDrawable;
                            Resources resources = getResources(parentAdapter);
                            Resources identifierResources = getResources(parentAdapter);
                            // getIdentifier returns 0 for an unknown name, and getDrawable(0)
                            // throws Resources.NotFoundException. That exception switches to the
                            // default avatar below.
                            layerDrawable.setDrawableByLayerId(R.id.avatar_image,
                                    resources.getDrawable(identifierResources.getIdentifier(agentAvatarImage,
                                            "drawable", getActivity(parentAdapter).getPackageName())));
                            agentAvatar.setImageDrawable(layerDrawable);
                            // The R.id.agent layer must be a GradientDrawable. Any other type
                            // throws ClassCastException, which falls to the general catch and the
                            // default avatar.
                            GradientDrawable avatarCircle = (GradientDrawable) ((LayerDrawable) agentAvatar.getDrawable())
                                    .findDrawableByLayerId(R.id.agent);
                            if (!TextUtils.isEmpty(avatarBackground)) {
                                String color = "#" + Integer.toHexString(ColorCompat.getColor(getActivity(parentAdapter),
                                        R.color.class.getField(avatarBackground).getInt(null)));
                                avatarCircle.setColor(Color.parseColor(color));
                                if (isLastMessage) {
                                    DigestFactory.getInstance(getActivity(parentAdapter));
                                    DigestFactory.putString("agentAvatarBackgroundColorName", color);
                                }
                            } else {
                                String color = "#" + Integer.toHexString(com.bumptech.glide.d.f(2130969575,
                                        getActivity(parentAdapter)));
                                avatarCircle.setColor(Color.parseColor(color));
                                if (isLastMessage) {
                                    DigestFactory.getInstance(getActivity(parentAdapter));
                                    DigestFactory.putString("agentAvatarBackgroundColorName", color);
                                }
                            }
                        } catch (Resources.NotFoundException resourcesNotFoundException) {
                            useDefaultAvatar = true;
                            if (Log.isLoggable("O", 6)) {
                                Log.e("O", "Image Resource not found: " + agentAvatarImage);
                            }
                        } catch (Exception exception) {
                            useDefaultAvatar = true;
                            exception.printStackTrace();
                        } finally {
                            // Both catch blocks set the flag, so after any failure the avatar
                            // shows avatarDrawable instead of staying empty.
                            if (useDefaultAvatar) {
                                agentAvatar.setImageDrawable(avatarDrawable);
                            }
                        }
                    }
                    agentAvatar.setVisibility(View.VISIBLE);
                    // The raw avatar value, either a URL or a drawable name, is stored for the
                    // newest message only.
                    if (isLastMessage) {
                        DigestFactory.getInstance(getActivity(parentAdapter));
                        DigestFactory.putString("agentAvatarImage", agentAvatarImage);
                    }
                }
            }

            // Bubble content is capped at bubbleWidth. Tables and forms below use the full
            // containerWidth.
            if (content instanceof TextContent) {
                ((ConstraintLayout.LayoutParams) contentContainer.getLayoutParams()).matchConstraintMaxWidth = bubbleWidth;
                TextContent textContent = (TextContent) content;
                bindLabel(messageBox, textContent.text, false);
                // subText is added under the label only when it is non-empty.
                if (!TextUtils.isEmpty(textContent.subText)) {
                    addTextView(textContent.subText, bodyLayout,
                            com.bumptech.glide.d.f(2130969610, getActivity(parentAdapter)), -1);
                }
                RichTextContent richContent = textContent instanceof RichTextContent ? (RichTextContent) textContent : null;
                if (actions != null) {
                    if (richContent != null && metadata != null
                            && metadata.get("displayType").toString().equalsIgnoreCase("stars")) {
                        actionChipGroup.removeAllViews();
                        String nextText;
                        // An inactive message always has a later message, so position + 1 exists.
                        // The text passed on is the user's text, the subText of a bot text
                        // message, or "" for any other content.
                        if (!isActive) {
                            MessageContent nextContent = ((ChatMessage) getMessages(parentAdapter).get(position + 1)).content;
                            if (nextContent instanceof UserTextContent) {
                                nextText = ((UserTextContent) nextContent).getText();
                            } else if (!(nextContent instanceof TextContent)) {
                                nextText = "";
                            } else {
                                nextText = ((TextContent) nextContent).subText;
                            }
                        } else {
                            nextText = "";
                        }
                        showSearchPopupPlaceholder(pastActionsMode, nextText, actions, isActive);
                    } else {
                        addOptions(actionChipGroup, actions, pastActionsMode, isActive, false, false, false, actionChipStyle);
                    }
                    // The chip group is appended after the text, so the actions sit at the bottom
                    // of the bubble.
                    bodyLayout.addView(actionChipGroup, buildLayoutParams());
                }
                bodyLayout.setVisibility(View.VISIBLE);
                messageBox.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.VISIBLE);
                updateTitle(footerText, false, false, drawDivider);
                if (globalActions != null) {
                    addOptions(globalActionChipGroup, globalActions, pastActionsMode, isActive, true, false, false, globalChipStyle);
                    globalActionChipGroup.setVisibility(View.VISIBLE);
                    globalActionsContainer.setVisibility(View.VISIBLE);
                }
                refreshCounters();
            } else if (content instanceof AttachmentContent) {
                ((ConstraintLayout.LayoutParams) contentContainer.getLayoutParams()).matchConstraintMaxWidth = bubbleWidth;
                AttachmentContent attachment = (AttachmentContent) content;
                bindLabel(messageBox, attachment.text, false);
                bindAttachment(attachment, bodyLayout);
                if (actions != null) {
                    bodyLayout.addView(createRowLayout(), createMarginParams());
                    addOptions(actionChipGroup, actions, pastActionsMode, isActive, false, false, false, actionChipStyle);
                    bodyLayout.addView(actionChipGroup, buildLayoutParams());
                }
                bodyLayout.setVisibility(View.VISIBLE);
                messageBox.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.VISIBLE);
                updateTitle(footerText, false, false, drawDivider);
                if (globalActions != null) {
                    addOptions(globalActionChipGroup, globalActions, pastActionsMode, isActive, true, false, false, globalChipStyle);
                    globalActionChipGroup.setVisibility(View.VISIBLE);
                    globalActionsContainer.setVisibility(View.VISIBLE);
                }
                refreshCounters();
            } else if (content instanceof CardContent) {
                ((ConstraintLayout.LayoutParams) contentContainer.getLayoutParams()).matchConstraintMaxWidth = bubbleWidth;
                CardContent card = (CardContent) content;
                bindLabel(messageBox, card.text, true);
                if (card.cards != null) {
                    CardAdapter cardAdapter = new CardAdapter(card.cards, getActivity(parentAdapter), getCallback(parentAdapter),
                            card.layout, pastActionsMode, isActive, getHelper(parentAdapter).isEnabled(),
                            getImageLoader(parentAdapter));
                    // Layout 2 lists the cards vertically, stacked from the end. Every other value
                    // uses the horizontal list.
                    if (card.layout == 2) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(parentAdapter));
                        layoutManager.setStackFromEnd(true);
                        verticalCardList.setLayoutManager(layoutManager);
                        verticalCardList.setAdapter(cardAdapter);
                        verticalCardList.setVisibility(View.VISIBLE);
                    } else {
                        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity(parentAdapter));
                        computeColumnCount();
                        layoutManager.p();
                        horizontalCardList.setLayoutManager(layoutManager);
                        horizontalCardList.setAdapter(cardAdapter);
                        horizontalCardList.setVisibility(View.VISIBLE);
                    }
                }
                if (actions != null) {
                    // Card actions go into their own chip group under the cards, with a fixed top
                    // margin. globalActionsContainer is shown for them.
                    ViewGroup.MarginLayoutParams chipParams = (ConstraintLayout.LayoutParams) cardActionChipGroup.getLayoutParams();
                    chipParams.topMargin = (int) getActivity(parentAdapter).getResources().getDimension(2131165216);
                    cardActionChipGroup.setLayoutParams(chipParams);
                    addOptions(cardActionChipGroup, actions, pastActionsMode, isActive, false, true, false, cardChipStyle);
                    globalActionsContainer.setVisibility(View.VISIBLE);
                }
                updateTitle(footerText, false, true, drawDivider);
                if (globalActions != null) {
                    addOptions(globalActionChipGroup, globalActions, pastActionsMode, isActive, true, false, false, globalChipStyle);
                    globalActionChipGroup.setVisibility(View.VISIBLE);
                    globalActionsContainer.setVisibility(View.VISIBLE);
                }
            } else if (content instanceof TableContent) {
                ((ConstraintLayout.LayoutParams) contentContainer.getLayoutParams()).matchConstraintMaxWidth = containerWidth;
                TableContent table = (TableContent) content;
                Paging paging = table.paging;
                // pagingText is shown under the table only when totalCount exceeds loadedCount.
                boolean hasMore = paging != null && paging.totalCount > paging.loadedCount;
                bindLabel(wideBubbleLayout, text, false);
                tableLayout.setBackgroundColor(-1);
                TableRow headerRow = new TableRow(getActivity(parentAdapter));
                ArrayList headings = table.headings;
                int columnCount = headings.size();
                int tableWidth;
                // Table width grows with the column count. Example on a 1080 px screen: up to 2
                // columns max(810, _280sdp); 3 to 4 columns max(1080, 2 × _280sdp); 5 or more
                // max(1350, 2.5 × _280sdp). Tables wider than the screen scroll sideways in
                // tableScrollView.
                if (columnCount <= 2) {
                    tableWidth = (int) Math.max(screenWidth * 0.75,
                            getResources(parentAdapter).getDimension(R.dimen._280sdp));
                } else if (columnCount <= 4) {
                    tableWidth = (int) Math.max(screenWidthF,
                            getResources(parentAdapter).getDimension(R.dimen._280sdp) * 2.0F);
                } else {
                    tableWidth = (int) Math.max(screenWidth * 1.25,
                            getResources(parentAdapter).getDimension(R.dimen._280sdp) * 2.5);
                }

                // Column widths are percentages; the first column holds the row numbers.
                int indexColumnWidth = (int) getResources(parentAdapter).getDimension(2131165206);
                // The index heading is inserted into the model's own list and removed again after
                // the rows are built. The headings are therefore unchanged once binding completes,
                // and a rebind does not collect extra index columns.
                headings.add(0, new TableHeading(indexColumnWidth));
                ArrayList<Integer> columnWidths = new ArrayList<>();
                columnWidths.add(indexColumnWidth);
                int reservedPercentage = 0;
                boolean invalidWidth = false;
                // The loop runs over a copy of the list without the index heading. The index width
                // is a pixel value, not a percentage, and must not count toward the 100.
                for (Object headingItem : new ArrayList<>(headings.subList(1, headings.size()))) {
                    TableHeading heading = (TableHeading) headingItem;
                    // A width from 1 to 100 is a fixed percentage, and 0 means "share what is
                    // left". Any other value, negative or over 100, sends the whole table to the
                    // equal-width fallback below.
                    if (heading.getWidth() > 0 && heading.getWidth() <= 100) {
                        columnWidths.add(heading.getWidth());
                        reservedPercentage += heading.getWidth();
                    } else if (heading.getWidth() == 0) {
                        columnWidths.add(-1);
                    } else {
                        invalidWidth = true;
                        break;
                    }
                }
                int unspecifiedCount = Collections.frequency(columnWidths, -1);
                int totalPercentage;
                if (!invalidWidth) {
                    if (reservedPercentage < 100) {
                        if (unspecifiedCount != 0) {
                            // Example: widths 30, 0, 0 reserve 30%, so each open column gets (100
                            // - 30) / 2 = 35. Integer division can leave a remainder: 0, 0, 0
                            // gives 33 each while totalPercentage stays 100.
                            Collections.replaceAll(columnWidths, -1, (100 - reservedPercentage) / unspecifiedCount);
                            totalPercentage = 100;
                        } else {
                            // When every width is fixed and the sum is below 100, the sum itself
                            // becomes the divisor. For example, 20 and 30 scale to 40% and 60% of
                            // tableWidth.
                            totalPercentage = reservedPercentage;
                        }
                    } else if (unspecifiedCount != 0) {
                        // When fixed widths already reach 100 and some columns are still open,
                        // every data column gets 100 / columnCount. columnCount was taken before
                        // the index heading was added, so it counts data columns only.
                        int equalWidth = 100 / columnCount;
                        Collections.fill(columnWidths, equalWidth);
                        columnWidths.set(0, indexColumnWidth);
                        totalPercentage = (columnCount - 1) * equalWidth;
                        if (Log.isLoggable("O", 6)) {
                            Log.e("O",
                                    "Incorrect Table Widths Provided. Sum of width percentage exceeded 100, failed to allocate width to remaining columns. Assigning equal widths to all columns.");
                        }
                    } else {
                        // Fixed widths with no open column keep their values and are scaled by
                        // their own sum, so 60 and 60 each get half of tableWidth.
                        totalPercentage = reservedPercentage;
                    }
                } else {
                    // Equal-width fallback: 4 data columns get 25 each with a total of 100, and 3
                    // get 33 each with a total of 99. The index column keeps its pixel width.
                    int equalWidth = 100 / columnCount;
                    int equalTotal = equalWidth * columnCount;
                    ArrayList<Integer> equalWidths = new ArrayList<>(Collections.nCopies(headings.size(), equalWidth));
                    equalWidths.set(0, indexColumnWidth);
                    if (Log.isLoggable("O", 6)) {
                        Log.e("O",
                                "Incorrect Table Widths Provided. Width percentage cannot be negative or greater than 100. Assigning equal widths to all columns.");
                    }
                    totalPercentage = equalTotal;
                    columnWidths = equalWidths;
                }

                boolean isFirstHeading = true;
                for (int columnIndex = 0; columnIndex < headings.size(); columnIndex++) {
                    TableHeading heading = (TableHeading) headings.get(columnIndex);
                    GradientDrawable border = new GradientDrawable();
                    border.setStroke(1, Color.parseColor("#1A161513"));
                    border.setGradientType(0);
                    LayerDrawable borderLayer = new LayerDrawable(new Drawable[]{border});
                    // The -2 insets push the left, top and right edges of the stroke past the
                    // row's bounds, so the bottom line is the visible border.
                    borderLayer.setLayerInset(0, -2, -2, -2, 1);
                    TextView headerView = new TextView(getActivity(parentAdapter));
                    headerView.setText(heading.label);
                    headerView.setTypeface(null, 1);
                    if (columnIndex != 0) {
                        headerView.setMaxWidth((int) (columnWidths.get(columnIndex).intValue()
                                / getResources(parentAdapter).getDisplayMetrics().scaledDensity * tableWidth / totalPercentage));
                    } else {
                        headerView.setMaxWidth(columnWidths.get(columnIndex));
                    }
                    String alignment = heading.alignment;
                    // Alignment 3 is TEXT_ALIGNMENT_TEXT_END and 4 is TEXT_ALIGNMENT_CENTER. 2,
                    // TEXT_ALIGNMENT_TEXT_START, is used for any other value.
                    headerView.setTextAlignment(alignment.equalsIgnoreCase("right") ? 3
                            : alignment.equalsIgnoreCase("center") ? 4 : 2);
                    headerView.setTextSize(12.0F);
                    headerView.setTextColor(Color.parseColor("#A6161513"));
                    // Only the first column gets start padding. Every column gets end padding,
                    // which spaces it from the next one.
                    headerView.setPadding(isFirstHeading ? (int) getResources(parentAdapter).getDimension(2131165191) : 0,
                            (int) getResources(parentAdapter).getDimension(2131165216),
                            (int) getResources(parentAdapter).getDimension(2131165191),
                            (int) getResources(parentAdapter).getDimension(2131165216));
                    headerRow.addView(headerView);
                    headerRow.setBackground(borderLayer);
                    headerRow.setBackgroundColor(getResources(parentAdapter).getColor(2131101077));
                    isFirstHeading = false;
                }
                tableLayout.addView(headerRow);

                // Numbering continues from the page start, so startIndex 20 numbers the rows 21,
                // 22 and on.
                int rowNumber = table.paging.startIndex + 1;
                for (Object rowItem : table.getRows()) {
                    TableRowData rowData = (TableRowData) rowItem;
                    TableRow bodyRow = new TableRow(getActivity(parentAdapter));
                    // The row number is inserted as cell 0 of the model row and removed after the
                    // row is drawn, so the model rows stay as they came.
                    IndexCell indexCell = new IndexCell(10, String.valueOf(rowNumber));
                    rowData.cells.add(0, indexCell);
                    ArrayList cells = rowData.cells;
                    if (cells != null) {
                        int cellIndex = 0;
                        boolean isFirstCell = true;
                        for (Object cellItem : cells) {
                            FieldItem cell = (FieldItem) cellItem;
                            GradientDrawable border = new GradientDrawable();
                            border.setStroke(2, Color.parseColor("#1A161513"));
                            border.setGradientType(0);
                            LayerDrawable borderLayer = new LayerDrawable(new Drawable[]{border});
                            borderLayer.setLayerInset(0, -5, -5, -5, 1);
                            // Only text-type cells are drawn. A cell of another type adds no view
                            // and does not advance cellIndex.
                            String typeName = ExceptionFormatter.getMessageTypeName(cell.getType());
                            if (TextField.isTextType(typeName)) {
                                TextField textCell = (TextField) cell;
                                String alignment = textCell.alignment;
                                int textAlignment = alignment.equalsIgnoreCase("right") ? 3
                                        : alignment.equalsIgnoreCase("center") ? 4 : 2;
                                TextView cellView = new TextView(getActivity(parentAdapter));
                                cellView.setTextAlignment(textAlignment);
                                cellView.setTextSize(16.0F);
                                if (cellIndex != 0) {
                                    // Each data cell is capped at its share of tableWidth. For
                                    // example, 35% of a 900 px table is 35 * 900 / 100 = 315 px.
                                    // The index column is capped at its pixel width directly.
                                    cellView.setMaxWidth(columnWidths.get(cellIndex).intValue() * tableWidth / totalPercentage);
                                } else {
                                    cellView.setMaxWidth(columnWidths.get(cellIndex));
                                }
                                cellView.setPadding(isFirstCell ? (int) getResources(parentAdapter).getDimension(2131165191) : 0,
                                        (int) getResources(parentAdapter).getDimension(2131165216),
                                        (int) getResources(parentAdapter).getDimension(2131165191),
                                        (int) getResources(parentAdapter).getDimension(2131165216));
                                if (typeName.equalsIgnoreCase("link")) {
                                    LinkField linkCell = (LinkField) textCell;
                                    if (!TextUtils.isEmpty(linkCell.getLinkText())) {
                                        String url = linkCell.getValue();
                                        // With link text, the cell shows an anchor and
                                        // LinkClickListener handles the tap. Without link text,
                                        // the raw value is linkified instead.
                                        cellView.setText(Html.fromHtml("<a href= " + url + ">" + linkCell.getLinkText() + "</a>", 0));
                                        cellView.setOnClickListener(new LinkClickListener(this, url, cellView, 2));
                                    } else {
                                        setTextOrLink(cellView, textCell.getValue());
                                        // 15 is Linkify.ALL: web URLs, email addresses, phone
                                        // numbers and map addresses.
                                        Linkify.addLinks(cellView, 15);
                                        // linkMode 2 adds a further pass through linkifyText on
                                        // top of Linkify.
                                        if (getSettings(parentAdapter).linkMode == 2) {
                                            linkifyText(parentAdapter, cellView);
                                        }
                                    }
                                    cellView.setLinkTextColor(com.bumptech.glide.d.f(2130969631, getActivity(parentAdapter)));
                                } else {
                                    cellView.setText(textCell.getValue());
                                    cellView.setTextColor(primaryTextColor);
                                }
                                disableLinks(cellView);
                                bodyRow.addView(cellView);
                                bodyRow.setBackground(borderLayer);
                                cellIndex++;
                                isFirstCell = false;
                            }
                        }
                    }
                    rowNumber++;
                    tableLayout.addView(bodyRow);
                    rowData.cells.remove(0);
                }
                table.headings.remove(0);
                tableLayout.setScrollContainer(true);
                if (hasMore) {
                    showMessage(paging.pagingText);
                }
                tableLayout.setVisibility(View.VISIBLE);
                tableScrollView.setVisibility(View.VISIBLE);
                tableContainer.setVisibility(View.VISIBLE);
                wideBubbleContainer.setVisibility(View.VISIBLE);
                wideBubbleLayout.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.VISIBLE);
                if (actions != null) {
                    addOptions(globalActionChipGroup, actions, pastActionsMode, isActive, false, false, false, actionChipStyle);
                    globalActionChipGroup.setVisibility(View.VISIBLE);
                    globalActionsContainer.setVisibility(View.VISIBLE);
                }
                updateTitle(footerText, true, false, drawDivider);
                if (globalActions != null) {
                    addOptions(globalActionChipGroup, globalActions, pastActionsMode, isActive, true, false, false, globalChipStyle);
                    globalActionChipGroup.setVisibility(View.VISIBLE);
                    globalActionsContainer.setVisibility(View.VISIBLE);
                }
            } else if (content instanceof FormListContent) {
                ((ConstraintLayout.LayoutParams) contentContainer.getLayoutParams()).matchConstraintMaxWidth = containerWidth;
                FormListContent formList = (FormListContent) content;
                Paging paging = formList.getPaging();
                boolean hasMore = paging != null && paging.totalCount > paging.loadedCount;
                bindLabel(wideBubbleLayout, text, false);
                int columns = formList.getColumns();
                // Form lists show one or two columns; values outside that range are clamped, so 3
                // becomes 2 and 0 becomes 1.
                if (columns > 2) {
                    columns = 2;
                } else if (columns < 1) {
                    columns = 1;
                }
                // Example: a 1000 px container with 2 columns gives each field 500 px.
                int columnWidth = containerWidth / columns;
                ArrayList forms = formList.getForms();
                int topPadding;
                if (forms != null) {
                    int formCount = forms.size();
                    int formNumber = 1;
                    int firstTopPadding = 0;
                    for (Object formItem : forms) {
                        FormData formData = (FormData) formItem;
                        String title = formData.title;
                        // The first form's title has no top margin. Later titles are spaced from
                        // the form above them.
                        boolean isFirstForm = formNumber == 1;
                        if (!TextUtils.isEmpty(title)) {
                            TextView titleView = new TextView(getActivity(parentAdapter));
                            titleView.setText(title);
                            titleView.setTextSize(16.0F);
                            titleView.setVisibility(View.VISIBLE);
                            titleView.setTextIsSelectable(true);
                            titleView.setTextColor(primaryTextColor);
                            titleView.setHeight((int) getResources(parentAdapter).getDimension(2131165204));
                            titleView.setTypeface(null, 1);
                            titleView.setPadding((int) getResources(parentAdapter).getDimension(2131165187),
                                    (int) getResources(parentAdapter).getDimension(2131165216),
                                    (int) getResources(parentAdapter).getDimension(2131165216),
                                    (int) getResources(parentAdapter).getDimension(2131165216));
                            titleView.setBackgroundColor(getResources(parentAdapter).getColor(2131101077));
                            ViewGroup.MarginLayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
                            titleParams.setMargins(0,
                                    isFirstForm ? 0 : (int) getResources(parentAdapter).getDimension(2131165191),
                                    0, (int) getResources(parentAdapter).getDimension(2131165187));
                            verticalTableRows.addView(titleView, titleParams);
                        } else if (isFirstForm) {
                            // A first form without a title gets top padding on the container
                            // instead. That padding is applied after the loop.
                            firstTopPadding = (int) getResources(parentAdapter).getDimension(2131165216);
                        }
                        LinearLayout fieldRow = new LinearLayout(getActivity(parentAdapter));
                        fieldRow.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout separator = new LinearLayout(getActivity(parentAdapter));
                        separator.setOrientation(LinearLayout.HORIZONTAL);
                        separator.setBackgroundColor(Color.parseColor("#E8E8E7"));
                        separator.setMinimumHeight((int) getResources(parentAdapter).getDimension(2131165194));
                        ArrayList formFields = formData.fields;
                        int fieldCount = formFields.size();
                        int shownFields = 0;
                        for (Object fieldItem : formFields) {
                            FieldItem field = (FieldItem) fieldItem;
                            LinearLayout cellLayout = new LinearLayout(getActivity(parentAdapter));
                            cellLayout.setOrientation(LinearLayout.VERTICAL);
                            TextView labelView = new TextView(getActivity(parentAdapter));
                            TextView valueView = new TextView(getActivity(parentAdapter));
                            String typeName = ExceptionFormatter.getMessageTypeName(field.getType());
                            if (TextField.isTextType(typeName)) {
                                TextField textField = (TextField) field;
                                String alignment = textField.alignment;
                                int textAlignment;
                                if (alignment.equalsIgnoreCase("right")) {
                                    textAlignment = 3;
                                } else if (alignment.equalsIgnoreCase("center")) {
                                    textAlignment = 4;
                                } else {
                                    textAlignment = 2;
                                }
                                labelView.setText(field.label);
                                labelView.setTextAlignment(textAlignment);
                                labelView.setTextSize(12.0F);
                                labelView.setWidth(columnWidth);
                                labelView.setTextColor(Color.parseColor("#A6161513"));
                                labelView.setPadding((int) getResources(parentAdapter).getDimension(2131165191),
                                        (int) getResources(parentAdapter).getDimension(2131165216),
                                        (int) getResources(parentAdapter).getDimension(2131165191), 0);
                                valueView.setTextAlignment(textAlignment);
                                valueView.setTextSize(16.0F);
                                valueView.setWidth(columnWidth);
                                valueView.setPadding((int) getResources(parentAdapter).getDimension(2131165191),
                                        (int) getResources(parentAdapter).getDimension(2131165194),
                                        (int) getResources(parentAdapter).getDimension(2131165191),
                                        (int) getResources(parentAdapter).getDimension(2131165216));
                                if (typeName.equalsIgnoreCase("link")) {
                                    LinkField linkField = (LinkField) textField;
                                    if (!TextUtils.isEmpty(linkField.getLinkText())) {
                                        String url = linkField.getValue();
                                        valueView.setText(Html.fromHtml("<a href= " + linkField.getValue() + ">"
                                                + linkField.getLinkText() + "</a>", 0));
                                        valueView.setOnClickListener(new LinkClickListener(this, url, valueView, 0));
                                    } else {
                                        setTextOrLink(valueView, textField.getValue());
                                        Linkify.addLinks(valueView, 15);
                                        if (getSettings(parentAdapter).linkMode == 2) {
                                            linkifyText(parentAdapter, valueView);
                                        }
                                    }
                                    valueView.setLinkTextColor(com.bumptech.glide.d.f(2130969631, getActivity(parentAdapter)));
                                } else {
                                    valueView.setText(textField.getValue());
                                    valueView.setTextColor(primaryTextColor);
                                }
                                disableLinks(valueView);
                                cellLayout.addView(labelView);
                                cellLayout.addView(valueView);
                                fieldRow.addView(cellLayout);
                                fieldRow.setVisibility(View.VISIBLE);
                                shownFields++;
                                boolean isLastField = shownFields == fieldCount;
                                // Fields are flushed into rows of `columns` fields each, with a
                                // shorter last row: 5 fields in 2 columns give rows of 2, 2 and 1.
                                // A fresh row is created only when more fields follow.
                                if (shownFields % columns == 0 || isLastField) {
                                    verticalTableRows.addView(fieldRow);
                                    if (!isLastField) {
                                        fieldRow = new LinearLayout(getActivity(parentAdapter));
                                    }
                                }
                            }
                        }
                        ArrayList formActions = formData.actions;
                        if (formActions != null) {
                            ChipGroup formActionGroup = new ChipGroup(getActivity(parentAdapter));
                            addOptions(formActionGroup, formActions, pastActionsMode, isActive, false, false, true, rowChipStyle);
                            ViewGroup.MarginLayoutParams actionParams = new LinearLayout.LayoutParams(-1, -2);
                            actionParams.setMargins((int) getResources(parentAdapter).getDimension(2131165191),
                                    (int) getResources(parentAdapter).getDimension(2131165216),
                                    (int) getResources(parentAdapter).getDimension(2131165191), 0);
                            verticalTableRows.addView(formActionGroup, actionParams);
                        }
                        boolean isLastForm = formNumber == formCount;
                        // A separator follows an untitled form that is not the last one. The last
                        // form gets a separator only when more rows exist.
                        if (TextUtils.isEmpty(title) && !isLastForm || isLastForm && hasMore) {
                            ViewGroup.MarginLayoutParams separatorParams = new LinearLayout.LayoutParams(-1, -2);
                            separatorParams.setMargins(0, (int) getResources(parentAdapter).getDimension(2131165191), 0,
                                    isLastForm ? 0 : (int) getResources(parentAdapter).getDimension(2131165187));
                            verticalTableRows.addView(separator, separatorParams);
                        }
                        formNumber++;
                    }
                    topPadding = firstTopPadding;
                } else {
                    topPadding = 0;
                }
                int bottomPadding;
                // When the paging text follows the list, the container drops its bottom padding.
                if (hasMore) {
                    showMessage(paging.pagingText);
                    bottomPadding = 0;
                } else {
                    bottomPadding = (int) getResources(parentAdapter).getDimension(2131165191);
                }
                verticalTableContainer.setPadding(0, topPadding, 0, bottomPadding);
                verticalTableContainer.setBackgroundColor(-1);
                verticalTableContainer.setVisibility(View.VISIBLE);
                verticalTableRows.setVisibility(View.VISIBLE);
                wideBubbleContainer.setVisibility(View.VISIBLE);
                wideBubbleLayout.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.VISIBLE);
                if (actions != null) {
                    addOptions(globalActionChipGroup, actions, pastActionsMode, isActive, false, false, true, actionChipStyle);
                    globalActionChipGroup.setVisibility(View.VISIBLE);
                    globalActionsContainer.setVisibility(View.VISIBLE);
                }
                updateTitle(footerText, true, false, drawDivider);
                if (globalActions != null) {
                    addOptions(globalActionChipGroup, globalActions, pastActionsMode, isActive, true, false, false, globalChipStyle);
                    globalActionChipGroup.setVisibility(View.VISIBLE);
                    globalActionsContainer.setVisibility(View.VISIBLE);
                }
            } else if (content instanceof TableFormContent) {
                ((ConstraintLayout.LayoutParams) contentContainer.getLayoutParams()).matchConstraintMaxWidth = containerWidth;
                TableFormContent tableForm = (TableFormContent) content;
                Paging paging = tableForm.paging;
                boolean hasMore = paging != null && paging.totalCount > paging.loadedCount;
                bindLabel(wideBubbleLayout, text, false);
                ArrayList headings = tableForm.getHeadings();
                // headingCount is taken before the index heading is added, so it counts data
                // columns only.
                int headingCount = headings.size();
                ArrayList rows = tableForm.getRows();
                ArrayList forms = tableForm.getForms();
                LinearLayout headerLayout = new LinearLayout(getActivity(parentAdapter));
                ArrayList expandableRowIndexes = new ArrayList<>();
                int indexColumnWidth = (int) getResources(parentAdapter).getDimension(2131165206);
                int expandButtonWidth = (int) getResources(parentAdapter).getDimension(2131165196);
                // Same rule as the plain table: the index heading is added to the model list here
                // and removed after the header is built.
                headings.add(0, new TableHeading(indexColumnWidth));
                int columns = tableForm.getColumns();
                if (columns > 2) {
                    columns = 2;
                } else if (columns < 1) {
                    columns = 1;
                }
                // Example: a 1080 px screen with a 120 px index column, a 96 px expand button and
                // 24 px padding on each side leaves 1080 - 120 - 96 - 48 = 816 px. With 4
                // headings, each data column is 204 px wide.
                float availableWidth = screenWidth - indexColumnWidth - expandButtonWidth;
                int usableWidth = (int) (availableWidth - getResources(parentAdapter).getDimension(2131165216)
                        - getResources(parentAdapter).getDimension(2131165216));

                for (int headingIndex = 0; headingIndex < headings.size(); headingIndex++) {
                    TableHeading heading = (TableHeading) headings.get(headingIndex);
                    TextView headingView = new TextView(getActivity(parentAdapter));
                    headingView.setText(heading.label);
                    String alignment = heading.alignment;
                    // Data headings and data cells share the same width, so the cells line up
                    // under their headings. The index heading is capped at its own pixel width.
                    if (headingIndex != 0) {
                        headingView.setWidth(usableWidth / headingCount);
                    } else {
                        headingView.setMaxWidth(heading.getWidth());
                    }
                    headingView.setTextAlignment(alignment.equalsIgnoreCase("right") ? 3
                            : alignment.equalsIgnoreCase("center") ? 4 : 2);
                    headingView.setTextSize(12.0F);
                    headingView.setTextColor(Color.parseColor("#A6161513"));
                    headingView.setBackgroundColor(getResources(parentAdapter).getColor(2131101077));
                    headingView.setPadding((int) getResources(parentAdapter).getDimension(2131165216),
                            (int) getResources(parentAdapter).getDimension(2131165216),
                            (int) getResources(parentAdapter).getDimension(2131165216),
                            (int) getResources(parentAdapter).getDimension(2131165216));
                    headerLayout.addView(headingView);
                }
                headings.remove(0);
                headerLayout.setBackgroundColor(getResources(parentAdapter).getColor(2131101077));
                expandableTableRows.addView(headerLayout);
                expandableTableRows.setBackgroundColor(-1);

                int rowNumber = tableForm.paging.startIndex + 1;
                // childCount is the index the next child of expandableTableRows will get. It
                // starts at 1 because the header row is child 0.
                int childCount = 1;
                for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++) {
                    LinearLayout rowLayout = new LinearLayout(getActivity(parentAdapter));
                    LinearLayout detailsRow = new LinearLayout(getActivity(parentAdapter));
                    IndexCell indexCell = new IndexCell(indexColumnWidth, String.valueOf(rowNumber));
                    ArrayList cells = ((TableRowData) rows.get(rowIndex)).cells;
                    // The index cell is added to the model's cells for drawing and removed again
                    // after the cell loop.
                    cells.add(0, indexCell);
                    for (int cellIndex = 0; cellIndex < cells.size(); cellIndex++) {
                        FieldItem cell = (FieldItem) cells.get(cellIndex);
                        TextView cellView = new TextView(getActivity(parentAdapter));
                        if (TextField.isTextType(ExceptionFormatter.getMessageTypeName(cell.getType()))) {
                            TextField textCell = (TextField) cell;
                            cellView.setText(textCell.getValue());
                            String alignment = textCell.alignment;
                            cellView.setTextAlignment(alignment.equalsIgnoreCase("right") ? 3
                                    : alignment.equalsIgnoreCase("center") ? 4 : 2);
                            cellView.setTextSize(16.0F);
                            if (cellIndex != 0) {
                                cellView.setWidth(usableWidth / headingCount);
                            } else {
                                cellView.setMaxWidth(textCell.getWidth());
                            }
                            cellView.setTextColor(primaryTextColor);
                            cellView.setPadding((int) getResources(parentAdapter).getDimension(2131165216),
                                    (int) getResources(parentAdapter).getDimension(2131165216),
                                    (int) getResources(parentAdapter).getDimension(2131165216),
                                    (int) getResources(parentAdapter).getDimension(2131165216));
                            rowLayout.addView(cellView);
                        }
                    }
                    LinearLayout buttonLayout = new LinearLayout(getActivity(parentAdapter));
                    buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                    cells.remove(0);
                    ImageView expandButton = new ImageView(getActivity(parentAdapter));
                    expandButton.setImageDrawable(getActivity(parentAdapter).getDrawable(2131232024));
                    expandButton.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    expandButton.setClickable(true);
                    expandButton.setPadding((int) getResources(parentAdapter).getDimension(2131165216),
                            (int) getResources(parentAdapter).getDimension(2131165216),
                            (int) getResources(parentAdapter).getDimension(2131165216),
                            (int) getResources(parentAdapter).getDimension(2131165216));
                    // rows and forms are parallel lists: form rowIndex holds the details for table
                    // row rowIndex. forms needs at least as many entries as rows.
                    expandButton.setContentDescription(((FormData) forms.get(rowIndex)).title);
                    expandButton.setTag(Integer.valueOf(0));
                    // Both animations rotate about the icon's centre (RELATIVE_TO_SELF, 0.5) over
                    // 250 ms with linear timing. One turns +180 degrees and the other -180, each
                    // with its own RotationListener.
                    RotateAnimation expandAnimation = new RotateAnimation(0.0F, 180.0F, 1, 0.5F, 1, 0.5F);
                    expandAnimation.setDuration(250L);
                    expandAnimation.setInterpolator(new LinearInterpolator());
                    expandAnimation.setAnimationListener(new RotationListener(expandButton, 0));
                    RotateAnimation collapseAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
                    collapseAnimation.setDuration(250L);
                    collapseAnimation.setInterpolator(new LinearInterpolator());
                    collapseAnimation.setAnimationListener(new RotationListener(expandButton, 1));
                    expandButton.setOnClickListener(new ExpandClickListener(this, rowLayout, expandButton, expandAnimation,
                            collapseAnimation, expandableRowIndexes));
                    int buttonWidth = (int) getResources(parentAdapter).getDimension(2131165203);
                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, -2);
                    buttonParams.gravity = 5;
                    buttonLayout.addView(expandButton, buttonParams);
                    rowLayout.addView(buttonLayout);
                    rowLayout.setBackground(getResources(parentAdapter).getDrawable(2131232406));
                    expandableTableRows.addView(rowLayout);
                    // expandableRowIndexes gets the child index of every summary row, plus one
                    // closing entry after the loop that holds the total child count. The children
                    // between two entries are that row's hidden detail and action rows. Example:
                    // header, then row A with two field rows and an action row, then row B with
                    // one field row gives [1, 5, 7].
                    Integer rowChildIndex = expandableTableRows.indexOfChild(rowLayout);
                    expandableRowIndexes.add(rowChildIndex);
                    // nextChildCount starts just past the summary row and gains one for each field
                    // row and for the action row added below, so childCount stays equal to the
                    // real child count.
                    int nextChildCount = childCount + 1;

                    FormData formData = (FormData) forms.get(rowIndex);
                    ArrayList formFields = formData.fields;
                    ArrayList formActions = formData.actions;
                    if (formFields != null) {
                        int fieldCount = formFields.size();
                        LinearLayout fieldRow = detailsRow;
                        int shownFields = 0;
                        for (Object fieldItem : formFields) {
                            FieldItem field = (FieldItem) fieldItem;
                            LinearLayout cellLayout = new LinearLayout(getActivity(parentAdapter));
                            cellLayout.setOrientation(LinearLayout.VERTICAL);
                            TextView labelView = new TextView(getActivity(parentAdapter));
                            TextView valueView = new TextView(getActivity(parentAdapter));
                            String typeName = ExceptionFormatter.getMessageTypeName(field.getType());
                            if (TextField.isTextType(typeName)) {
                                TextField textField = (TextField) field;
                                String alignment = textField.alignment;
                                int textAlignment;
                                if (alignment.equalsIgnoreCase("right")) {
                                    textAlignment = 3;
                                } else if (alignment.equalsIgnoreCase("center")) {
                                    textAlignment = 4;
                                } else {
                                    textAlignment = 2;
                                }
                                labelView.setText(field.label);
                                labelView.setTextAlignment(textAlignment);
                                labelView.setTextSize(12.0F);
                                labelView.setWidth((int) Math.ceil(containerWidth / columns));
                                labelView.setTextColor(Color.parseColor("#A6161513"));
                                labelView.setPadding((int) getResources(parentAdapter).getDimension(2131165185),
                                        (int) getResources(parentAdapter).getDimension(2131165216),
                                        (int) getResources(parentAdapter).getDimension(2131165185), 0);
                                valueView.setTextAlignment(textAlignment);
                                valueView.setTextSize(16.0F);
                                valueView.setWidth((int) Math.ceil(containerWidth / columns));
                                valueView.setPadding((int) getResources(parentAdapter).getDimension(2131165185),
                                        (int) getResources(parentAdapter).getDimension(2131165194),
                                        (int) getResources(parentAdapter).getDimension(2131165185),
                                        (int) getResources(parentAdapter).getDimension(2131165216));
                                if (typeName.equalsIgnoreCase("link")) {
                                    LinkField linkField = (LinkField) textField;
                                    if (!TextUtils.isEmpty(linkField.getLinkText())) {
                                        String url = linkField.getValue();
                                        valueView.setText(Html.fromHtml("<a href=" + linkField.getValue() + ">"
                                                + linkField.getLinkText() + "</a>", 0));
                                        valueView.setOnClickListener(new LinkClickListener(this, url, valueView, 1));
                                    } else {
                                        setTextOrLink(valueView, textField.getValue());
                                        Linkify.addLinks(valueView, 15);
                                        if (getSettings(parentAdapter).linkMode == 2) {
                                            linkifyText(parentAdapter, valueView);
                                        }
                                    }
                                    valueView.setLinkTextColor(com.bumptech.glide.d.f(2130969631, getActivity(parentAdapter)));
                                } else {
                                    valueView.setText(textField.getValue());
                                    valueView.setTextColor(primaryTextColor);
                                }
                                disableLinks(valueView);
                                cellLayout.addView(labelView);
                                cellLayout.addView(valueView);
                                fieldRow.addView(cellLayout);
                                fieldRow.setBackgroundColor(Color.parseColor("#FBF9F8"));
                                fieldRow.setPadding((int) getResources(parentAdapter).getDimension(2131165216), 0,
                                        (int) getResources(parentAdapter).getDimension(2131165216), 0);
                                // Detail rows are added hidden, directly after their summary row.
                                fieldRow.setVisibility(View.GONE);
                                shownFields++;
                                boolean isLastField = shownFields == fieldCount;
                                // As in the form list, a row is flushed every `columns` fields or
                                // at the last field.
                                if (shownFields % columns != 0 && !isLastField) {
                                    continue;
                                }
                                // The closing background goes on the last field row only when no
                                // action row follows. When there is an action row, that row
                                // carries it.
                                if (isLastField && formActions == null) {
                                    fieldRow.setBackground(getResources(parentAdapter).getDrawable(2131232405));
                                }
                                expandableTableRows.addView(fieldRow);
                                nextChildCount++;
                                if (!isLastField) {
                                    fieldRow = new LinearLayout(getActivity(parentAdapter));
                                }
                            }
                        }
                    }
                    if (formActions != null) {
                        ViewGroup.MarginLayoutParams actionParams = new TableLayout.LayoutParams(-2, -2);
                        actionParams.setMargins((int) getResources(parentAdapter).getDimension(2131165191),
                                (int) getResources(parentAdapter).getDimension(2131165209),
                                (int) getResources(parentAdapter).getDimension(2131165191),
                                (int) getResources(parentAdapter).getDimension(2131165216));
                        LinearLayout actionLayout = new LinearLayout(getActivity(parentAdapter));
                        actionLayout.setOrientation(LinearLayout.VERTICAL);
                        ChipGroup formActionGroup = new ChipGroup(getActivity(parentAdapter));
                        addOptions(formActionGroup, formActions, pastActionsMode, isActive, false, false, true, rowChipStyle);
                        actionLayout.addView(formActionGroup, actionParams);
                        actionLayout.setBackground(getResources(parentAdapter).getDrawable(2131232405));
                        actionLayout.setVisibility(View.GONE);
                        expandableTableRows.addView(actionLayout);
                        nextChildCount++;
                    }
                    childCount = nextChildCount;
                    rowNumber++;
                }
                // The closing entry is the total child count, so the last summary row's details
                // also end at a recorded index.
                expandableRowIndexes.add(Integer.valueOf(childCount));
                if (hasMore) {
                    showMessage(paging.pagingText);
                }
                if (actions != null) {
                    addOptions(globalActionChipGroup, actions, pastActionsMode, isActive, false, false, true, actionChipStyle);
                    globalActionChipGroup.setVisibility(View.VISIBLE);
                    globalActionsContainer.setVisibility(View.VISIBLE);
                }
                updateTitle(footerText, true, false, drawDivider);
                if (globalActions != null) {
                    addOptions(globalActionChipGroup, globalActions, pastActionsMode, isActive, true, false, false, globalChipStyle);
                    globalActionChipGroup.setVisibility(View.VISIBLE);
                    globalActionsContainer.setVisibility(View.VISIBLE);
                }
                contentContainer.setVisibility(View.VISIBLE);
                expandableTableRows.setVisibility(View.VISIBLE);
                expandableTableContainer.setVisibility(View.VISIBLE);
                wideBubbleContainer.setVisibility(View.VISIBLE);
                wideBubbleLayout.setVisibility(View.VISIBLE);
            } else if (content instanceof EditFormContent) {
                ((ConstraintLayout.LayoutParams) contentContainer.getLayoutParams()).matchConstraintMaxWidth = containerWidth;
                // Forms are fixed to the full container width, not to the 90% bubble width.
                formContainer.getLayoutParams().width = containerWidth;
                JSONObject formValues = new JSONObject();
                bindLabel(formContainer, text, false);
                EditFormContent form = (EditFormContent) content;
                ArrayList fields = form.getFields();
                String formTitle = form.getTitle();
                int columns = form.getColumns();
                // Edit forms clamp the column count only from below. Zero or a negative value
                // becomes 1, while 3 or more columns are kept, unlike the form lists, which stop
                // at 2.
                if (columns <= 1) {
                    columns = 1;
                }
                boolean submitted = form.isSubmitted();
                boolean enabled;
                if (!isActive) {
                    // A past form is enabled only when all of these hold: pastActionsMode is set,
                    // it is neither "all" nor "postback", and either keepEnabled is on or the mode
                    // is not "none". Example: mode "none" disables past forms unless keepEnabled
                    // is on.
                    enabled = pastActionsMode != null
                            && ((parentAdapter.actionState.keepEnabled || !"none".equals(pastActionsMode)) && !"all".equals(pastActionsMode))
                            && !"postback".equals(pastActionsMode);
                } else {
                    // The current form stays enabled until it is submitted. After submission it
                    // stays enabled only when pastActionsMode equals ActionMode.name(3), ignoring
                    // case.
                    enabled = !submitted || getSettings(parentAdapter).pastActionsMode.equalsIgnoreCase(ActionMode.name(3));
                }
                // Disabled controls are drawn at half opacity. The same alpha is applied to every
                // field type below.
                float alpha = enabled ? 1.0F : 0.5F;

                if (!TextUtils.isEmpty(formTitle)) {
                    TextView titleView = new TextView(getActivity(parentAdapter));
                    titleView.setText(formTitle);
                    titleView.setTextSize(16.0F);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextIsSelectable(true);
                    titleView.setTextColor(primaryTextColor);
                    titleView.setHeight((int) getResources(parentAdapter).getDimension(2131165204));
                    titleView.setTypeface(null, 1);
                    titleView.setPadding((int) getResources(parentAdapter).getDimension(2131165187),
                            (int) getResources(parentAdapter).getDimension(2131165216),
                            (int) getResources(parentAdapter).getDimension(2131165216),
                            (int) getResources(parentAdapter).getDimension(2131165216));
                    titleView.setBackgroundColor(getResources(parentAdapter).getColor(2131101077));
                    ViewGroup.MarginLayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
                    titleParams.setMargins(0, 0, 0, (int) getResources(parentAdapter).getDimension(2131165187));
                    formFieldsLayout.addView(titleView, titleParams);
                }

                ViewGroup.MarginLayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
                // One rowParams instance is shared by every field row added to formFieldsLayout.
                rowParams.setMargins((int) getResources(parentAdapter).getDimension(2131165216), 0,
                        (int) getResources(parentAdapter).getDimension(2131165216),
                        (int) getResources(parentAdapter).getDimension(2131165216));
                LinearLayout rowLayout = new LinearLayout(getActivity(parentAdapter));
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                ArrayList validators = new ArrayList<>();
                LinearLayout formErrorLayout = new LinearLayout(getActivity(parentAdapter));
                formErrorLayout.setOrientation(LinearLayout.HORIZONTAL);
                ImageView formErrorIcon = new ImageView(getActivity(parentAdapter));
                formErrorIcon.setPadding(0, (int) getResources(parentAdapter).getDimension(2131165201), 0, 0);
                formErrorIcon.setImageDrawable(getResources(parentAdapter).getDrawable(2131231993));
                TextView formErrorText = new TextView(getActivity(parentAdapter));
                formErrorText.setPadding((int) getResources(parentAdapter).getDimension(2131165216), 0,
                        (int) getResources(parentAdapter).getDimension(2131165216), 0);
                formErrorText.setTextColor(Color.parseColor("#D63B25"));
                String formError = form.getErrorMessage();
                // A form-level error from the payload is shown bold at 14 sp. Without one, the
                // error box starts hidden.
                if (!TextUtils.isEmpty(formError)) {
                    formErrorText.setText(formError);
                    formErrorText.setTextSize(14.0F);
                    // Typefaces.bold() is used from API 28 on. Older versions fall back to style
                    // 1, Typeface.BOLD, of the default typeface.
                    if (Build.VERSION.SDK_INT >= 28) {
                        formErrorText.setTypeface(Typefaces.bold());
                    } else {
                        formErrorText.setTypeface(null, 1);
                    }
                    formErrorLayout.setVisibility(View.VISIBLE);
                } else {
                    formErrorLayout.setVisibility(View.GONE);
                }

                // Submit actions become form buttons; the other actions stay plain chips.
                ArrayList remainingActions = new ArrayList<>(actions);
                // submitAction ends up as the last submit action in the list, or null when there
                // is none. Every field below passes it to submitField and to its listeners.
                SubmitAction submitAction = null;
                for (int actionIndex = 0; actionIndex < actions.size(); actionIndex++) {
                    FormAction action = (FormAction) actions.get(actionIndex);
                    if (BitOps.equal(action.getType(), 7)) {
                        submitAction = (SubmitAction) action;
                        // validators is still empty at this point. The field loop below fills this
                        // same list, one entry per field that has a validator.
                        SubmitActionHandler submitHandler = new SubmitActionHandler(this, validators, form, message, formValues,
                                submitAction, formErrorText, formErrorLayout);
                        addFormAction(formActionChipGroup, action, pastActionsMode, isActive, false, false, false, true,
                                actionChipStyle, submitHandler, enabled);
                        formActionChipGroup.setVisibility(View.VISIBLE);
                        remainingActions.remove(actionIndex);
                    }
                }
                if (remainingActions.size() > 0) {
                    addOptions(actionChipGroup, remainingActions, pastActionsMode, isActive, false, false, false, actionChipStyle);
                    actionChipGroup.setVisibility(View.VISIBLE);
                }

                Iterator fieldIterator = fields.iterator();
                int fieldIndex = -1;
                int inputIndex = -1;
                while (fieldIterator.hasNext()) {
                    FieldItem field = (FieldItem) fieldIterator.next();
                    fieldIndex++;
                    // Non-input fields are skipped but still counted in fieldIndex. The
                    // row-closing check below compares fieldIndex with fields.size(), while only
                    // inputIndex decides the column position.
                    if (!InputField.isInputType(ExceptionFormatter.getMessageTypeName(field.getType()))) {
                        continue;
                    }
                    inputIndex++;
                    LinearLayout fieldLayout = new LinearLayout(getActivity(parentAdapter));
                    fieldLayout.setOrientation(LinearLayout.VERTICAL);
                    fieldLayout.setFocusableInTouchMode(true);
                    fieldLayout.setClickable(true);
                    fieldLayout.setFocusable(true);
                    TextView fieldLabel = new TextView(getActivity(parentAdapter));
                    fieldLabel.setText(field.label);
                    // 5 is TEXT_ALIGNMENT_VIEW_START, which follows the layout direction. All form
                    // labels and inputs use it.
                    fieldLabel.setTextAlignment(5);
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        fieldLabel.setTypeface(Typefaces.bold());
                    } else {
                        fieldLabel.setTypeface(null, 1);
                    }
                    fieldLabel.setTextColor(Color.parseColor("#A6161513"));
                    ViewGroup.MarginLayoutParams labelParams = new LinearLayoutCompat.LayoutParams(-1, -2);
                    labelParams.setMargins(0, (int) getResources(parentAdapter).getDimension(2131165213), 0,
                            (int) getResources(parentAdapter).getDimension(2131165213));
                    fieldLayout.addView(fieldLabel, labelParams);
                    LinearLayout errorLayout = new LinearLayout(getActivity(parentAdapter));
                    errorLayout.setOrientation(LinearLayout.HORIZONTAL);
                    errorLayout.setVisibility(View.GONE);
                    ImageView errorIcon = new ImageView(getActivity(parentAdapter));
                    errorIcon.setPadding(0, (int) getResources(parentAdapter).getDimension(2131165201), 0, 0);
                    errorIcon.setImageDrawable(getResources(parentAdapter).getDrawable(2131231993));
                    TextView errorText = new TextView(getActivity(parentAdapter));
                    errorText.setTextAlignment(5);
                    errorText.setPadding((int) getResources(parentAdapter).getDimension(2131165216), 0,
                            (int) getResources(parentAdapter).getDimension(2131165216), 0);
                    InputField inputField = (InputField) field;
                    String fieldName = inputField.getName();
                    String fieldError = inputField.getErrorMessage();
                    String validationMessage = inputField.getValidationMessage();
                    String placeholder = inputField.getPlaceholder();
                    // A field error from the payload fills the error text, but errorLayout itself
                    // starts hidden.
                    if (!TextUtils.isEmpty(fieldError)) {
                        errorText.setText(fieldError);
                    }

                    Object validator;
                    // The casts show the case mapping: 1 text, 2 number, 3 date, 4 time, 5
                    // multi-select, 6 single-select, 7 toggle. Any other input type gets only its
                    // label and error row.
                    switch (FieldTypeSwitch.CASES[BitOps.ordinal(field.getType())]) {
                        case 1: {
                            TextInputField textField = (TextInputField) field;
                            EditText textInput = new EditText(getActivity(parentAdapter));
                            textInput.setInputType(32);
                            textInput.setBackground(getResources(parentAdapter).getDrawable(2131231487));
                            textInput.setCursorVisible(true);
                            textInput.setHint(placeholder);
                            textInput.setTextAlignment(5);
                            textInput.setTextColor(Color.parseColor("#161513"));
                            textInput.setPadding((int) getResources(parentAdapter).getDimension(2131165216),
                                    (int) getResources(parentAdapter).getDimension(R.dimen._7sdp),
                                    (int) getResources(parentAdapter).getDimension(2131165216),
                                    (int) getResources(parentAdapter).getDimension(R.dimen._7sdp));
                            textInput.setAlpha(alpha);
                            textInput.setEnabled(enabled);
                            String defaultText = textField.getDefaultValue();
                            if (!TextUtils.isEmpty(defaultText)) {
                                textInput.setText(defaultText);
                                // A default text is validated and submitted at once, so formValues
                                // holds it before any edit.
                                validateField(textInput, inputField, errorText, errorLayout);
                                submitField(form, message, inputField, formValues, submitAction, false, null);
                            }
                            boolean multiline = textField.isMultiline();
                            // Multiline text fields show up to 3 lines. All other text fields stay
                            // on a single line.
                            textInput.setSingleLine(!multiline);
                            if (multiline) {
                                textInput.setMaxLines(3);
                            }
                            // Below API 29, the cursor drawable is set through the private
                            // mCursorDrawableRes field by reflection. Any reflection failure
                            // leaves the whole bind through the outer catch.
                            if (sdkInt < 29) {
                                Field cursorField = TextView.class.getDeclaredField("mCursorDrawableRes");
                                cursorField.setAccessible(true);
                                cursorField.set(textInput, 2131231485);
                            } else {
                                com.huawei.hms.framework.common.a_2.d(textInput);
                            }
                            FieldValidator textValidator = new FieldValidator(this, textInput, textField, errorText, errorLayout, 2);
                            textInput.addTextChangedListener(new FieldTextWatcher(this, textInput, textField, form, message,
                                    inputField, isActive, formValues, submitAction, 0));
                            textInput.setOnFocusChangeListener(new FieldFocusListener(this, textInput, textField, errorText,
                                    errorLayout, inputField, form, message, formValues, submitAction, fieldName, 1));
                            fieldLayout.addView(textInput);
                            validator = textValidator;
                            break;
                        }
                        case 2: {
                            NumberField numberField = (NumberField) field;
                            EditText numberInput = new EditText(getActivity(parentAdapter));
                            numberInput.setBackground(getResources(parentAdapter).getDrawable(2131231487));
                            numberInput.setCursorVisible(true);
                            numberInput.setSingleLine(true);
                            numberInput.setHint(placeholder);
                            numberInput.setTextAlignment(5);
                            numberInput.setTextColor(Color.parseColor("#161513"));
                            numberInput.setAlpha(alpha);
                            numberInput.setEnabled(enabled);
                            // 12290 combines TYPE_CLASS_NUMBER, TYPE_NUMBER_FLAG_SIGNED and
                            // TYPE_NUMBER_FLAG_DECIMAL, so the keyboard allows a minus sign and
                            // decimals.
                            numberInput.setInputType(12290);
                            numberInput.setPadding((int) getResources(parentAdapter).getDimension(2131165216),
                                    (int) getResources(parentAdapter).getDimension(R.dimen._7sdp),
                                    (int) getResources(parentAdapter).getDimension(2131165216),
                                    (int) getResources(parentAdapter).getDimension(R.dimen._7sdp));
                            if (sdkInt < 29) {
                                Field cursorField = TextView.class.getDeclaredField("mCursorDrawableRes");
                                cursorField.setAccessible(true);
                                cursorField.set(numberInput, 2131231485);
                            } else {
                                com.huawei.hms.framework.common.a_2.d(numberInput);
                            }
                            double defaultNumber = numberField.getDefaultValue();
                            String defaultNumberText = String.valueOf(defaultNumber);
                            // Double.MIN_VALUE marks a field without a default value.
                            if (defaultNumber != Double.MIN_VALUE) {
                                // Whole defaults drop the fraction: 5.0 shows as "5" and 2.5 as
                                // "2.5".
                                if (defaultNumber % 1.0 == 0.0) {
                                    numberInput.setText(String.valueOf((int) defaultNumber));
                                } else {
                                    numberInput.setText(String.valueOf(defaultNumberText));
                                }
                                validateField(numberInput, inputField, errorText, errorLayout);
                            }
                            // Unlike the text field, the number field is submitted even when it
                            // has no default.
                            submitField(form, message, inputField, formValues, submitAction, false, null);
                            FieldValidator numberValidator = new FieldValidator(this, numberInput, numberField, errorText,
                                    errorLayout, 1);
                            numberInput.addTextChangedListener(new FieldTextWatcher(this, numberInput, numberField, form,
                                    message, inputField, isActive, formValues, submitAction, 1));
                            numberInput.setOnFocusChangeListener(new FieldFocusListener(this, numberInput, numberField,
                                    errorText, errorLayout, inputField, form, message, formValues, submitAction, fieldName, 0));
                            fieldLayout.addView(numberInput);
                            validator = numberValidator;
                            break;
                        }
                        case 3: {
                            DateField dateField = (DateField) field;
                            View pickerView = ((LayoutInflater) getActivity(parentAdapter)
                                    .getSystemService("layout_inflater")).inflate(2131558506, null);
                            pickerView.setEnabled(enabled);
                            // Accepts yyyy-MM-dd with a month of 01 to 12 and a day of 01 to 31,
                            // e.g. "2024-03-05". The same pattern checks the min, max and default
                            // dates.
                            Pattern datePattern = Pattern.compile("^\\d{4}\\-(0[1-9]|1[012])\\-(0[1-9]|[12][0-9]|3[01])$");
                            LinearLayout pickerLayout = (LinearLayout) pickerView.findViewById(2131362928);
                            pickerLayout.setAlpha(alpha);
                            TextView dateText = (TextView) pickerView.findViewById(2131364250);
                            dateText.setHint(placeholder);
                            dateText.setTextAlignment(5);
                            dateText.setSingleLine(true);
                            View pickerButton = (ImageButton) pickerView.findViewById(2131362597);
                            String defaultDate = dateField.getDefaultValue();
                            String minDate = dateField.getMinDate();
                            String maxDate = dateField.getMaxDate();
                            submitField(form, message, inputField, formValues, submitAction, false, null);
                            Calendar now = Calendar.getInstance();
                            // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and
                            // DAY_OF_MONTH. The dialog opens on today unless a valid default moves
                            // it.
                            int year = now.get(1);
                            int month = now.get(2);
                            int day = now.get(5);
                            FieldValidator dateValidator = new FieldValidator(this, pickerLayout, dateField, errorText,
                                    errorLayout, 0);
                            DateSetListener dateSetListener = new DateSetListener(this, dateText, dateField, form, message,
                                    inputField, isActive, formValues, submitAction, dateValidator);
                            DatePickerDialog dialog = new DatePickerDialog(getActivity(parentAdapter), 2132017817,
                                    dateSetListener, year, month, day);
                            pickerButton.setOnClickListener(new PickerButtonListener(enabled, dateText, dialog, 1));

                            Calendar minCalendar;
                            if (!TextUtils.isEmpty(minDate) && datePattern.matcher(minDate).matches()) {
                                String[] parts = minDate.split("-");
                                minCalendar = Calendar.getInstance();
                                // Calendar months are zero-based: "2024-03-05" sets year 2024,
                                // month 2, day 5.
                                minCalendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
                                        Integer.parseInt(parts[2]));
                            } else {
                                minCalendar = null;
                            }
                            Calendar maxCalendar;
                            if (!TextUtils.isEmpty(maxDate) && datePattern.matcher(maxDate).matches()) {
                                String[] parts = maxDate.split("-");
                                maxCalendar = Calendar.getInstance();
                                maxCalendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
                                        Integer.parseInt(parts[2]));
                            } else {
                                maxCalendar = null;
                            }
                            // Bounds are applied only when consistent. With both given, they are
                            // applied only if min is before max, and if not, neither is applied. A
                            // single given bound is applied alone.
                            if (minCalendar != null) {
                                if (maxCalendar != null) {
                                    if (minCalendar.getTimeInMillis() < maxCalendar.getTimeInMillis()) {
                                        dialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
                                        dialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
                                    }
                                } else {
                                    dialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
                                }
                            }
                            if (maxCalendar != null) {
                                if (minCalendar != null) {
                                    if (minCalendar.getTimeInMillis() < maxCalendar.getTimeInMillis()) {
                                        dialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
                                        dialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
                                    }
                                } else {
                                    dialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
                                }
                            }
                            if (!TextUtils.isEmpty(defaultDate)) {
                                // A default that does not match the pattern shows
                                // validationMessage right away and leaves the date text empty.
                                if (!datePattern.matcher(defaultDate).matches()) {
                                    errorText.setText(validationMessage);
                                    errorLayout.setVisibility(View.VISIBLE);
                                } else {
                                    String[] parts = defaultDate.split("-");
                                    int defaultDay = Integer.parseInt(parts[2]);
                                    int defaultMonth = Integer.parseInt(parts[1]);
                                    int defaultYear = Integer.parseInt(parts[0]);
                                    dialog.updateDate(defaultYear, defaultMonth - 1, defaultDay);
                                    // The date is displayed as dd/MM/yyyy with zero-padded day and
                                    // month: the default "2024-03-05" shows as "05/03/2024".
                                    String dayText = defaultDay > 9 ? String.valueOf(defaultDay) : "0" + defaultDay;
                                    String monthText = defaultMonth > 9 ? String.valueOf(defaultMonth) : "0" + defaultMonth;
                                    dateText.setText(new StringBuilder().append(dayText).append("/").append(monthText)
                                            .append("/").append(defaultYear).toString());
                                    validateField(pickerLayout, inputField, errorText, errorLayout);
                                }
                            }
                            fieldLayout.addView(pickerLayout);
                            validator = dateValidator;
                            break;
                        }
                        case 4: {
                            TimeField timeField = (TimeField) field;
                            View pickerView = ((LayoutInflater) getActivity(parentAdapter)
                                    .getSystemService("layout_inflater")).inflate(2131558507, null);
                            LinearLayout pickerLayout = (LinearLayout) pickerView.findViewById(2131362930);
                            pickerLayout.setAlpha(alpha);
                            TextView timeText = (TextView) pickerView.findViewById(2131364259);
                            timeText.setTextAlignment(5);
                            timeText.setHint(placeholder);
                            timeText.setSingleLine(true);
                            View pickerButton = (ImageButton) pickerView.findViewById(2131362598);
                            Calendar now = Calendar.getInstance();
                            // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE. The dialog
                            // opens at the current time, and the false argument below selects the
                            // 12-hour view.
                            int hour = now.get(11);
                            int minute = now.get(12);
                            // Accepts H:mm or HH:mm from 0:00 to 23:59. "9:05" and "23:59" match;
                            // "24:00" and "9:5" do not.
                            Pattern timePattern = Pattern.compile("^([0-1]?[0-9]|2[0-3]):[0-5][0-9]$");
                            String defaultTime = timeField.getDefaultValue();
                            submitField(form, message, inputField, formValues, submitAction, false, null);
                            timeText.addTextChangedListener(new TimeTextWatcher(this, pickerLayout, timeField, errorText,
                                    errorLayout));
                            FieldValidator timeValidator = new FieldValidator(this, pickerLayout, timeField, errorText,
                                    errorLayout, 5);
                            TimeSetListener timeSetListener = new TimeSetListener(this, timeText, timeField, form, message,
                                    inputField, isActive, formValues, submitAction, timeValidator);
                            TimePickerDialog dialog = new TimePickerDialog(getActivity(parentAdapter), 2132017825,
                                    timeSetListener, hour, minute, false);
                            pickerButton.setOnClickListener(new PickerButtonListener(enabled, timeText, dialog, 0));
                            if (!TextUtils.isEmpty(defaultTime)) {
                                if (timePattern.matcher(defaultTime).matches()) {
                                    String[] parts = defaultTime.split(":");
                                    int defaultHour = Integer.parseInt(parts[0]);
                                    int defaultMinute = Integer.parseInt(parts[1]);
                                    dialog.updateTime(defaultHour, defaultMinute);
                                    timeText.setText(formatTime(defaultHour, defaultMinute));
                                    validateField(pickerLayout, inputField, errorText, errorLayout);
                                } else {
                                    errorText.setText(validationMessage);
                                    errorLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            fieldLayout.addView(pickerLayout);
                            validator = timeValidator;
                            break;
                        }
                        case 5: {
                            // A one-element array holds the selected values, so the click and
                            // checkbox listeners created below share one slot that can be
                            // replaced.
                            JSONArray[] selectedValues = new JSONArray[1];
                            MultiSelectField multiSelect = (MultiSelectField) field;
                            String layoutStyle = multiSelect.getLayoutStyle();
                            // Labels are the map keys, so two options with the same label keep
                            // only the later value. The entries shown come from keySet in HashMap
                            // order, not in the payload's option order.
                            HashMap valuesByLabel = new HashMap<>();
                            HashMap labelsByValue = new HashMap<>();
                            ArrayList options = multiSelect.getOptions();
                            selectedValues[0] = multiSelect.getDefaultValues();
                            ArrayList optionValues = new ArrayList<>();
                            if (options != null) {
                                for (Object optionItem : options) {
                                    optionValues.add(((SelectOption) optionItem).getValue());
                                }
                            }
                            // Default values that match no option are dropped.
                            if (selectedValues[0] != null) {
                                for (int valueIndex = 0; valueIndex < selectedValues[0].length(); valueIndex++) {
                                    if (!optionValues.contains(selectedValues[0].get(valueIndex))) {
                                        selectedValues[0].remove(valueIndex);
                                    }
                                }
                            }
                            // The field is set to the array left after the unmatched defaults were
                            // dropped.
                            multiSelect.setDefaultValues(selectedValues[0]);
                            Iterator optionIterator = options.iterator();
                            while (optionIterator.hasNext()) {
                                SelectOption option = (SelectOption) optionIterator.next();
                                valuesByLabel.put(option.label, option.getValue());
                                labelsByValue.put(option.getValue(), option.label);
                            }
                            // Any style other than "checkboxes" (any case) shows the selection as
                            // chips inside a tappable box, with the placeholder as a hint until a
                            // chip exists.
                            if (!layoutStyle.equalsIgnoreCase("checkboxes")) {
                                LinearLayout selectLayout = new LinearLayout(getActivity(parentAdapter));
                                selectLayout.setMinimumHeight((int) getResources(parentAdapter).getDimension(2131165192));
                                selectLayout.setBackground(getResources(parentAdapter).getDrawable(2131231487));
                                selectLayout.setPadding((int) getActivity(parentAdapter).getResources().getDimension(2131165216),
                                        (int) getActivity(parentAdapter).getResources().getDimension(2131165216),
                                        (int) getActivity(parentAdapter).getResources().getDimension(2131165216),
                                        (int) getActivity(parentAdapter).getResources().getDimension(2131165216));
                                selectLayout.setMinimumHeight((int) getActivity(parentAdapter).getResources()
                                        .getDimension(2131165203));
                                selectLayout.setAlpha(alpha);
                                ChipGroup selectedChips = new ChipGroup(getActivity(parentAdapter));
                                LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(-1, -2);
                                selectedChips.setLayoutParams(fullWidthParams);
                                selectedChips.setChipSpacingVertical((int) getResources(parentAdapter).getDimension(2131165213));
                                TextView hintText = new TextView(getActivity(parentAdapter));
                                hintText.setLayoutParams(fullWidthParams);
                                hintText.setHint(placeholder);
                                hintText.setTextAlignment(5);
                                selectedChips.setVisibility(View.GONE);
                                hintText.setVisibility(View.VISIBLE);
                                ArrayAdapter optionAdapter = new ArrayAdapter<>(getActivity(parentAdapter), 2131558716,
                                        new ArrayList<>(valuesByLabel.keySet()));
                                // Each default with a known label becomes a chip. The hint is
                                // hidden as soon as one chip is shown.
                                if (selectedValues[0] != null) {
                                    for (int valueIndex = 0; valueIndex < selectedValues[0].length(); valueIndex++) {
                                        Object value = selectedValues[0].get(valueIndex);
                                        if (labelsByValue.containsKey(value)) {
                                            String label = (String) labelsByValue.get(value);
                                            addSelectedChip(message, form, multiSelect, optionAdapter, label, value, formValues,
                                                    submitAction, selectedChips, true, errorText, errorLayout, hintText,
                                                    enabled, selectLayout);
                                            hintText.setVisibility(View.GONE);
                                            selectedChips.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                MultiSelectClickListener selectClickListener = new MultiSelectClickListener(this, optionAdapter,
                                        selectLayout, enabled, selectedChips, fieldLabel, valuesByLabel, message, form,
                                        multiSelect, formValues, submitAction, errorText, errorLayout, hintText, selectedValues);
                                selectLayout.setOnClickListener(selectClickListener);
                                FieldValidator selectValidator = new FieldValidator(this, selectLayout, multiSelect, errorText,
                                        errorLayout, 3);
                                selectLayout.addView(hintText);
                                selectLayout.addView(selectedChips);
                                fieldLayout.addView(selectLayout);
                                validator = selectValidator;
                            } else {
                                Iterator entryIterator = valuesByLabel.entrySet().iterator();
                                LinearLayout checkboxLayout = new LinearLayout(getActivity(parentAdapter));
                                checkboxLayout.setOrientation(LinearLayout.VERTICAL);
                                // Default values are copied here as strings. This same list
                                // instance is handed to every checkbox listener below.
                                ArrayList checkedValues = new ArrayList<>();
                                if (selectedValues[0] != null) {
                                    for (int valueIndex = 0; valueIndex < selectedValues[0].length(); valueIndex++) {
                                        checkedValues.add((String) selectedValues[0].get(valueIndex));
                                    }
                                }
                                while (entryIterator.hasNext()) {
                                    Map.Entry entry = (Map.Entry) entryIterator.next();
                                    CheckBox checkBox = new CheckBox(getActivity(parentAdapter));
                                    checkBox.setText((String) entry.getKey());
                                    checkBox.setTextAlignment(5);
                                    checkBox.setTextSize(16.0F);
                                    checkBox.setEnabled(enabled);
                                    checkBox.setTextColor(Color.parseColor(enabled ? "#161513" : "#80161513"));
                                    checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                                    int[][] states = {{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}};
                                    int[] colors = {Color.parseColor("#161513"), Color.parseColor("#80161513")};
                                    checkBox.setButtonTintList(new ColorStateList(states, colors));
                                    ViewGroup.MarginLayoutParams checkBoxParams = new LinearLayoutCompat.LayoutParams(-2, -1);
                                    int topMargin = (int) getResources(parentAdapter).getDimension(2131165213);
                                    // A negative start margin of 20 px shifts each checkbox
                                    // outward. The radio group below uses the same offset.
                                    checkBoxParams.setMargins(-20, topMargin, 0, 0);
                                    checkboxLayout.addView(checkBox, checkBoxParams);
                                    // Defaults are checked before the listener is attached, so
                                    // pre-checking a box does not run CheckboxCheckedListener.
                                    if (checkedValues.contains((String) entry.getValue())) {
                                        checkBox.setChecked(true);
                                    }
                                    checkBox.setOnCheckedChangeListener(new CheckboxCheckedListener(this, selectedValues,
                                            multiSelect, valuesByLabel, checkBox, checkedValues, form, message, errorText,
                                            errorLayout, formValues, submitAction, fieldName));
                                }
                                SelectionValidator checkboxValidator = new SelectionValidator(this, multiSelect, errorText,
                                        errorLayout, 0);
                                fieldLayout.addView(checkboxLayout);
                                validator = checkboxValidator;
                            }
                            break;
                        }
                        case 6: {
                            SingleSelectField singleSelect = (SingleSelectField) field;
                            String layoutStyle = singleSelect.getLayoutStyle();
                            // LinkedHashMaps keep the payload's option order for the radio buttons
                            // and spinner entries. A repeated label still keeps only the later
                            // value, in its first position.
                            LinkedHashMap valuesByLabel = new LinkedHashMap<>();
                            LinkedHashMap labelsByValue = new LinkedHashMap<>();
                            LinkedHashMap buttonIds = new LinkedHashMap<>();
                            Object defaultValue = singleSelect.getDefaultValue();
                            ArrayList options = singleSelect.getOptions();
                            ArrayList optionValues = new ArrayList<>();
                            if (options != null) {
                                for (Object optionItem : options) {
                                    optionValues.add(((SelectOption) optionItem).getValue());
                                }
                            }
                            // A default value that matches no option is cleared.
                            Object selectedValue;
                            // A default that matches no option value is cleared on the field and
                            // then treated as no default at all.
                            if (defaultValue != null && !optionValues.contains(defaultValue)) {
                                singleSelect.clearDefaultValue();
                                selectedValue = null;
                            } else {
                                selectedValue = defaultValue;
                            }
                            Iterator optionIterator = options.iterator();
                            while (optionIterator.hasNext()) {
                                SelectOption option = (SelectOption) optionIterator.next();
                                valuesByLabel.put(option.label, option.getValue());
                                labelsByValue.put(option.getValue(), option.label);
                            }
                            if (layoutStyle != null && layoutStyle.equalsIgnoreCase("radioGroup")) {
                                // firstSelection starts true. In this method it is cleared only
                                // when a default value is applied below.
                                boolean[] firstSelection = new boolean[]{true};
                                RadioGroup radioGroup = new RadioGroup(getActivity(parentAdapter));
                                Iterator entryIterator = valuesByLabel.entrySet().iterator();
                                int buttonIndex = 0;
                                while (entryIterator.hasNext()) {
                                    Map.Entry entry = (Map.Entry) entryIterator.next();
                                    RadioButton radioButton = new RadioButton(getActivity(parentAdapter));
                                    radioButton.setText((CharSequence) entry.getKey());
                                    radioButton.setTextAlignment(5);
                                    radioButton.setId(View.generateViewId());
                                    radioButton.setEnabled(enabled);
                                    radioButton.setTextColor(Color.parseColor(enabled ? "#161513" : "#80161513"));
                                    buttonIds.put((String) entry.getKey(), radioButton.getId());
                                    int[][] states = {{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}};
                                    int[] colors = {Color.parseColor("#161513"), Color.parseColor("#80161513")};
                                    radioButton.setButtonTintList(new ColorStateList(states, colors));
                                    ViewGroup.MarginLayoutParams radioParams = new LinearLayoutCompat.LayoutParams(-2, -1);
                                    radioParams.setMargins(0, (int) getResources(parentAdapter).getDimension(2131165213), 0, 0);
                                    radioGroup.addView(radioButton, buttonIndex, radioParams);
                                    buttonIndex++;
                                }
                                SelectionValidator radioValidator = new SelectionValidator(this, singleSelect, errorText,
                                        errorLayout, 1);
                                // The listener is attached before the default is checked below.
                                // Checking the default therefore runs the listener once, with
                                // firstSelection already set to false.
                                radioGroup.setOnCheckedChangeListener(new RadioCheckedListener(this, valuesByLabel,
                                        singleSelect, form, message, inputField, isActive, formValues, submitAction,
                                        firstSelection, radioValidator));
                                if (selectedValue != null) {
                                    if (labelsByValue.containsKey(selectedValue)) {
                                        firstSelection[0] = false;
                                        ((RadioButton) radioGroup.findViewById((Integer) buttonIds.get(labelsByValue.get(selectedValue))))
                                                .setChecked(true);
                                        validateField(null, inputField, errorText, errorLayout);
                                    } else {
                                        errorText.setText(validationMessage);
                                        errorLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                                ViewGroup.MarginLayoutParams groupParams = new LinearLayoutCompat.LayoutParams(-1, -2);
                                groupParams.setMargins(-20, 0, 0, 0);
                                fieldLayout.addView(radioGroup, groupParams);
                                validator = radioValidator;
                            } else {
                                boolean[] firstSelection = {false};
                                Spinner spinner = new Spinner(getActivity(parentAdapter));
                                FieldValidator spinnerValidator = new FieldValidator(this, spinner, singleSelect, errorText,
                                        errorLayout, 4);
                                ArrayList spinnerItems = new ArrayList<>(valuesByLabel.keySet());
                                // An empty string is appended as an extra last entry, next to the
                                // placeholder that HintSpinnerAdapter receives.
                                spinnerItems.add("");
                                HintSpinnerAdapter spinnerAdapter = new HintSpinnerAdapter(getActivity(parentAdapter),
                                        spinnerItems, placeholder);
                                spinnerAdapter.setDropDownViewResource(2131558926);
                                spinner.setAdapter(spinnerAdapter);
                                SpinnerSelectionListener selectionListener = new SpinnerSelectionListener(this, valuesByLabel,
                                        singleSelect, firstSelection, spinner, errorText, errorLayout, form, message,
                                        inputField, isActive, formValues, submitAction, spinnerValidator);
                                spinner.setOnItemSelectedListener(selectionListener);
                                // Without a default, the selection moves to position getCount(),
                                // past the real labels. A known default selects its label instead.
                                if (selectedValue == null) {
                                    firstSelection[0] = false;
                                    spinner.setSelection(spinnerAdapter.getCount());
                                } else if (labelsByValue.containsKey(selectedValue)) {
                                    firstSelection[0] = false;
                                    spinner.setSelection(spinnerAdapter.getPosition((String) labelsByValue.get(selectedValue)));
                                } else {
                                    errorText.setText(validationMessage);
                                    errorLayout.setVisibility(View.VISIBLE);
                                }
                                spinner.setEnabled(enabled);
                                spinner.setBackground(getResources(parentAdapter).getDrawable(2131231486));
                                spinner.setAlpha(alpha);
                                fieldLayout.addView(spinner);
                                validator = spinnerValidator;
                            }
                            break;
                        }
                        case 7: {
                            ToggleField toggleField = (ToggleField) field;
                            String onValue = toggleField.getOnValue();
                            String offValue = toggleField.getOffValue();
                            boolean[] firstChange = {true};
                            String defaultToggle = toggleField.getDefaultValue();
                            Switch toggle = new Switch(getActivity(parentAdapter));
                            submitField(form, message, inputField, formValues, submitAction, false, null);
                            toggle.setEnabled(enabled);
                            toggle.setOnCheckedChangeListener(new ToggleChangeListener(this, offValue, onValue, toggleField,
                                    toggle, form, message, inputField, isActive, formValues, submitAction, firstChange));
                            // The listener is attached before this point, so applying a non-empty
                            // default fires it with firstChange already cleared. A default other
                            // than onValue (any case) leaves the switch off.
                            if (!TextUtils.isEmpty(defaultToggle)) {
                                firstChange[0] = false;
                                if (defaultToggle.equalsIgnoreCase(onValue)) {
                                    toggle.setChecked(true);
                                } else {
                                    toggle.setChecked(false);
                                }
                            }
                            LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(-2, -1);
                            fieldLayout.addView(toggle, toggleParams);
                            // Any value the listener stored while the default was applied is
                            // removed here. Building the toggle therefore leaves no entry for
                            // fieldName in formValues.
                            if (formValues.has(fieldName)) {
                                formValues.remove(fieldName);
                            }
                            validator = null;
                            break;
                        }
                        default:
                            validator = null;
                            break;
                    }

                    errorLayout.addView(errorIcon);
                    errorLayout.addView(errorText);
                    fieldLayout.addView(errorLayout);
                    fieldLayout.setVisibility(View.VISIBLE);
                    // Each field gets an equal share of the container after a fixed deduction and
                    // one gap per boundary between columns. Example: a 1000 px container, a 48 px
                    // deduction, a 40 px gap and 2 columns give (1000 - 48 - 40) / 2 = 456 px.
                    int fieldWidth = (containerWidth - (int) getResources(parentAdapter).getDimension(2131165203)
                            - (columns - 1) * (int) getResources(parentAdapter).getDimension(2131165191)) / columns;
                    ViewGroup.MarginLayoutParams fieldParams = new LinearLayout.LayoutParams(fieldWidth, -2);
                    fieldParams.setMargins((int) getResources(parentAdapter).getDimension(2131165216), 0,
                            (int) getResources(parentAdapter).getDimension(2131165216), 0);
                    rowLayout.addView(fieldLayout, fieldParams);
                    // A row is complete when it holds the set number of columns or the last field was added.
                    if ((inputIndex + 1) % columns == 0 || fieldIndex + 1 == fields.size()) {
                        rowLayout.setVisibility(View.VISIBLE);
                        formFieldsLayout.addView(rowLayout, rowParams);
                        rowLayout = new LinearLayout(getActivity(parentAdapter));
                        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    }
                    // Only fields that produced a validator join the list handed to the submit
                    // handlers. Toggles and unknown input types add none.
                    if (validator != null) {
                        validators.add(validator);
                    }
                }

                formErrorLayout.addView(formErrorIcon);
                formErrorLayout.addView(formErrorText);
                formErrorLayout.setBackground(getResources(parentAdapter).getDrawable(2131231741));
                ViewGroup.MarginLayoutParams errorParams = new LinearLayout.LayoutParams(-1, -2);
                errorParams.setMargins((int) getResources(parentAdapter).getDimension(2131165191),
                        (int) getResources(parentAdapter).getDimension(2131165191),
                        (int) getResources(parentAdapter).getDimension(2131165191),
                        (int) getResources(parentAdapter).getDimension(2131165216));
                // The form-level error box sits after all field rows and before the submit chips.
                formFieldsLayout.addView(formErrorLayout, errorParams);
                // The submit chips get a bottom margin only when the other action chips follow
                // below them.
                boolean hasOtherActions = remainingActions.size() > 0;
                ViewGroup.MarginLayoutParams submitParams = new LinearLayout.LayoutParams(-1, -2);
                submitParams.setMargins((int) getResources(parentAdapter).getDimension(2131165191),
                        (int) getResources(parentAdapter).getDimension(2131165216),
                        (int) getResources(parentAdapter).getDimension(2131165191),
                        hasOtherActions ? (int) getResources(parentAdapter).getDimension(2131165216) : 0);
                formFieldsLayout.addView(formActionChipGroup, submitParams);
                if (hasOtherActions) {
                    formFieldsLayout.addView(createRowLayout(), createMarginParams());
                    ViewGroup.MarginLayoutParams actionParams = new LinearLayout.LayoutParams(-1, -2);
                    actionParams.setMargins((int) getResources(parentAdapter).getDimension(2131165191),
                            (int) getResources(parentAdapter).getDimension(2131165209),
                            (int) getResources(parentAdapter).getDimension(2131165191), 0);
                    formFieldsLayout.addView(actionChipGroup, actionParams);
                }
                if (globalActions != null) {
                    addOptions(globalActionChipGroup, globalActions, pastActionsMode, isActive, true, false, false, globalChipStyle);
                    globalActionChipGroup.setVisibility(View.VISIBLE);
                    globalActionsContainer.setVisibility(View.VISIBLE);
                }
                updateTitle(footerText, true, false, drawDivider);
                contentContainer.setVisibility(View.VISIBLE);
                formFieldsLayout.setVisibility(View.VISIBLE);
                formContainer.setBackgroundColor(-1);
                formContainer.setVisibility(View.VISIBLE);
                wideBubbleContainer.setVisibility(View.VISIBLE);
                wideBubbleLayout.setVisibility(View.VISIBLE);
            } else if (content instanceof RawContent) {
                ((ConstraintLayout.LayoutParams) contentContainer.getLayoutParams()).matchConstraintMaxWidth = bubbleWidth;
                // Raw payloads are shown as their toString text, with no label.
                addTextView(((RawContent) content).getPayload().toString(), bodyLayout,
                        com.bumptech.glide.d.f(2130969610, getActivity(parentAdapter)), -1);
                if (actions != null) {
                    addOptions(globalActionChipGroup, actions, pastActionsMode, isActive, false, false, false, actionChipStyle);
                    globalActionChipGroup.setVisibility(View.VISIBLE);
                    globalActionsContainer.setVisibility(View.VISIBLE);
                }
                if (globalActions != null) {
                    addOptions(globalActionChipGroup, globalActions, pastActionsMode, isActive, true, false, false, globalChipStyle);
                    globalActionChipGroup.setVisibility(View.VISIBLE);
                    globalActionsContainer.setVisibility(View.VISIBLE);
                }
                bodyLayout.setVisibility(View.VISIBLE);
                messageBox.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.VISIBLE);
                refreshCounters();
            } else if (content instanceof FileContent) {
                ((ConstraintLayout.LayoutParams) contentContainer.getLayoutParams()).matchConstraintMaxWidth = bubbleWidth;
                FileContent file = (FileContent) content;
                String fileName = file.getFileName();
                if (!TextUtils.isEmpty(fileName)) {
                    if (file.isSupported()) {
                        addTextView(fileName, bodyLayout, com.bumptech.glide.d.f(2130969584, getActivity(parentAdapter)),
                                2131232027);
                    } else {
                        addTextView(getResources(parentAdapter).getString(2131952784), bodyLayout,
                                com.bumptech.glide.d.f(2130969584, getActivity(parentAdapter)), -1);
                        messageBox.setOnClickListener(new androidx.appcompat.app.f_2(this, 4));
                    }
                    bodyLayout.setVisibility(View.VISIBLE);
                    messageBox.setVisibility(View.VISIBLE);
                    contentContainer.setVisibility(View.VISIBLE);
                }
            } else if (content instanceof LocationContent) {
                ((ConstraintLayout.LayoutParams) contentContainer.getLayoutParams()).matchConstraintMaxWidth = bubbleWidth;
                Location location = ((LocationContent) content).getLocation();
                if (location != null) {
                    // Without settings, the address text is always used.
                    if (getSettings(parentAdapter) != null) {
                        // No map key is configured, so the static map is never shown.
                        if (!TextUtils.isEmpty((CharSequence) null)) {
                            addressText.setVisibility(View.GONE);
                            ImageView mapImage = new ImageView(getActivity(parentAdapter));
                            mapImage.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                            mapImage.setBackgroundResource(2131232363);
                            int mapWidth = (int) Math.floor(getResources(parentAdapter).getDimension(2131165195));
                            int mapHeight = (int) Math.floor(getResources(parentAdapter).getDimension(2131165186));
                            String mapUrl = buildStaticMapUrl(parentAdapter, mapWidth, mapHeight, location);
                            loadMapImage(parentAdapter, location, mapUrl, mapImage);
                            bodyLayout.addView(mapImage);
                            LinearLayout coordinatesLayout = new LinearLayout(getActivity(parentAdapter));
                            coordinatesLayout.setOrientation(LinearLayout.HORIZONTAL);
                            String coordinates = location.getLatitude() + ", " + location.getLongitude();
                            coordinatesLayout.addView(createTextView(parentAdapter, coordinates, true));
                            coordinatesLayout.addView(createLocationButton(coordinates, true));
                            bodyLayout.addView(coordinatesLayout);
                        } else {
                            addTextView(buildLocationText(parentAdapter, location), bodyLayout, 2131101050, -1);
                        }
                    } else {
                        addTextView(buildLocationText(parentAdapter, location), bodyLayout, 2131101050, -1);
                    }
                    bodyLayout.setVisibility(View.VISIBLE);
                    messageBox.setVisibility(View.VISIBLE);
                    contentContainer.setVisibility(View.VISIBLE);
                    if (actions != null) {
                        bodyLayout.addView(createRowLayout(), createMarginParams());
                        addOptions(actionChipGroup, actions, pastActionsMode, isActive, false, false, false, actionChipStyle);
                        bodyLayout.addView(actionChipGroup, buildLayoutParams());
                    }
                    if (globalActions != null) {
                        addOptions(globalActionChipGroup, globalActions, pastActionsMode, isActive, true, false, false, globalChipStyle);
                        globalActionsContainer.setVisibility(View.VISIBLE);
                    }
                } else if (Log.isLoggable("O", 6)) {
                    Log.e("O", "Invalid location coordinates");
                }
            }

            // Timestamp mode 3 shows a date header when requested, and a live timestamp on the
            // bind that starts the timer. In both cases the method returns here.
            if (BitOps.equal(getSettings(parentAdapter).timestampMode, 3)) {
                if (showDateHeader) {
                    dateHeaderLayout.setVisibility(View.VISIBLE);
                    dateHeaderText.setVisibility(View.VISIBLE);
                    dateHeaderText.setText(DateFormatter.format(message.getDate()));
                }
                if (startTimer) {
                    // Only one timer exists per adapter: the previous one is cancelled before a
                    // new one is created.
                    Timer timer = parentAdapter.timer;
                    if (timer != null) {
                        timer.cancel();
                        parentAdapter.timer = null;
                    }
                    parentAdapter.timer = new Timer();
                    // DelayedTask runs immediately and then every 10 seconds on the Timer's own
                    // thread.
                    parentAdapter.timer.schedule(new DelayedTask(this, message, 2), 0L, 10000L);
                    timestampText.setVisibility(View.VISIBLE);
                    timestampLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // A bind that does not start the timer clears the timestamp text and hides its
                // icon.
                timestampText.setText(null);
                timestampIcon.setVisibility(View.GONE);
                return;
            }
            if (BitOps.equal(getSettings(parentAdapter).timestampMode, 2)) {
                // Only the last message of a group of bot messages shows its time.
                if (position != getMessages(parentAdapter).size() - 1) {
                    int nextPosition = 1 + position;
                    // The time is hidden when the next message comes from "BOT" less than 10
                    // seconds later. The difference is next minus this, not the absolute
                    // difference used for bubble grouping.
                    if (((ChatMessage) getMessages(parentAdapter).get(nextPosition)).getSource().equalsIgnoreCase("BOT")
                            && ((ChatMessage) getMessages(parentAdapter).get(nextPosition)).getDate().getTime()
                            - message.getDate().getTime() < 10000L) {
                        return;
                    }
                }
                timestampLayout.setVisibility(View.VISIBLE);
                timestampText.setVisibility(View.VISIBLE);
                timestampText.setText(DateFormatter.format(message.getDate()));
            }
        } catch (Exception exception) {
            if (Log.isLoggable("O", 6)) {
                Log.e("O", "Error in binding data.");
                exception.printStackTrace();
            }
        }
    }
}
