/*
 * Waits 400 ms, then sets the text as PERSONAL_ID; cancelling during the wait skips the write.
 */
package app.registration.fields

import be.evvaria.meridianbet.shared.ui.view.widget.registration.RegistrationWidget
import kotlinx.coroutines.delay

suspend fun RegistrationWidget.registrationPersonalIdDelayJob(it: String) {
    delay(400L)
    setFieldValue(it, "PERSONAL_ID")
}
