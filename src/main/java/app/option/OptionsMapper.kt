package app.option

import app.analytics.AppHelper

/**
 * Filters and sorts the bank account options for the option screens, over [provider], the bank
 * data they are read from.
 */
class OptionsMapper(val provider: Provider) {

    /** The bank data: [appHelper] is the bank repository (bank configuration and account DAOs). */
    class Provider(val appHelper: AppHelper)
}
