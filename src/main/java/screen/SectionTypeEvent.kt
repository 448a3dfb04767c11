package screen

/**
 * Switches the casino screen to another section; CasinoEventHandler hands [sectionType] to the
 * navigation view model.
 */
data class SectionTypeEvent(val sectionType: String) : ScreenEvent()
