package be.evvaria.meridianbet.shared.ui.view.widget.payments

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.BankAccountUI

/**
 * The bank-account picker of the withdraw screen: the chosen account's number and, below it, a
 * list of the accounts that [toggleRecycler] opens and closes. A pick goes to [listener].
 */
class BankAccountAutocompleteTextWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var listener: ((BankAccountUI) -> Unit)? = null

    private val input = TextView(context)
    private val list = RecyclerView(context)
    private var bankAccounts: List<BankAccountUI> = emptyList()

    /** Whether the list of accounts is open. */
    var recyclerVisible: Boolean = false
        private set

    init {
        orientation = VERTICAL
        addView(input)
        addView(list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = AccountAdapter()
        list.visibility = View.GONE
        input.setOnClickListener { toggleRecycler() }
    }

    /** Fills the list with [bankAccounts] and shows [selected] (when there is one) as chosen. */
    fun showBankAccounts(bankAccounts: List<BankAccountUI>, selected: BankAccountUI?) {
        this.bankAccounts = bankAccounts
        list.adapter?.notifyDataSetChanged()
        if (selected != null) selectItem(selected, false)
    }

    /** Shows [item] as chosen and closes the list; [notify] also tells the listener. */
    fun selectItem(item: BankAccountUI, notify: Boolean) {
        input.text = item.accountNumber
        if (recyclerVisible) toggleRecycler()
        if (notify) listener?.invoke(item)
    }

    fun toggleRecycler() {
        recyclerVisible = !recyclerVisible
        list.visibility = if (recyclerVisible) View.VISIBLE else View.GONE
    }

    fun setVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    private inner class AccountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = bankAccounts[position]
            (holder.itemView as TextView).text = item.accountNumber
            holder.itemView.setOnClickListener { selectItem(item, true) }
        }

        override fun getItemCount(): Int = bankAccounts.size
    }
}
