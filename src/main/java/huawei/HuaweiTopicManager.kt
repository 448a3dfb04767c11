package huawei

import android.content.Context
import app.chat.support.AppGateway
import com.huawei.hms.push.HmsMessaging

/**
 * Huawei push topics: subscribes the device to topics and keeps the subscribed ones in
 * [preferences].
 */
class HuaweiTopicManager(val context: Context, val preferences: AppGateway) {
    fun setTopicSubscription(topic: String, subscribe: Boolean) {
        val messaging = HmsMessaging.getInstance(context)
        if (subscribe) messaging.subscribe(topic) else messaging.unsubscribe(topic)
    }
}
