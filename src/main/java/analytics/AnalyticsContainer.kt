package analytics

import features.FeatureToggle

/**
 * Holds the feature toggle the session view model asks whether its feature is on.
 */
class AnalyticsContainer(val toggle: Any?)
