package app.analytics

/** The analytics use case, under the package the casino view model names it in. */
typealias AnalyticsUseCase = analytics.AnalyticsUseCase
