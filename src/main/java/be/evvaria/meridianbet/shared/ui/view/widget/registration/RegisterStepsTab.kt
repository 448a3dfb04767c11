package be.evvaria.meridianbet.shared.ui.view.widget.registration

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.registration.fields.RegisterStepsTabClickListener
import fastlogin.WidgetCallback

/**
 * The registration's step tabs, one child view per step (steps 1 to 3). A tap on a tab asks
 * [onStepSelected] for its step, and a later step opens only once the steps before it are in
 * [completedSteps]. By default the tabs follow the chosen step themselves: it becomes
 * [currentPage] and [updateUi] marks its tab.
 */
class RegisterStepsTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var currentPage = 1

    /** Whether each step, by number, is completed. */
    val completedSteps = HashMap<Int, Boolean>()

    var onStepSelected: ((Int) -> Unit)? = { page -> WidgetCallback(this, 21).invoke(page) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (index in 0 until childCount) {
            getChildAt(index).setOnClickListener(RegisterStepsTabClickListener(this, index))
        }
        updateUi()
    }

    /** Marks the tab of [currentPage] as selected and the completed steps' tabs as activated. */
    fun updateUi() {
        for (index in 0 until childCount) {
            val step = index + 1
            getChildAt(index).isSelected = step == currentPage
            getChildAt(index).isActivated = completedSteps[step] == true
        }
    }
}
