package be.evvaria.distribution.android.data.api.model

/**
 * The distribution server's answer about a newer build of the app.
 */
class NewVersionResponse
