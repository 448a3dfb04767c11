package app.casino.repository

import app.auth.DocumentApi

/**
 * Gives the registration's address lookups access to the geolocation [api].
 */
class DocumentRepository(@JvmField val api: DocumentApi)
