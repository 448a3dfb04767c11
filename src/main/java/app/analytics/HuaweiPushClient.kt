package app.analytics

import android.app.Application

/**
 * The Huawei push side of the app: topic subscriptions go through HmsMessaging for [application].
 */
class HuaweiPushClient(@JvmField val application: Application)
