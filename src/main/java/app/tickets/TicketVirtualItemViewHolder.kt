/*
 * Binds a TicketVirtualItemSelectionUI into a TicketItemBinding: header texts, price styling,
 * click listeners and a multibetWidget row of generated views showing the picked selections. Taps
 * are routed through VirtualItemClickListener objects tagged 0 to 3, each holding this holder and
 * the item. isLive feeds the price background and text-colour lookups. Because holders are
 * recycled, bind rebuilds the widget from scratch and resets the action views' visibility on every
 * call.
 */
package app.tickets

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import app.ui.dialogs.LuckyTicketBallIcons
import app.ui.dialogs.dpToPx
import app.ui.dialogs.setVisibility
import app.ui.dialogs.toggleVisibility
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.TicketItemUI
import be.evvaria.meridianbet.core.modelui.TicketVirtualItemSelectionUI
import databinding.TicketItemBinding
import util.ResourceHelper
import helpers.parseNumber
import text.TextJoiner

class TicketVirtualItemViewHolder(private val isLive: Boolean, private val binding: TicketItemBinding, val eventHandler: (TicketItemEvent) -> Unit) : TicketItemViewHolder(binding) {

    override fun bind(ticketItem: TicketItemUI) {
        // Any other TicketItemUI is ignored, leaving the views with whatever an earlier bind put
        // there.
        if (ticketItem !is TicketVirtualItemSelectionUI) return
        val context = binding.root.context
        binding.root.setOnClickListener(VirtualItemClickListener(this, ticketItem, 0))
        binding.time.text = ticketItem.time
        // Visibility is taken from the text just assigned, so an empty time string hides the view.
        binding.time.setVisibility(binding.time.getText().isNotEmpty())
        updatePriceBackground(binding.constraintLayout, binding.statusLine, ticketItem.isActive, ticketItem.price)
        binding.bunkerView.setOnClickListener(VirtualItemClickListener(this, ticketItem, 1))
        binding.removeView.setOnClickListener(VirtualItemClickListener(this, ticketItem, 2))
        bindBankerStatus(ticketItem.bankerStatus, binding.bankerView, binding.bankerIcon)
        binding.bankerIcon.setOnClickListener(VirtualItemClickListener(this, ticketItem, 3))
        // A null drawId becomes the empty string before it is joined after the market name.
        binding.marketName.text = TextJoiner.join(
            ticketItem.marketName, " ",
            ticketItem.drawId.orEmpty()
        )
        // resultLabel and price get opposite flags from resultedByCashout, so the cash out text
        // takes the price's place when that flag is true.
        binding.resultLabel.setVisibility(ticketItem.resultedByCashout)
        binding.price.toggleVisibility(ticketItem.resultedByCashout.not())
        binding.resultLabel.text = ResourceHelper.getString(R.string.cash_out, context)
        binding.price.text = ticketItem.price
        binding.price.setBackground(
            binding.root.context.getDrawable(getPriceBackgroundRes(ticketItem.priceChangeStatus, ticketItem.status, isLive))
        )
        binding.price.setTextColor(
            binding.root.context.getColor(getPriceTextColorRes(ticketItem.priceChangeStatus, ticketItem.status, isLive))
        )
        // Must run after setTextColor above, because the status line copies the price's current
        // text colour.
        binding.statusLine.setBackgroundColor(binding.price.currentTextColor)
        val eventType = ticketItem.eventType
        // Each selection is converted with parseNumber, since the ball branches below do
        // arithmetic and comparisons on these values.
        val selections = ticketItem.selections.map { it.parseNumber() }
        // A null sportId becomes -1, which never matches 125, so such items take the second ball
        // style.
        val sportId = ticketItem.sportId ?: -1L
        val gameName = ticketItem.name
        // Cleared on every bind so recycled holders do not keep balls from a previous item; event
        // types not handled below leave the widget empty.
        binding.multibetWidget.removeAllViews()
        when (eventType) {
            10 -> {
                if (sportId == 125L) {
                    binding.multibetWidget.orientation = LinearLayout.HORIZONTAL
                    binding.multibetWidget.background = null
                    selections.forEach { selection ->
                        val ballView = TextView(binding.multibetWidget.context)
                        // Cycles the index into LuckyTicketBallIcons.icons through 0 to 7 for
                        // positive selections; for example, selection 10 gives (9 % 8) + 1 = 2, so
                        // index 1, and selection 9 wraps back to index 0.
                        val idx = ((selection - 1) % 8) + 1
                        val index = idx - 1
                        ballView.setBackgroundResource(LuckyTicketBallIcons.icons[index])
                        ballView.layoutParams = LinearLayout.LayoutParams(
                            binding.multibetWidget.context.dpToPx(25f),
                            binding.multibetWidget.context.dpToPx(25f)
                        ).apply { setMargins(5, 0, 0, 0) }
                        ballView.setPadding(0, 0, 0, 0)
                        ballView.textSize = 12f
                        ballView.gravity = Gravity.CENTER
                        ballView.includeFontPadding = false
                        ballView.setTextColor(binding.multibetWidget.context.getColor(R.color.my_custom_white_color))
                        // This ball shows the selection itself, unlike the other branch, which
                        // shows the shifted value.
                        ballView.text = selection.toString()
                        ballView.id = View.generateViewId()
                        binding.multibetWidget.addView(ballView)
                    }
                } else {
                    binding.multibetWidget.orientation = LinearLayout.HORIZONTAL
                    binding.multibetWidget.background = null
                    selections.forEach { number ->
                        val ballView = TextView(binding.multibetWidget.context)
                        // Values are shown shifted up by one; for example, number 9 becomes 10,
                        // which picks lucky_ticket_2 and is drawn as "10".
                        val idx = number + 1
                        ballView.setBackgroundResource(
                            when {
                                idx < 10 -> R.drawable.lucky_ticket_0
                                idx in 10..18 -> R.drawable.lucky_ticket_2
                                idx in 19..27 -> R.drawable.lucky_ticket_3
                                idx > 27 -> R.drawable.lucky_ticket_7
                                else -> R.drawable.lucky_ticket_0
                            }
                        )
                        ballView.layoutParams = LinearLayout.LayoutParams(
                            binding.multibetWidget.context.dpToPx(25f),
                            binding.multibetWidget.context.dpToPx(25f)
                        ).apply { setMargins(5, 0, 0, 0) }
                        ballView.setPadding(0, 0, 0, 0)
                        ballView.textSize = 12f
                        ballView.gravity = Gravity.CENTER
                        ballView.includeFontPadding = false
                        ballView.setTextColor(binding.multibetWidget.context.getColor(R.color.my_custom_white_color))
                        ballView.text = idx.toString()
                        ballView.id = View.generateViewId()
                        binding.multibetWidget.addView(ballView)
                    }
                }
            }
            6, 9 -> {
                binding.multibetWidget.orientation = LinearLayout.HORIZONTAL
                binding.multibetWidget.background = null
                // Balls are drawn in ascending order, whatever order the selections arrived in.
                selections.sorted().forEach { number ->
                    val ballView = TextView(binding.multibetWidget.context)
                    ballView.setShadowLayer(2f, 0f, 0f, binding.multibetWidget.context.getColor(R.color.black))
                    ballView.setBackgroundResource(
                        when {
                            // Type 9 always uses the lotto ball; otherwise the colour band follows
                            // the number, so 35 falls in 21 to 40 and gets the blue keno ball.
                            eventType == 9 -> R.drawable.ball_lotto_selected
                            number <= 20 -> R.drawable.ball_keno_green_selected
                            number <= 40 -> R.drawable.ball_keno_blue_selected
                            number <= 60 -> R.drawable.ball_keno_orange_selected
                            else -> R.drawable.ball_keno_yellow_selected
                        }
                    )
                    ballView.layoutParams = LinearLayout.LayoutParams(
                        binding.multibetWidget.context.dpToPx(30f),
                        binding.multibetWidget.context.dpToPx(30f)
                    ).apply { setMargins(0, 0, 0, 0) }
                    ballView.setPadding(0, 0, 0, 0)
                    ballView.textSize = 13f
                    ballView.gravity = Gravity.CENTER
                    ballView.includeFontPadding = false
                    ballView.setTextColor(binding.multibetWidget.context.getColor(R.color.my_custom_white_color))
                    ballView.text = number.toString()
                    ballView.id = View.generateViewId()
                    binding.multibetWidget.addView(ballView)
                }
            }
            4, 5 -> {
                binding.multibetWidget.orientation = LinearLayout.VERTICAL
                // Type 5 uses the horse label and type 4 the dog label.
                val selectionName = when (eventType) {
                    5 -> ResourceHelper.getString(R.string.label_horse, binding.multibetWidget.context)
                    else -> ResourceHelper.getString(R.string.label_dog, binding.multibetWidget.context)
                }
                // Inflates one row per selection, numbered from 1 in list order.
                selections.forEachIndexed { index, number ->
                    val itemView = View.inflate(binding.multibetWidget.context, 2131558757, null)
                    (itemView as ConstraintLayout).layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    itemView.id = View.generateViewId()
                    val indexTextView = itemView.findViewById<TextView>(2131364033)
                    val selectionTextView = itemView.findViewById<TextView>(2131363919)
                    indexTextView.text = "${index + 1}."
                    // With exactly one selection the row shows the label and the game name; with
                    // several, each row shows the label and that selection's number.
                    selectionTextView.text = when {
                        selections.size == 1 -> TextJoiner.join(selectionName, " ", gameName)
                        else -> "$selectionName $number"
                    }
                    binding.multibetWidget.addView(itemView)
                }
            }
        }
        // Report and temporary items get no action views; otherwise only bunker and remove are
        // forced visible, while the banker views keep the state bindBankerStatus gave them.
        if (ticketItem.isReport || ticketItem.isTemporary) {
            hideViews(listOf(binding.bunkerView, binding.removeView, binding.bankerIcon, binding.bankerView))
        } else {
            binding.bunkerView.visibility = View.VISIBLE
            binding.removeView.visibility = View.VISIBLE
        }
    }

    /**
     * Exposes the constructor's binding to the base class.
     */
    override fun viewBinding(): ViewBinding = binding
}
