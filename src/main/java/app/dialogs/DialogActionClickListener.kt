package app.dialogs

import android.content.Intent
import android.provider.Settings
import android.view.View

/**
 * The action button (kind 0) and the close area (any other kind) of [NotificationPermissionDialog]:
 * both close it; the action button then opens the app's notification settings.
 */
class DialogActionClickListener(private val dialog: NotificationPermissionDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = dialog.requireContext()
        dialog.dismiss()
        if (kind == 0) {
            context.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
