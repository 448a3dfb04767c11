/*
 * Click handler that asks a RegisterStepsTab, through its optional onStepSelected callback, to
 * open the step after currentStatus.
 */
package app.registration.fields

import android.view.View
import be.evvaria.meridianbet.shared.ui.view.widget.registration.RegisterStepsTab

class RegisterStepsTabClickListener(private val tab: RegisterStepsTab, private val currentStatus: Int) : View.OnClickListener {

    // Later tabs open only when the earlier steps are marked done
    override fun onClick(v: View?) {
        when (currentStatus) {
            0 -> tab.onStepSelected?.invoke(1)
            // A null or false entry blocks the move. Any status other than 0 or 1 targets step 3.
            1 -> if (tab.completedSteps[1] == true) tab.onStepSelected?.invoke(2)
            else -> if (tab.completedSteps[1] == true && tab.completedSteps[2] == true) tab.onStepSelected?.invoke(3)
        }
    }
}
