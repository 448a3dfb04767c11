package be.evvaria.meridianbet.core.modelui

/**
 * The built-in footer of the "ke" flavour: four links, the licence text and the copyright line.
 */
data class KeFooterModelUI(
    val termsAndConditions: TextWithLink,
    val rulebook: TextWithLink,
    val privacyPolicy: TextWithLink,
    val responsibleGaming: TextWithLink,
    val licence: String,
    val copyright: String
)
