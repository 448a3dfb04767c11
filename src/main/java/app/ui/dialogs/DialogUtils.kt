/*
 * Extension helpers that show the app's dialogs and open links from activities and fragments. Most
 * dialog helpers create a new DialogFragment, set its fields and show it on supportFragmentManager
 * under a fixed tag. showCustomToast and showRealityCheckDialog both go through
 * showCustomToastDialog. showUpdateDialog builds a themed window dialog itself and shows it only
 * when the build type, link and version checks pass. The two URL helpers catch launch failures and
 * show a toast dialog instead.
 */
package app.ui.dialogs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import activity.BaseActivity
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.common.util.BuildConfigUtil
import be.evvaria.meridianbet.ui.HomeActivity
import blinking.BlinkingUrlDialog
import confirm.AreYouSureDialog
import databinding.DialogUpdateCdvAppBinding
import info.AppInfo
import permissions.PermissionHelper
import popups.CustomToastDialog
import popups.LimitSessionDurationDialog
import util.ResourceHelper
import verification.BlinkingNotVerifiedAccountDialog

fun HomeActivity.showUpdateDialog(
    versionCode: Int,
    link: String,
    type: String,
    onClickListener: () -> Unit
) {
    // The type must equal BuildConfigUtil.BUILD_TYPE exactly; an update offered for any other
    // build type is ignored.
    if (BuildConfigUtil.BUILD_TYPE != type) return
    if (link.isEmpty() || versionCode <= 0) return
    val currentVersionCode = AppInfo.versionCode
    // The dialog appears only for a newer version. With current version 120, an offer of 121 shows
    // it, while an offer of 120 or lower returns here.
    if (currentVersionCode >= versionCode) return

    val inflater = LayoutInflater.from(this)
    val view = DialogUpdateCdvAppBinding.inflate(inflater)
    val dialog = ThemedDialog(this, R.style.Theme_MeridianV4App)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(view.root)

    val message = ResourceHelper.getString(R.string.update_message_new_version, this) + " $versionCode"
    val currentVersion = ResourceHelper.getString(R.string.update_message_current_version, this) + " $currentVersionCode"
    val updateNow = ResourceHelper.getString(R.string.update_now, this)
    val remindMeLater = ResourceHelper.getString(R.string.remind_me_later, this)
    val updateApp = ResourceHelper.getString(R.string.update_app, this)

    view.uUpdate.text = updateNow
    view.uRemindMeLater.text = remindMeLater
    view.uTitle.text = updateApp
    // The two lines read as the new-version text followed by the offered code, then the
    // current-version text followed by the installed code.
    view.uMessage.text = "$message\n${currentVersion}"



    view.uRemindMeLater.showHideView(false)

    view.uUpdate.apply {
        // This button only runs the caller's callback; it does not dismiss the dialog.
        setOnClickListener {
            onClickListener()
        }
    }

    view.uRemindMeLater.apply {
        setOnClickListener {
            dialog.dismiss()
        }
    }

    dialog.show()
}

fun BaseActivity.showAreYouSureDialog(
    title: String?,
    message: String,
    customCancel: Boolean,
    onClick: (Boolean) -> Unit
) {
    AreYouSureDialog().apply {
        this.title = title
        this.subTitle = ""
        this.message = message
        onClickListener = onClick
        this.customCancel = customCancel
        // show is called inside apply after every field has been set, so the dialog is shown with
        // its title, message, listener and cancel mode already in place.
        show(supportFragmentManager, "ARE_YOU_SURE_DIALOG")
    }
}

fun Fragment.hasCameraPermission(): Boolean {
    // Both API levels check the same permission.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // With no attached activity the check returns false instead of throwing.
        val context = activity ?: return false
        val permission = PermissionHelper.checkSelfPermission(context, Manifest.permission.CAMERA)
        return permission == PackageManager.PERMISSION_GRANTED
    } else {
        val context = activity ?: return false
        val permission = PermissionHelper.checkSelfPermission(context, Manifest.permission.CAMERA)
        return permission == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * First tries a view intent limited to one browser package. If starting it throws, for example
 * because that package is not installed, it retries without a package so the system picks the
 * handler. If that also throws, a FragmentActivity shows a translated toast, and any other
 * Activity shows nothing.
 */
fun Activity.openUrlInBrowser(url: String) {
    try {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(url)
        // NEW_TASK lets the intent start from any Activity context.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        browserIntent.setPackage("com.android.chrome")
        startActivity(browserIntent)
    } catch (e: Exception) {
        try {
            val defaultBrowserIntent = Intent(Intent.ACTION_VIEW)
            defaultBrowserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            defaultBrowserIntent.data = Uri.parse(url)
            startActivity(defaultBrowserIntent)
        } catch (e2: Exception) {
            if (this is FragmentActivity) {
                showCustomToast(ResourceHelper.translate("not_possible_to_open_url_or_app"), true)
            }
        }
    }
}

fun BaseActivity.showBlinkingNotVerifiedDialog(message: String) {
    BlinkingNotVerifiedAccountDialog().apply {
        this.title = message
        show(supportFragmentManager, "BlinkingNotVerifiedAccountDialog")
    }
}

fun FragmentActivity.showBlinkingUrlDialog(
    title: String,
    showImportant: Boolean,
    onClickListener: (Boolean) -> Unit
) {
    BlinkingUrlDialog().apply {
        this.title = title
        this.onClickListener = onClickListener
        this.showImportant = showImportant
        show(supportFragmentManager, "ShowBlinkingUrl")
    }
}

fun FragmentActivity.showCustomToastDialog(
    message: String,
    isImportant: Boolean,
    onClickListener: (() -> Unit)?
) {
    CustomToastDialog().apply {
        this.title = message
        this.isImportant = isImportant
        this.onClickListener = onClickListener
        show(supportFragmentManager, "CUSTOM_TOAST_DIALOG")
    }
}

/**
 * isImportant defaults to false, and no listener is attached to the dialog.
 */
fun FragmentActivity.showCustomToast(title: String, isImportant: Boolean = false) {
    showCustomToastDialog(title, isImportant, null)
}

fun FragmentActivity.showLimitSessionDurationDialog(onClickListener: () -> Unit) {
    LimitSessionDurationDialog().apply {
        this.onClickListener = onClickListener
        show(supportFragmentManager, "LIMIT_SESSION_DURATION_DIALOG")
    }
}

/**
 * The reality check: reminds the player of the session's duration; closing it runs
 * [onClickListener].
 */
fun FragmentActivity.showRealityCheckDialog(onClickListener: () -> Unit) {
    // The toast dialog is always marked important here, and its listener is the caller's callback.
    showCustomToastDialog(ResourceHelper.getString(R.string.personal_limits_session_duration, this), true, onClickListener)
}

/**
 * Lets the system hand the uri to any app that handles it. If no activity can be started, an
 * important toast reports the error.
 */
fun FragmentActivity.openAppOrShowError(uri: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    } catch (e: Exception) {
        showCustomToast("Can not opet app", isImportant = true)
    }
}

/** The dialogs above, for callers that name them through an object. */
object DialogUtils {

    /** Shows [message] to the user in the app's toast dialog. */
    @JvmStatic
    fun show(activity: HomeActivity, message: String) = activity.showCustomToast(message)
}
