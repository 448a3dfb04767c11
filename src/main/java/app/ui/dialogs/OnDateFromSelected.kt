/*
 * Data value holding one chosen Date, as an AppDependencies subclass.
 */
package app.ui.dialogs

import app.analytics.AppDependencies
import java.util.Date

data class OnDateFromSelected(
    val date : Date
) : AppDependencies()
