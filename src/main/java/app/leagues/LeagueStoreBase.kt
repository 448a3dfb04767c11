/*
 * Exposes a league repository; the accessType argument is accepted but not kept as a property.
 */
package app.leagues

import app.casino.repository.LeagueRepository
import base.AccessSettings

class LeagueStoreBase(val leagueRepository: LeagueRepository, accessType: Int) : AccessSettings()
