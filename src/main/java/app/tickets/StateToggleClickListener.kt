/*
 * Handles clicks for four unrelated widgets through one listener, choosing the behaviour by kind
 * and casting the four untyped arguments to the types each branch expects. Kind 0 expands or
 * collapses a ticket row and reports the change through the adapter's event listener. Kind 1 plays
 * or pauses an audio message, preparing the player on demand. Kind 2 flips a boolean form field
 * and pushes the new value into the form adapter, and any other kind collapses or expands an odds
 * group. Arguments that do not match a branch's casts throw ClassCastException when the click
 * arrives.
 */
package app.tickets

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import app.chat.ui2.MessageAdapter
import app.chat.ui2.PlaybackPreparedListener
import app.chat.ui2.ReportSearchListener
import app.odds.ColorIds
import app.odds.OddsAdapter
import app.odds.ShowEarlyPayoutInfo
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.modelui.GameHeaderUI
import be.evvaria.meridianbet.core.modelui.MatchDetailsUI
import be.evvaria.meridianbet.core.modelui.TicketUI
import com.sdk.getidlib.databinding.RecyclerFormFieldItemBinding
import com.sdk.getidlib.model.app.form.FormField
import com.sdk.getidlib.ui.common.recycler.CommonVH
import databinding.OddsHeaderBinding
import databinding.TicketItemBinding
import forms.FormAdapter
import app.tickets.TicketGameNameAdapter as GameNameListAdapter
import app.tickets.OnTicketCollapse as CollapseTicket
import app.tickets.OnTicketClicked as TicketClicked
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Keeps no state of its own: everything it reads and changes lives in the objects passed in, so
 * the same instances are shared across clicks.
 */
class StateToggleClickListener(val first: Any, val second: Any, val third: Any, val fourth: Any, val kind: Int) : View.OnClickListener {

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {

        when (kind) {
            0 -> {
                (first as TicketAdapter).apply {

                    // The row's game-name list is emptied on every click, whether the ticket is
                    // expanding or collapsing.
                    val b = second as TicketItemBinding

                    (b.gameNamesList.adapter as? GameNameListAdapter)?.submitList(emptyList())
                    val clicked = fourth as TicketUI
                    val holder = third as TicketViewHolder

                    // A click on the ticket the adapter already holds as expanded collapses it,
                    // and a click on any other ticket makes that ticket the expanded one.
                    val alreadyExpanded = holder.detailsState.expandedTicket?.ticketId == clicked.ticketId
                    if (alreadyExpanded) {
                        // The id is stored before bindTicket runs, because bindTicket compares the
                        // ticket id with expandedTicketId to decide whether the expanded view is
                        // visible.
                        expandedTicketId = ""
                        holder.bindTicket(clicked)
                        eventListener.invoke(CollapseTicket(clicked.ticketId))
                    }else {
                        expandedTicketId = clicked.ticketId
                        holder.bindTicket(clicked)
                        // Sends the holder's position and the scanned and temporary flags along
                        // with the id.
                        eventListener.invoke(TicketClicked(holder.position, clicked.ticketId, clicked.isScanned, clicked.isTemporary))
                    }
                }
            }
            1 -> {
                (first as ReportSearchListener).apply {

                    val appCompatResources = second as Resources
                    val time = timeText
                    val playpause = playButton

                    // Takes the pause path while audio plays, and also on a second tap after a
                    // start from position 0, for example while the first prepare is still pending.
                    if (mediaPlayer.isPlaying || (started && position == 0)) {
                        started = false
                        // Duration and position are captured only when the player is actually
                        // playing, so a pause during preparation keeps the earlier values.
                        if (mediaPlayer.isPlaying) {
                            duration = mediaPlayer.duration
                            position = mediaPlayer.currentPosition
                            mediaPlayer.pause()
                        }
                        time.text = MessageAdapter.formatDuration(duration.toLong())
                        playpause.setImageDrawable(ReportSearchListener.context.getDrawable(R.drawable.ic_play))
                        val play = appCompatResources.getString(R.string.play)
                        playpause.setContentDescription(play)

                    } else {
                        // Other players are released before this one claims playback.
                        ReportSearchListener.releaseOtherPlayers()
                        started = true

                        val url = fourth as String
                        // Index 0 of this array acts as the prepared flag: when it is true the
                        // player is resumed directly. The same array is handed to
                        // PlaybackPreparedListener.
                        val prepare = third as BooleanArray

                        // Resume path for a saved position or a prepared player. Position 0 with
                        // an unprepared player falls through to the first-play branch below.
                        if (position != 0 || (position == 0 && prepare[0])) {

                            if (prepare[0]) {
                                mediaPlayer.seekTo(position)
                                mediaPlayer.start()
                            } else {
                                // An unprepared player with a saved position is reset and
                                // reloaded, and its listener gets mode 1 rather than the
                                // first-play mode 0.
                                mediaPlayer.reset()
                                try {
                                    mediaPlayer.setDataSource(url)
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                    // Clearing started makes the next tap try again instead of
                                    // taking the pause path.
                                    started = false
                                    return
                                }
                                mediaPlayer.prepareAsync()
                                mediaPlayer.setOnPreparedListener(PlaybackPreparedListener(this@apply, prepare, 1))
                            }

                            time.text = MessageAdapter.formatDuration(position.toLong())
                            playpause.setImageDrawable(ReportSearchListener.context.getDrawable(R.drawable.ic_pause_selection))
                            val pause = appCompatResources.getString(R.string.pause)
                            playpause.setContentDescription(pause)

                        } else {
                            time.text = "00:00"
                            // prepareRequested stops repeated taps from calling setDataSource and
                            // prepareAsync again. It is set only after both calls return without
                            // an exception.
                            if (!prepareRequested) {
                                try {
                                    mediaPlayer.setDataSource(url)
                                    mediaPlayer.prepareAsync()
                                    prepareRequested = true
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // Either exception leaves prepareRequested false, so playback is
                                // abandoned for this tap.
                                if (!prepareRequested) {
                                    started = false
                                    return
                                }

                                mediaPlayer.setOnPreparedListener(PlaybackPreparedListener(this@apply, prepare, 0))
                                updateProgress.run()
                            }
                            playpause.setImageDrawable(ReportSearchListener.context.getDrawable(R.drawable.ic_pause_selection))
                            val pause = appCompatResources.getString(R.string.pause)
                            playpause.setContentDescription(pause)
                        }
                    }
                }
            }
            2 -> {

                (first as Ref.BooleanRef).apply {
                val adapter = second as FormAdapter
                val binding = third as RecyclerFormFieldItemBinding
                val holder = fourth as CommonVH<*>
                    // Flipping the shared holder makes successive taps alternate between true and
                    // false without reading the view.
                    this.element = !this.element

                with(binding)
                {
                    FormAdapter.setMarkState(this.ivBooleanField, element, this.ivBooleanFieldMark)

                }
                (adapter.itemList[holder.bindingAdapterPosition] as FormField).setValue(this@apply.element.toString())
                // The field at the holder's current adapter position has already received the text
                // "true" or "false", and the updater is told that the data changed.
                adapter.updater.onUpdateData()
                }
            }

            else -> {
                (first as ColorIds).apply {
                    // Both casts must succeed, so second has to be a MatchDetailsUI that is also a
                    // GameHeaderUI.
                    val ga = (second as MatchDetailsUI) as GameHeaderUI
                    // Membership of collapsedId is toggled: present after this line means the
                    // group is in the set.
                    if (collapsedIds.contains(ga.collapsedId)) collapsedIds.remove(ga.collapsedId) else collapsedIds.add(
                        ga.collapsedId
                    )

                    val collapseIcon: ImageView = (third as OddsHeaderBinding).collapseIcon
                    collapseIcon.setImageResource(
                        if (collapsedIds.contains(ga.collapsedId)) AppResources.drawable.ui_minimize else AppResources.drawable.ic_maximize
                    )

                    (fourth as OddsAdapter).apply {
                        // Only the positions recorded for this id are redrawn, and an id with no
                        // entry redraws nothing.
                        colorIds.positionsById[ga.collapsedId]?.forEach {
                            colorIds.notifyItemChanged(it)
                        }
                    }
                    // The comparison with true makes a null flag behave like false. When the flag
                    // is set, an early-payout event with an empty list is sent.
                    if (showPayoutInfo == true) {
                        this.onPayoutInfo(ShowEarlyPayoutInfo(listOf()))
                    }
                }
            }
        }

    }
}
