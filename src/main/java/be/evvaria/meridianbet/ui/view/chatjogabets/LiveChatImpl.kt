package be.evvaria.meridianbet.ui.view.chatjogabets

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.modelui.ChatUserData
import be.evvaria.meridianbet.ui.HomeActivity
import fastlogin.WidgetCallback
import com.livechatinc.inappchat.models.NewMessageModel
import com.livechatinc.inappchat.ChatWindowConfiguration
import com.livechatinc.inappchat.ChatWindowErrorType
import com.livechatinc.inappchat.ChatWindowEventsListener
import com.livechatinc.inappchat.ChatWindowView
import com.google.android.gms.internal.measurement.f1_2
import com.livechatinc.inappchat.ChatWindowViewImpl
import java.io.File
import util.ResourceHelper
import app.result.contracts.MultiResultContract

/**
 * Forwards chat window events to HomeActivity as toasts, badge updates and close notices.
 */
class LiveChatImpl(private val activity: HomeActivity) : ChatWindowEventsListener {
    private var translator: (Int) -> String
    private var chatWindowView: ChatWindowView? = null

    init {
        // reads the helper object so that it is initialized
        ResourceHelper
        translator = WidgetCallback(activity, 25) as (Int) -> String
    }

    fun startEmmbeddedChat(
        chatWindowView: ChatWindowView,
        chatUserData: ChatUserData,
        forceCreate: Boolean = false
    ) {
        this.chatWindowView = chatWindowView
        val view = chatWindowView as ChatWindowViewImpl
        // The window is set up with the player's group, name and e-mail once, or again when forced.
        if (forceCreate || !view.l) {
            view.setUpWindow(getConfig(chatUserData.locale, chatUserData))
            view.setUpListener(this)
            view.initialize()
        }
        view.showChatWindow()
    }

    /**
     * Does nothing when no chat view is attached.
     */
    fun reload(chatUserData: ChatUserData) {
        if (chatWindowView != null) (chatWindowView as ChatWindowViewImpl).e()
        if (chatWindowView != null) {
            val config: ChatWindowConfiguration = getConfig(chatUserData.locale, chatUserData)
            val view = chatWindowView as ChatWindowViewImpl
            // the result of this comparison is not used
            view.k?.equals(config)
            // The new config replaces the old one even when the two are equal.
            view.k = config
        }
    }

    override fun handleUri(uri: Uri?): Boolean {
        // Returning false means this handler takes no URI itself.
        return false
    }

    override fun onRequestAudioPermissions(
        permissions: Array<out String?>?,
        requestCode: Int
    ) {
    }

    override fun onWindowInitialized() {
    }

    /**
     * Hiding the window is reported to the activity as a close by its own button.
     */
    override fun onChatWindowVisibilityChanged(visible: Boolean) {
        if (!visible) {
            activity.chatClosedByOwnButton()
        }
    }

    override fun onError(
        errorType: ChatWindowErrorType?,
        errorCode: Int,
        errorDescription: String?
    ): Boolean {
        // Gives a fallback message when no description arrives.
        val description: String = errorDescription ?: "Error load chat"
        when (errorType) {
            ChatWindowErrorType.WebViewClient -> {
                // A host lookup failure is not shown when the view's m flag is set, and false is
                // returned.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP && chatWindowView != null && (chatWindowView as ChatWindowViewImpl).m) {
                    return false
                }
            }
            else -> {}
        }
        // Every other error is shown as a toast and reported as handled.
        activity.showToast(description)
        return true
    }

    /**
     * Passes a count of 1 for each message that arrives while the window is hidden.
     */
    override fun onNewMessage(message: NewMessageModel?, windowVisible: Boolean) {
        //show unread icon
        if (!windowVisible) activity.updateLiveChatBadge(1)
    }

    override fun onStartFilePickerActivity(intent: Intent?, requestCode: Int) {
        checkReadPermission(intent, requestCode)
    }

    private fun checkReadPermission(intent: Intent?, requestCode: Int) {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            // A fresh launcher is registered on every pick made while read access is granted.
            val f: ActivityResultLauncher<Any> = activity.registerForActivityResult(
                MultiResultContract(5)
            ) { result ->
                onFilePickerResult(this, requestCode, result as ActivityResult)
            }
            // With a null intent the launcher is registered but nothing is launched.
            intent?.let { f.launch(it) }
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) activity.showToast(
            translator(AppResources.string.permissions_need_to_allow_access),
            true
        ) {
            // This block is handed to showToast and asks for storage access again.
            requestStoragePermission(this)
        }
        else activity.showToast(translator(AppResources.string.permissions_error_no_access))
    }

    companion object {
        // Hands the picked file to the chat view's upload callback
        private fun onFilePickerResult(impl: LiveChatImpl, requestCode: Int, result: ActivityResult) {
            // Results that arrive with no chat view attached are dropped.
            val chatView = impl.chatWindowView ?: return
            val view = chatView as ChatWindowViewImpl
            // Only request code 21354 is handled; any other code leaves the callback untouched.
            if (requestCode == 21354) {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        if (view.j != null) {
                            // A null or unparsable data string sends null to the callback.
                            var uris: Array<Uri>? = null
                            try {
                                uris = arrayOf(Uri.parse(data.dataString!!))
                            } catch (ignored: java.lang.Exception) {
                            }
                            view.j.onReceiveValue(uris)
                            // Cleared after one use so the same callback is never answered twice.
                            view.j = null
                            return
                        }
                        try {
                            val filePath: String = f1_2.t(
                                view.context, data.data
                            )
                            val filepic = File(filePath)
                            Uri.fromFile(filepic)
                        } catch (ignored: java.lang.Exception) {
                        }
                        throw NullPointerException()
                    }
                }
                // A cancelled result, or an OK result without data, answers the pending callback
                // with null.
                val callback = view.j
                if (callback != null) {
                    callback.onReceiveValue(null)
                    view.j = null
                }
            }
        }

        // 2424 is the request code of the storage permission request
        private fun requestStoragePermission(impl: LiveChatImpl) {
            ActivityCompat.requestPermissions(
                impl.activity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                2424
            )
        }
    }

    private fun getConfig(locale: String?, chatUserData: ChatUserData): ChatWindowConfiguration {
        val name: String = chatUserData.name
        val email: String = chatUserData.email
        return ChatWindowConfiguration(
            getGroup(locale),
            name,
            email
        )
    }

    /**
     * Only exact matches count: "en" gives "2", "pt" gives "1", and anything else, including
     * "en-US" or null, gives "0".
     */
    private fun getGroup(locale: String?): String {
        if ("en" == locale) {
            return "2"
        } else if ("pt" == locale) {
            return "1"
        }
        return "0"
    }
}
