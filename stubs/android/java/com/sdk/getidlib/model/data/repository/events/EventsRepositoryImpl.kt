// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.data.repository.events

/** The verification flow's events data, over the state and clients it is built with. */
class EventsRepositoryImpl(
    val network: com.sdk.getidlib.app.di.network.NetworkComponent,
    val localBroadcast: androidx.localbroadcastmanager.content.LocalBroadcastManager
)
