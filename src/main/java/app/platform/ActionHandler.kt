/*
 * Acts both as a function chosen by caseIndex and as a LiveData Observer of LoadingResource. As a
 * function, invoke casts its argument to the type fixed for caseIndex, then returns Unit, returns
 * a key read from the argument, builds a StartCheckInFlowModel, or draws a gradient overlay. As an
 * observer, built through the secondary constructor, it sends each posted result to one of four
 * stored lambdas. It skips delivery while the owning Fragment is not added.
 */
package app.platform

import android.graphics.Color
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.casino.CasinoEntry
import app.casino.model.CasinoEvent
import app.checkin.CheckInEvent
import app.error.ErrorResult as ApiError2
import events.SearchItemEvent as NavigationEvent
import be.evvaria.meridianbet.core.modelui.CasinoGameUI
import be.evvaria.meridianbet.core.usecase.model.StartCheckInFlowModel
import com.salesforce.marketingcloud.sfmcsdk.InitializationStatus
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor

class ActionHandler(private val caseIndex: Int) : (Any?) -> Any?, Observer<LoadingResource> {

    /**
     * The lambdas default to no-ops, so onChanged still runs if only the primary constructor was
     * used. In that case owner stays null.
     */
    private var onSuccess: () -> Unit = {}
    private var onError: () -> Unit = {}
    private var onLoading: () -> Unit = {}
    private var onOther: () -> Unit = {}
    private var owner: Fragment? = null

    /** Observer form: calls the lambda that matches each posted resource's state, while [owner] shows. */
    constructor(onSuccess: () -> Unit, onError: () -> Unit, onLoading: () -> Unit, onOther: () -> Unit, owner: Fragment, kind: Int) : this(kind) {
        this.onSuccess = onSuccess
        this.onError = onError
        this.onLoading = onLoading
        this.onOther = onOther
        this.owner = owner
    }

    override fun onChanged(value: LoadingResource) {
        // The check only returns early when owner is non-null and detached. A null owner lets
        // every change through.
        if (owner?.isAdded == false) return
        // A SuccessState whose isLoading is true counts as loading, not success. Any result that
        // is neither SuccessState nor ErrorResult goes to onOther.
        when (val result = value.result) {
            is SuccessState<*> -> if (result.isLoading) onLoading() else onSuccess()
            is ErrorResult -> onError()
            else -> onOther()
        }
    }

    /**
     * Every branch casts p to the type its caseIndex expects, so a mismatched argument throws
     * ClassCastException. Most branches return Unit, and only the key branches, 3 and 8, return
     * data.
     */
    override fun invoke(p: Any?): Any? {
        when(caseIndex){
            0 -> {
                val status = p as InitializationStatus
                // Logs at error level whatever the outcome; only a status value of 1 is reported
                // as success.
                Log.e("MarketingCloudSdk", "STATUS -> is success: ${status.status == 1}")
                return Unit

            }

            1 -> {
                p as ApiError2
                return Unit

            }
            2 -> {
                p as ApiError2
                return Unit
            }
            3 -> {
                // Turns the check-in event into the model that starts the check-in flow.
                return StartCheckInFlowModel.from(p as CheckInEvent)
            }
            4 -> {
                p as Unit
                return Unit
            }
            5 -> {
                p as CasinoEvent
                // Cases 5 and 17 through 20 all return the event's key unchanged.
                return p.key
            }
            6 -> { p as Boolean
                return Unit}
            7 -> {
                p as ContentDrawScope
                // The content is drawn first so the gradient rectangle is painted over it. With no
                // size given, drawRect covers the whole draw area.
                p.drawContent()
                // Symmetric gradient: #22242D at both ends, transparent held from 0.1 to 0.9.
                val colorStops = arrayOf(
                    Pair(0.0f, ComposeColor(Color.parseColor("#22242D"))),
                    Pair(0.1f, ComposeColor.Transparent),
                    Pair(0.9f, ComposeColor.Transparent),
                    Pair(1.0f, ComposeColor(Color.parseColor("#22242D")))
                )
                p.drawRect(Brush.horizontalGradient(*colorStops))
                return Unit
            }


            8 -> {
                p as CasinoGameUI
                // Returns the game's visibleKey rather than any other identifier.
                return p.visibleKey

            }
            9 -> {
                p as CasinoEvent
                return Unit

            }
            10 -> {
                p as CasinoEntry
                return Unit

            }
            11 -> {
                p as String
                return Unit

            }
            12 -> {
                p as String
                return Unit

            }
            13 -> {
                p as String
                return Unit

            }
            14 -> {
                p as String
                return Unit

            }
            15 -> {
                p as String
                return Unit

            }
            16 -> {
                p as ApiError2
                return Unit

            }
            17 -> {
                p as CasinoEvent
                return p.key
            }
            18 -> {
                p as CasinoEvent
                return p.key
            }
            19 -> {
                p as CasinoEvent
                return p.key
            }
            20 -> {
                p as CasinoEvent
                return p.key
            }
            21 -> { p as Int
                return Unit}
            22 -> {
                p as NavigationEvent

                return Unit
            }

            23 -> {
                p as String
                return Unit

            }
            24 -> {
                p as String
                return Unit

            }
            25 -> {
                p as String
                return Unit

            }
            26 -> {
                p as String
                return Unit

            }
            27 -> {
                p as String
                return Unit

            }
            28 -> {
                p as ApiError2
                return Unit

            }
            else -> {
                // Any caseIndex not listed, including negatives and values above 28, is treated
                // like the ApiError2 cases.
                p as ApiError2
                return Unit
            }
        }
    }

}
