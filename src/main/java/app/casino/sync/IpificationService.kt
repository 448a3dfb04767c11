package app.casino.sync

import android.app.Application

/**
 * What the operator sign-in (IPification) checks need: the [application] they run in.
 */
class IpificationService(val application: Application)
