package jalvedor.inputs

import android.view.inputmethod.EditorInfo
import be.evvaria.meridianbet.core.modelui.JalveDorCombinationsUI
import databinding.SystemBetSlipInputBinding

/**
 * A system-in-system row: the system's title and its stake input. The input is registered with
 * the bet slip keyboard; its text is the row's entry in the adapter's valueByPosition, and
 * [InputTextWatcher] keeps that entry, the selected positions and the totals up to date.
 */
class SystemJalveDorHolder(
    val adapter: SystemJalveDorAdapter,
    val binding: SystemBetSlipInputBinding
) : JalveDorCombinationHolder(binding.root) {

    /** The adapter position this holder was last bound to. */
    var itemPosition: Int = -1

    private val watcher = InputTextWatcher(adapter, this)

    init {
        adapter.callback.invoke(OnRegisterEditText(binding.input))
        binding.input.onFocusChangeListener = FocusChangeListener(
            0,
            adapter,
            binding.input.onCreateInputConnection(EditorInfo())
        )
        binding.input.addTextChangedListener(watcher)
    }

    override fun bindView(item: JalveDorCombinationsUI, position: Int) {
        itemPosition = position
        binding.title.text = item.text
        // The stored text is shown without passing through the watcher, so a rebind changes
        // neither the selection nor the totals.
        binding.input.removeTextChangedListener(watcher)
        binding.input.setText(adapter.valueByPosition[position]?.value ?: "")
        binding.input.addTextChangedListener(watcher)
    }

    /**
     * Sends the sum of the stakes of the selected rows as TotalStakeChanged; a row whose text is
     * no number counts 0.
     */
    fun setTotalStakeForSystemInSystem(position: Int) {
        var total = 0.0
        adapter.valueByPosition.forEach {
            if (adapter.selectedPositions.contains(it.key)) {
                total += it.value.value.toDoubleOrNull() ?: 0.0
            }
        }
        adapter.callback.invoke(TotalStakeChanged(total))
    }

    /**
     * The row at [position] becomes the chosen combination (CaseIndexChanged), so the bet slip
     * recomputes the possible win.
     */
    fun setPossibleWin(position: Int) {
        adapter.callback.invoke(CaseIndexChanged(position))
    }
}
