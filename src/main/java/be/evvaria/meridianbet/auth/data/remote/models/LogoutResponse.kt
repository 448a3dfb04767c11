package be.evvaria.meridianbet.auth.data.remote.models

/**
 * The token server's answer to a logout; it carries no data.
 */
class LogoutResponse
