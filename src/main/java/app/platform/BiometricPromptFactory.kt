/*
 * Builds a BiometricPrompt for an activity with callbacks delivered on the main thread, using
 * BiometricCallback to route outcomes to the given lambdas. createPromptInfo separately supplies
 * the title and negative-button text that authenticate needs.
 */
package app.platform

import android.os.Build
import android.os.Handler
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import util.ResourceHelper
import be.evvaria.meridianbet.common.R
import java.util.concurrent.Executor

class BiometricPromptFactory {

    fun createPrompt(
        activity: FragmentActivity,
        onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
        onFailure: (() -> Unit)?
    ): BiometricPrompt {

        // API 28 and later use the activity's main executor. Older versions post to a Handler on
        // the main looper, so callbacks reach the main thread either way.
        val executor = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> activity.mainExecutor
            else -> {
                val handler = Handler(activity.mainLooper)
                Executor { command -> handler.post(command) }
            }
        }

        val callback = BiometricCallback(this, onFailure, onSuccess)
        return BiometricPrompt(activity, executor, callback)
    }

    companion object{
        @JvmStatic
        fun createPromptInfo(activity: FragmentActivity) : BiometricPrompt.PromptInfo{
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(ResourceHelper.getString(R.string.prompt_info_title, activity))
                .setConfirmationRequired(false)
                .setNegativeButtonText(
                    ResourceHelper.getString(
                        R.string.prompt_info_use_app_password,
                        activity
                    )
                )
                .build()
            return promptInfo
        }
    }
}
