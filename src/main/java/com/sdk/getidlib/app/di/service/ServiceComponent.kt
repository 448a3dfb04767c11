/*
 * Exposes the LocalBroadcastManager that repositories use for in-process broadcasts.
 */
package com.sdk.getidlib.app.di.service

import androidx.localbroadcastmanager.content.LocalBroadcastManager

interface ServiceComponent {

    /**
     * Local broadcast manager
     */
    val localBroadcast: LocalBroadcastManager
}
