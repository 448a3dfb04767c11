package jalvedor.inputs

import be.evvaria.meridianbet.core.modelui.JalveDorCombinationsUI
import databinding.SystemBetSlipTitleBinding

/**
 * A system of a system ticket as a title row; a tap chooses the combination at its position
 * (CaseIndexChanged to the adapter's callback).
 */
class SystemJalveDorRowHolder(
    val adapter: SystemJalveDorAdapter,
    val binding: SystemBetSlipTitleBinding
) : JalveDorCombinationHolder(binding.root) {

    override fun bindView(item: JalveDorCombinationsUI, position: Int) {
        binding.title.text = item.text
        binding.layout.setOnClickListener { adapter.callback.invoke(CaseIndexChanged(position)) }
    }
}
