/*
 * Puts five activity result contracts and a plain intent pass-through behind one
 * ActivityResultContract<Any, Any?>, with contractType choosing the branch in each of
 * createIntent, getSynchronousResult and parseResult. Type 0 launches a barcode scan from
 * ScanOptions, 1 wraps an IntentSenderRequest, 2 picks openable content of a MIME type, 3 requests
 * several permissions and 4 requests one. Any other type launches the given Intent as is and
 * returns an ActivityResult. Every branch casts input to the class it expects, so a mismatched
 * input throws ClassCastException. The Activity Result API asks getSynchronousResult before
 * createIntent, so types 3 and 4 can answer without launching when the permissions are already
 * granted.
 */
package app.result.contracts

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions

/**
 * Several activity result contracts in one class; [contractType] selects which one is used.
 */
class MultiResultContract(val contractType: Int) : ActivityResultContract<Any, Any?>() {

    /**
     * The suppression covers the unchecked casts to Array<String> in the scan extras loop and in
     * type 3.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createIntent(context: android.content.Context, input: Any): Intent {
        return when (contractType) {
            0 -> {
                val options = input as ScanOptions
                // With no capture activity set, the library's CaptureActivity is stored back into
                // options, so the Intent below always has a target class.
                if (options.captureActivity == null) {
                    options.setCaptureActivity(CaptureActivity::class.java)
                }
                val intent = Intent(context, options.captureActivity)
                intent.action = "com.google.zxing.client.android.SCAN"
                // If the capture activity is already in the task, CLEAR_TOP finishes the
                // activities above it instead of starting another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)

                // Each extra goes in through the putExtra overload for its runtime type, so 5 is
                // stored as an Int. String arrays keep their type, while other arrays and any
                // unlisted type are stored as the text of toString().
                for ((key, value) in options.moreExtras) {
                    when (value) {
                        is Int -> intent.putExtra(key, value as Int)
                        is Long -> intent.putExtra(key, value as Long)
                        is Boolean -> intent.putExtra(key, value as Boolean)
                        is Double -> intent.putExtra(key, value as Double)
                        is Float -> intent.putExtra(key, value as Float)
                        is Bundle -> intent.putExtra(key, value as Bundle)
                        is IntArray -> intent.putExtra(key, value as IntArray)
                        is LongArray -> intent.putExtra(key, value as LongArray)
                        is BooleanArray -> intent.putExtra(key, value as BooleanArray)
                        is DoubleArray -> intent.putExtra(key, value as DoubleArray)
                        is FloatArray -> intent.putExtra(key, value as FloatArray)
                        is Array<*> -> if (value.isArrayOf<String>()) intent.putExtra(key, value as Array<String>) else intent.putExtra(key, value.toString())
                        else -> intent.putExtra(key, value.toString())
                    }
                }
                intent
            }

            1 -> {
                // request is a var because the fragment branch below may replace it before it is
                // put into the intent.
                var request = input as IntentSenderRequest
                val intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                val fillInIntent = request.fillInIntent
                if (fillInIntent != null) {
                    // An activity options bundle found in the fill-in intent is moved onto the
                    // outer intent and removed from the fill-in intent, so it is not carried
                    // twice.
                    val extra = fillInIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                    if (extra != null) {
                        intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", extra)
                        fillInIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                        if (fillInIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                            // When the fragment flag is set, the request is rebuilt from intentSender,
                            // flagsMask and flagsValues, with null as its fill-in intent.
                            request = IntentSenderRequest.Builder(request.intentSender).setFillInIntent(null)
                                .setFlags(request.flagsValues, request.flagsMask).build()
                        }
                    }
                }
                // The request, possibly rebuilt, travels as a Parcelable extra under the request
                // key.
                intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request)
                // Logging is gated on the FragmentManager tag, so the intent's text is built only
                // when verbose logging for that tag is on.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "CreateIntent created the following intent: $intent")
                }
                intent
            }

            2 -> {
                Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input as String)
            }

            3 -> {
                // This action is handled by the activity's result registry, which requests the
                // permissions at runtime instead of starting an activity.
                Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra(
                    "androidx.activity.result.contract.extra.PERMISSIONS", input as Array<String>
                )
            }

            4 -> {
                // The single permission is wrapped in a one-element array, so type 4 reuses the
                // request action and extra of type 3.
                val permissions = arrayOf<String>(input as String)
                Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra(
                    "androidx.activity.result.contract.extra.PERMISSIONS", permissions
                )
            }

            else -> {
                // For any other type, input itself is the intent that gets launched.
                input as Intent
            }
        }
    }

    /**
     * A non-null result is returned at once and skips launching; null means the intent from createIntent()
     * must be started.
     */
    override fun getSynchronousResult(context: android.content.Context, input: Any): SynchronousResult<Any?>? {
        return when (contractType) {
            2 -> {
                // Type 2 never has a synchronous result; the cast only enforces a String input.
                input as String
                null
            }

            3 -> {
                input as Array<String>
                if (input.isNotEmpty()) {
                    // Any permission that is not granted returns null, which means a launch. For
                    // example, with CAMERA granted and RECORD_AUDIO denied, the request is
                    // launched for both.
                    for (permission in input) {
                        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                            return null
                        }
                    }
                    // When all are granted, each permission maps to true, so [CAMERA] gives
                    // {CAMERA=true}.
                    val result = input.associateWith { true }
                    SynchronousResult(result)
                } else {
                    // An empty array yields an empty map at once, so nothing is launched.
                    SynchronousResult(emptyMap<String, Boolean>())
                }
            }

            4 -> {
                val permission = input as String
                // An already granted permission gives true without launching; otherwise null
                // starts the request.
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                    SynchronousResult(true)
                } else {
                    null
                }
            }

            else -> super.getSynchronousResult(context, input)
        }
    }

    /**
     * Turns the result code and intent into the output of the chosen type: a ScanIntentResult, an
     * ActivityResult, a Uri or null, a Map<String, Boolean>, or a Boolean.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        return when (contractType) {
            0 -> {
                ScanIntentResult.parseActivityResult(resultCode, intent)
            }

            1 -> {
                ActivityResult(resultCode, intent)
            }

            2 -> {
                // Only RESULT_OK keeps the intent. A cancel or a null intent gives a null Uri.
                val resultIntent = if (resultCode == Activity.RESULT_OK) intent else null
                resultIntent?.data
            }

            3 -> {
                when {
                    // A cancelled request or missing data gives an empty map, not null.
                    resultCode != Activity.RESULT_OK -> emptyMap<String, Boolean>()
                    intent == null -> emptyMap<String, Boolean>()
                    else -> {
                        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
                        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

                        if (grantResults == null || permissions == null) {
                            emptyMap<String, Boolean>()
                        } else {
                            // Each grant code becomes true only if it equals PERMISSION_GRANTED,
                            // so codes [0, -1] become [true, false].
                            val grantResultsSize = grantResults.size
                            val result = ArrayList<Boolean>(grantResultsSize)
                            for (i in 0 until grantResultsSize) {
                                result.add(grantResults[i] == PackageManager.PERMISSION_GRANTED)
                            }

                            // zip pairs names and results by position and stops at the shorter
                            // list, so [A, B] with [true] gives {A=true}. The return leaves
                            // parseResult directly.
                            return permissions.filterNotNull().zip(result).toMap()
                        }
                    }
                }
            }

            4 -> {
                if (intent == null || resultCode != Activity.RESULT_OK) {
                    false
                } else {
                    val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                    // The result is true if at least one grant code is PERMISSION_GRANTED. A
                    // missing array gives false.
                    grantResults?.any { grantResult -> grantResult == PackageManager.PERMISSION_GRANTED } ?: false
                }
            }

            else -> ActivityResult(resultCode, intent)
        }
    }
}
