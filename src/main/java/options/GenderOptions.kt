package options

import be.evvaria.meridianbet.core.modelui.AutocompleteUI

/**
 * The genders a form offers, each with its code and the label key built from it ("label_male").
 */
object GenderOptions : List<AutocompleteUI> by listOf(
    AutocompleteUI("MALE", "label_male"),
    AutocompleteUI("FEMALE", "label_female")
) {
    val items: List<AutocompleteUI> get() = this
}
