package app.odds

// The odds formatter of the util package, under the name SwitchMapPageViewModel imports.
typealias OddsFormatter = util.OddsFormatter
