package app.odds

/** The name the selection rows give the market list adapter that owns them. */
typealias UiUpdateRunnable = ColorIds
