/*
 * Shows the player's bonuses in a scrolling column built in code, with a label at the top and a
 * container of rows below it. onCreateView creates that container, and onViewCreated then observes
 * the activity-scoped view model's bonuses. Each time the bonuses arrive, the rows are rebuilt
 * from them. After starting to observe, onViewCreated posts the load trigger so the view model
 * fetches the bonuses anew.
 */
package bonus

import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.viewmodel.NotificationViewModel
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.core.room.model.NotificationModel
import extensions.observeData
import java.util.Locale

/**
 * The player's bonuses, opened from menu item 1008: each stored bonus (NotificationViewModel.bonuses)
 * with its amount and status; fetched again from the server on opening.
 */
class BonusesFragment : BaseDialogFragment() {

    private val viewModel: NotificationViewModel by activityViewModels()

    lateinit var rows: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        column.addView(TextView(requireContext()).apply { text = translate(R.string.bonus_label) })
        rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        column.addView(rows)
        return ScrollView(requireContext()).apply { addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A value that is not a list is ignored, which leaves the rows already shown in place.
        observeData(viewModel.bonuses, { value ->
            @Suppress("UNCHECKED_CAST")
            val bonuses = value as? List<NotificationModel> ?: return@observeData
            // Clearing first keeps repeated emissions from stacking duplicate rows.
            rows.removeAllViews()
            for (bonus in bonuses) {
                rows.addView(TextView(requireContext()).apply {
                    // Locale.ROOT keeps a dot separator on every device locale: an amount of 12.5
                    // in EUR shows as "12.50 EUR".
                    text = listOf(
                        bonus.headline,
                        String.format(Locale.ROOT, "%.2f", bonus.amount) + " " + bonus.currency.alphabeticCode,
                        status(bonus.status)
                    ).joinToString("\n")
                })
            }
        }, ::handleError)
        // This is posted only after the observer is registered, so the fetched result reaches
        // these rows.
        viewModel.loadNotificationsTrigger.postValue(Unit)
    }

    /**
     * A status outside the three known ones is shown as the raw string.
     */
    private fun status(status: String): String = when (status) {
        "NEW" -> translate(R.string.status_new)
        "SEEN" -> translate(R.string.status_seen)
        "ACCEPTED" -> translate(R.string.status_accepted)
        else -> status
    }
}
