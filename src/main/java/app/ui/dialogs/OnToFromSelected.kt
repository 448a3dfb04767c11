/*
 * Same shape as OnDateFromSelected: one chosen Date in an AppDependencies subclass.
 */
package app.ui.dialogs

import app.analytics.AppDependencies
import java.util.Date

data class OnToFromSelected(
    val date : Date
) : AppDependencies()
