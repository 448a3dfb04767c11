// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.data.repository.photo

/** The verification flow's photo data, over the state and clients it is built with. */
class PhotoRepositoryImpl(
    val photoState: com.sdk.getidlib.model.data.cache.runtime.PhotoState,
    val network: com.sdk.getidlib.app.di.network.NetworkComponent,
    val events: com.sdk.getidlib.model.data.repository.events.EventsRepositoryImpl
)
