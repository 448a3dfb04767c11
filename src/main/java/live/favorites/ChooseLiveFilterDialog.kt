package live.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import util.ResourceHelper

/**
 * Lets the user pick the live page's sort: a row per filter option of the live page that is
 * open, the one with [selectedFilter] marked as chosen. Set the fields before show(); the picked
 * option's id goes to [onSelect] and closes the sheet.
 */
class ChooseLiveFilterDialog : BottomSheetDialogFragment() {

    var selectedFilter: Int = 1
    var onSelect: ((Any?) -> Any?)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        // The options are the ones the live page built for its sport.
        val page = parentFragmentManager.fragments.filterIsInstance<LivePageFragment>().firstOrNull()
        for (option in page?.liveViewModel?.filterOptions.orEmpty()) {
            val row = TextView(context)
            row.text = ResourceHelper.translate(option.label)
            row.isSelected = option.id == selectedFilter
            row.setOnClickListener {
                onSelect?.invoke(option.id)
                dismiss()
            }
            layout.addView(row)
        }
        return layout
    }
}
