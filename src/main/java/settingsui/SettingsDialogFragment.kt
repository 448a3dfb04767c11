/*
 * A settings dialog that inflates and binds its layout by hand. It fills labels with translated
 * text and shows the app version, a fingerprint switch, a collapsible language list, theme choices
 * and, for a signed-in user, a default payin button. Taps go through SettingsClickListener and
 * SettingsEventHandler instances built with a kind number, and these call back into the public
 * binding, languagesExpanded, updateLanguageSection and checkedChangeListener members.
 * onCreateView must succeed before onViewCreated, because every later step dereferences binding
 * with !!. A picked language is forwarded to whatever callback onLanguageSelected holds, if any.
 */
package settingsui

import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import util.ResourceHelper
import app.databinding.AccountTransferItemBinding
import app.databinding.ToolbarBinding
import app.events.ui.LanguageAdapter
import app.ui.click2.ToggleListener
import app.ui.dialogs.ViewUtils
import app.viewmodel.AppSessionViewModel
import app.viewmodel.FingerprintViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.common.util.BuildConfigUtil
import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent

class SettingsDialogFragment: BaseDialogFragment(){

    /**
     * Scoped to this dialog, so each dialog instance gets its own copy. It supplies the
     * fingerprint option, the language list and theme storage. It is separate from userViewModel
     * below, although both are AppSessionViewModel.
     */
    private val settingsViewModel: AppSessionViewModel by viewModels()
   /**
    * Its biometric storage decides the fingerprint switch's starting state, depending on whether a
    * ciphertext_wrapper entry exists.
    */
   val fingerprintViewModel: FingerprintViewModel by viewModels()
    // The activity's, which holds the signed-in account.
    private val userViewModel: AppSessionViewModel by activityViewModels()

    /**
     * Assigned only in onCreateView, once every required child view has been found. It stays null
     * before that, so any !! use made earlier throws.
     */
    var binding: AccountTransferItemBinding? = null
    /**
     * Tracks whether the language list is open. updateLanguageSection turns it into the arrow icon
     * and the list's visibility, and a language pick resets it to false.
     */
    var languagesExpanded = false
    /**
     * Receives a LeftMenuEvent.OnClickLanguage when a language row is tapped. When it is null, a
     * pick only collapses the list.
     */
    var onLanguageSelected: ((LeftMenuEvent) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the no-title style with the dialog's own theme. It runs in onCreate so it is in
        // place before the dialog itself is created.
        setStyle(STYLE_NO_TITLE, R.style.DialogShowStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to container, because the fragment machinery attaches the
        // returned root itself.
        val view = inflater.inflate(2131558516, container, false)
        // Looks up every required child view; the id of the first missing one is reported below
        var id = 2131362107
        // Some views are only checked for presence and never kept. The card, the inner constraint
        // layout and three plain views must exist, but none of them is passed to the binding.
        if (ViewBindings.findChildViewById<CardView>(view, 2131362107) != null) {
            id = 2131362108
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362108) != null) {
                id = 2131362113
                val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362113)
                if (toolbarView != null) {
                    val toolbar = ToolbarBinding.bind(toolbarView)
                    id = 2131362470
                    val group = ViewBindings.findChildViewById<Group>(view, 2131362470)
                    if (group != null) {
                        id = 2131362592
                        val imageView1 = ViewBindings.findChildViewById<ImageView>(view, 2131362592)
                        if (imageView1 != null) {
                            id = 2131362696
                            val imageView2 = ViewBindings.findChildViewById<ImageView>(view, 2131362696)
                            if (imageView2 != null) {
                                id = 2131363400
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363400)
                                if (recyclerView != null) {
                                    id = 2131363538
                                    if (ViewBindings.findChildViewById<View>(view, 2131363538) != null) {
                                        id = 2131363539
                                        if (ViewBindings.findChildViewById<View>(view, 2131363539) != null) {
                                            id = 2131363540
                                            if (ViewBindings.findChildViewById<View>(view, 2131363540) != null) {
                                                id = 2131363638
                                                val switchCompat = ViewBindings.findChildViewById<SwitchCompat>(view, 2131363638)
                                                if (switchCompat != null) {
                                                    id = 2131363756
                                                    val textView1 = ViewBindings.findChildViewById<TextView>(view, 2131363756)
                                                    if (textView1 != null) {
                                                        id = 2131363894
                                                        val textView2 = ViewBindings.findChildViewById<TextView>(view, 2131363894)
                                                        if (textView2 != null) {
                                                            id = 2131363942
                                                            val textView3 = ViewBindings.findChildViewById<TextView>(view, 2131363942)
                                                            if (textView3 != null) {
                                                                id = 2131363943
                                                                val textView4 = ViewBindings.findChildViewById<TextView>(view, 2131363943)
                                                                if (textView4 != null) {
                                                                    id = 2131364223
                                                                    val textView5 = ViewBindings.findChildViewById<TextView>(view, 2131364223)
                                                                    if (textView5 != null) {
                                                                        id = 2131364472
                                                                        val rowView = ViewBindings.findChildViewById<View>(view, 2131364472)
                                                                        if (rowView != null) {
                                                                            // The root is cast to ConstraintLayout; any other
                                                                            // root type would throw ClassCastException here.
                                                                            val layout = view as ConstraintLayout
                                                                            binding = AccountTransferItemBinding(layout, toolbar, group, imageView1, imageView2,
                                                                                recyclerView, switchCompat, textView1, textView2, textView3,
                                                                                textView4, textView5, rowView)
                                                                            return layout
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the recorded id into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val version = BuildConfigUtil.VERSION
        // Shows only the text before the first space, so "4.2 (105)" becomes "4.2". Since split
        // always returns at least one piece, an empty version gives an empty label rather than
        // falling back to "".
        binding!!.versionValue.text = (version.split(" ").getOrNull(0) ?: "")
        binding!!.versionLabel.text = translate(R.string.version_label)
        binding!!.languageLabel.text = translate(R.string.language_label)
        binding!!.toolbar.title.text = translate(R.string.settings_label)
        binding!!.fingerprintLabel.text = translate(R.string.fingerprint_scanning)


        val group = binding!!.group
        // Shows or hides the fingerprint group according to showFingerprintOption.
        ViewUtils.setVisible(group, settingsViewModel.showFingerprintOption())

        // The switch starts checked only when biometric storage holds a ciphertext_wrapper entry.
        val isItemVisible =
            fingerprintViewModel.biometricHelper.storage.get("ciphertext_wrapper") != null
        binding!!.switchView.isChecked = isItemVisible

        val recycler = binding!!.recyclerViewLanguages
        // Sets the adapter and submits the languages only once; if the recycler already has an
        // adapter, its list is kept. Row taps reach SettingsEventHandler with kind 0.
        if (recycler.adapter == null) {
            recycler.adapter = LanguageAdapter(SettingsEventHandler(this, 0))
            (recycler.adapter as LanguageAdapter?)?.submitList(settingsViewModel.getLanguages())
        }
        // With no item animator, list updates redraw rows without animation.
        recycler.itemAnimator = null
        // Flag and name are set once here from the currently selected language. Nothing in this
        // class refreshes them after a pick.
        binding!!.languageFlag.setImageResource(LanguageUtil.getImageByLocale(LanguageUtil.selectedLanguage()))
        binding!!.languageValue.text =
            ResourceHelper.formatName(LanguageUtil.getDisplayName(LanguageUtil.selectedLanguage()))
        // Attached only after isChecked was set above, so the starting value is not reported as a
        // user toggle.
        binding!!.switchView.setOnCheckedChangeListener(checkedChangeListener)
        // The language row uses SettingsClickListener kind 0 and the toolbar back arrow uses kind
        // 1; that class decides what each kind does.
        binding!!.languageRow.setOnClickListener(SettingsClickListener(this, 0))
        binding!!.toolbar.back.setOnClickListener(SettingsClickListener(this, 1))
        updateThemeUI()
        // A signed-in player's default stake, which a new slip starts with.
        binding!!.root.findViewById<Button>(R.id.default_payin).apply {
            text = translate(R.string.stake)
            // Hidden whenever the activity-wide view model reports no signed-in user.
            ViewUtils.setVisible(this, userViewModel.isLoggedIn())
            // Each tap shows a new PayinDialogFragment on the parent fragment manager under this
            // tag.
            setOnClickListener { PayinDialogFragment().show(parentFragmentManager, "PAYIN_DIALOG_FRAGMENT") }
        }
    }

    private fun updateThemeUI() {
        // Reads THEME_TYPE straight from preferences. When nothing is stored it uses 2, the index
        // of theme_system in the labels below.
        val themeType = settingsViewModel.settingsRepository.storage.preferences.getInt("THEME_TYPE", 2)
        // The stored theme is checked; a tap stores and applies its choice.
        val themes = binding!!.root.findViewById<RadioGroup>(R.id.theme_group)
        val themeLabels = listOf(R.string.theme_dark, R.string.theme_light, R.string.theme_system)
        // Assumes the radio group's first three children are RadioButtons in dark, light, system
        // order. A stored value outside 0..2 leaves none of them checked.
        for (index in themeLabels.indices) {
            val choice = themes.getChildAt(index) as RadioButton
            choice.text = translate(themeLabels[index])
            choice.isChecked = index == themeType
            // setThemeType receives the tapped index: 0 for dark, 1 for light, 2 for system,
            // matching the label order.
            choice.setOnClickListener { settingsViewModel.setThemeType(index) }
        }

        // Update ImageView colors programmatically
        val context = binding!!.root.context
        // Resolved through the dialog view's context each time this runs, so the arrow's tint uses
        // the primary text color as that context currently resolves it.
        val textColorValue = context.getColor(R.color.primary_text_color)
        binding!!.arrowIcon.setColorFilter(textColorValue)
    }
    /**
     * This is where languagesExpanded takes visible effect. When true, it shows the down arrow and
     * the list; when false, the right arrow and a hidden list. SettingsEventHandler calls it after
     * a language pick.
     */
    fun updateLanguageSection() {
        binding!!.arrowIcon.setImageResource(
            if (languagesExpanded) R.drawable.ic_arrow_down_theme else R.drawable.ic_arrow_right_theme
        )
        ViewUtils.setVisible(binding!!.recyclerViewLanguages, languagesExpanded)
    }

     /**
      * Kept as a single instance so SettingsEventHandler can detach and reattach this exact
      * listener around a programmatic check. It is built with this fragment and kind 6 while the
      * fragment is constructed.
      */
     val checkedChangeListener = ToggleListener(this, 6)

}
