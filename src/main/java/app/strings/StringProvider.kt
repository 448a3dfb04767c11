package app.strings

/** The app's string look-up, under the name the casino's sections use. */
typealias StringProvider = util.ResourceHelper
