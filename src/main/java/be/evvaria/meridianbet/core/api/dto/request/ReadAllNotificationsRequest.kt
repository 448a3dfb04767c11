package be.evvaria.meridianbet.core.api.dto.request

/**
 * Marks all notifications as read.
 */
class ReadAllNotificationsRequest
