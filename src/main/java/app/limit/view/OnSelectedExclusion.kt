/*
 * Carries one selected exclusion option, or null, as an immutable value.
 */
package app.limit.view

import be.evvaria.meridianbet.core.modelui.limit.ExclusionLimitUI

data class OnSelectedExclusion(val exclusion : ExclusionLimitUI?)
