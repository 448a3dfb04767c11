/*
 * Supplies the process-wide LocalBroadcastManager, which getInstance returns for any context
 * passed in.
 */
package com.sdk.getidlib.app.di.service

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import android.content.Context

class ServiceModule(context: Context) : ServiceComponent {

    override val localBroadcast: LocalBroadcastManager = LocalBroadcastManager.getInstance(context)
}
