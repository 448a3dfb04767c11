package dialogs

import activity.BaseActivity
import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.activityViewModels
import app.viewmodel.AppSessionViewModel
import app.viewmodel.LiveDataViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.ProfileDialogFieldUI
import be.evvaria.meridianbet.core.modelui.event.ProfileDialogEvent
import extensions.observeData

/**
 * The profile dialog of the toolbar's profile button: odds format, language, fast bet, my account, deposit, notifications and log in or out. Its choices go to the host's onOddsItemClicked.
 */
class ProfileDialogFragment : BaseDialogFragment() {

    private val profileViewModel: LiveDataViewModel by activityViewModels()
    private val userViewModel: AppSessionViewModel by activityViewModels()

    private lateinit var entries: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        entries = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        root.addView(entries)
        // The fast bet as stored, and the languages the player can switch to.
        root.addView(SwitchCompat(requireContext()).apply {
            text = translate(R.string.fast_bet_title)
            isChecked = profileViewModel.settings.value?.fastBet ?: false
            setOnCheckedChangeListener { _, on -> (activity as? BaseActivity)?.onOddsItemClicked(ProfileDialogEvent.OnEnableFastBetEnabled(on)) }
        })
        for (language in userViewModel.getLanguages()) {
            root.addView(entry(language.language.uppercase()) { ProfileDialogEvent.OnLanguageClicked(language.language) })
        }
        // Log out for a signed-in player, log in for a guest.
        val loggedIn = userViewModel.isLoggedIn()
        root.addView(entry(translate(if (loggedIn) R.string.button_logout else R.string.button_login)) {
            if (loggedIn) ProfileDialogEvent.OnLogoutButtonClicked else ProfileDialogEvent.OnLoginButtonClicked
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData(profileViewModel.loadTrigger, { fields ->
            entries.removeAllViews()
            @Suppress("UNCHECKED_CAST")
            for (field in fields as? List<ProfileDialogFieldUI> ?: emptyList()) {
                entries.addView(entry(translate(field.title)) { eventOf(field.id) }.apply { tag = field.id })
            }
        })
        profileViewModel.requestLoad()
    }

    // The button of one entry: it sends its event to the host and closes the dialog.
    private fun entry(title: String, event: () -> ProfileDialogEvent?): Button = Button(requireContext()).apply {
        text = title
        setOnClickListener {
            event()?.let { (activity as? BaseActivity)?.onOddsItemClicked(it) }
            dismiss()
        }
    }

    // The event of a profile entry's menu item; the settings entry (1017) opens the settings instead.
    private fun eventOf(id: Int): ProfileDialogEvent? = when (id) {
        1017 -> { (activity as? BaseActivity)?.mNavigationController?.openSettings(); null }
        1018 -> ProfileDialogEvent.OnMyAccountClicked
        1002 -> ProfileDialogEvent.OnDepositClicked
        48 -> ProfileDialogEvent.OnNotificationsClicked
        else -> null
    }
}
