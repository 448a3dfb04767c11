package firebase

import app.chat.support.AppGateway

/**
 * Firebase push topics: [preferences] keeps the topics the device is subscribed to.
 */
class FirebaseTopicManager(val preferences: AppGateway)
