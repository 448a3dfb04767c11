/*
 * Binds one row of up to eight Lucky Six ball images. bind acts only on
 * SelectionLuckySixGroupFirstBallColorUI items. It sets expanded from whether the item's
 * collapsedId is absent from adapter.collapsedIds, then shows or hides the row. It maps selections
 * 0 to 7, in order, to ball0, ball10, ball11 and ball2 to ball6. Each selection that exists goes
 * through bindBallSelection, which colours the ball, sets its icon and attaches or clears its
 * click listener.
 */
package app.odds

import android.view.View
import android.widget.ImageView
import app.databinding.LuckySixBallsBinding
import extensions.setVisible as setShown
import extensions.setVisible
import be.evvaria.meridianbet.core.modelui.MatchDetailsUI
import be.evvaria.meridianbet.core.modelui.SelectionLuckySixGroupFirstBallColorUI
import be.evvaria.meridianbet.core.modelui.SelectionUI

class LuckySixBallViewHolder(
    val adapter: ColorIds,
    val binding: LuckySixBallsBinding,
) :
    BaseViewHolder(binding) {

    /**
     * Set only by bind for the Lucky Six group type; other item types leave the previous value in
     * place.
     */
    var expanded = false


    /**
     * Only list[0] is read, and it must be an ImageView. The background colour priority is
     * in-ticket first, then inactive, then active, so an inactive selection in the ticket still
     * gets the in-ticket colour.
     */
    fun bindBallSelection(
        list: List<Any>,
        selectionUI: SelectionUI,
    ) {
        val icon = selectionUI.iconInsteadName
        (list[0] as ImageView).setBackgroundColor(
            itemView.context.getColor(
                when {
                    selectionUI.inTicket -> ColorIds.inTicketBackground
                    !selectionUI.isActive -> ColorIds.inactive
                    else -> ColorIds.activeBackground
                }
            )
        )
        // A null icon clears the image, keeping the colour set just above.
        when (icon) {
            null -> (list[0] as ImageView).setImageDrawable(null)
            else -> (list[0] as ImageView).setImageDrawable(
                (list[0] as View).context.getDrawable(icon)
            )
        }
        // Balls pass 3 to SelectionClickListener, unlike the 0 to 2 used for text views in
        // SelectionViewHolder. Clearing the listener otherwise stops a view bound earlier to an
        // active selection from staying clickable.
        if (selectionUI.clickable && selectionUI.isActive) (list[0] as View).setOnClickListener(SelectionClickListener(selectionUI, adapter, 3)) else (list[0] as View).setOnClickListener(
            null
        )
    }

    override fun bind(lastItem: MatchDetailsUI?, item: MatchDetailsUI, nextItem: MatchDetailsUI?) {
        if (item is SelectionLuckySixGroupFirstBallColorUI) {
            expanded = !adapter.collapsedIds.contains(item.collapsedId)
        }
        if (item is SelectionLuckySixGroupFirstBallColorUI) {
            binding.root.setVisible(expanded)
            binding.ball0.setVisible(expanded)
            binding.ball10.setVisible(expanded)
            binding.ball11.setVisible(expanded)
            binding.ball2.setVisible(expanded)
            binding.ball3.setVisible(expanded)
            binding.ball4.setVisible(expanded)
            binding.ball5.setVisible(expanded)
            binding.ball6.setVisible(expanded)

            // When expanded, a ball shows only if its selection exists. For example, 5 selections
            // show ball0, ball10, ball11, ball2 and ball3, and hide ball4 to ball6. When
            // collapsed, every ball stays hidden from the calls above.
            if (expanded) {
                val selections = item.selections
                binding.ball0.setShown(selections.size > 0)
                binding.ball10.setShown(selections.size > 1)
                binding.ball11.setShown(selections.size > 2)
                binding.ball2.setShown(selections.size > 3)
                binding.ball3.setShown(selections.size > 4)
                binding.ball4.setShown(selections.size > 5)
                binding.ball5.setShown(selections.size > 6)
                binding.ball6.setShown(selections.size > 7)
            }
            // Binding runs whether or not the row is expanded, so hidden balls still get current
            // colours, icons and listeners.
            if (item.selections.isNotEmpty()) bindBallSelection(
                listOf(binding.ball0),
                item.selections[0]
            )
            if (item.selections.size > 1) bindBallSelection(
                listOf(binding.ball10),
                item.selections[1]
            )
            if (item.selections.size > 2) bindBallSelection(
                listOf(binding.ball11),
                item.selections[2]
            )
            if (item.selections.size > 3) bindBallSelection(
                listOf(binding.ball2),
                item.selections[3]
            )
            if (item.selections.size > 4) bindBallSelection(
                listOf(binding.ball3),
                item.selections[4]
            )
            if (item.selections.size > 5) bindBallSelection(
                listOf(binding.ball4),
                item.selections[5]
            )
            if (item.selections.size > 6) bindBallSelection(
                listOf(binding.ball5),
                item.selections[6]
            )
            if (item.selections.size > 7) bindBallSelection(
                listOf(binding.ball6),
                item.selections[7]
            )

        }
    }
}
