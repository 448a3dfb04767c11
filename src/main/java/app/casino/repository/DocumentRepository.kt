package app.casino.repository

import app.network2.GeoLocationSource

/**
 * Gives the registration's address lookups access to the geolocation [api].
 */
class DocumentRepository(@JvmField val api: GeoLocationSource)
