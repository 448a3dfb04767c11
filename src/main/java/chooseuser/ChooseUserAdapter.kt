/*
 * Each row is built in code rather than inflated: a horizontal LinearLayout holding a name that
 * takes the spare width and a delete icon at the end. Binding styles the row by comparing
 * usernames with selected, so an item counts as selected whenever its username matches, even if it
 * is a different object. A row tap only changes selected and redraws the rows. The delete icon
 * only reports the username; this adapter never removes an item itself.
 */
package chooseuser

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.events.ui.DiffCallback
import be.evvaria.meridianbet.core.modelui.ChooseUserAccountUI

/**
 * The logins saved on the device. A tap on a row makes it the [selected] one (shown in bold); the
 * delete icon of a row sends [UserSelected] with its username to [callback].
 */
class ChooseUserAdapter(
    var selected: ChooseUserAccountUI?,
    val callback: (Any?) -> Any?
) : ListAdapter<ChooseUserAccountUI, ChooseUserAdapter.UserHolder>(DiffCallback(10)) {

    class UserHolder(val row: LinearLayout, val name: TextView, val delete: ImageView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder {
        val context = parent.context
        val row = LinearLayout(context)
        /**
         * The row is the item's root view inside the RecyclerView, so it needs
         * RecyclerView.LayoutParams, and it is full width so the weighted name can spread.
         */
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        val name = TextView(context)
        /**
         * A width of 0 with weight 1 gives the name all the width the icon leaves, which keeps the
         * icon at the row's end.
         */
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val delete = ImageView(context)
        delete.setImageResource(android.R.drawable.ic_menu_delete)
        row.addView(delete)
        return UserHolder(row, name, delete)
    }

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val user = getItem(position)
        holder.name.text = user.username
        // Both styles are set explicitly so a recycled row cannot keep bold from another item, and
        // a null selected leaves every row normal.
        holder.name.setTypeface(null, if (user.username == selected?.username) Typeface.BOLD else Typeface.NORMAL)
        holder.row.setOnClickListener {
            selected = user
            // The whole list is redrawn because the previously bold row must change as well as the
            // tapped one.
            notifyDataSetChanged()
        }
        // The callback's return value is ignored.
        holder.delete.setOnClickListener { callback(UserSelected(user.username)) }
    }
}
