package sorting

import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI

/**
 * The order of a registration page's fields: the required ones first, each group in the order the
 * page lists them.
 */
class SortComparator : Comparator<DefaultEditTextUI> {
    override fun compare(a: DefaultEditTextUI, b: DefaultEditTextUI): Int =
        (if (a.required == true) 0 else 1) - (if (b.required == true) 0 else 1)
}
