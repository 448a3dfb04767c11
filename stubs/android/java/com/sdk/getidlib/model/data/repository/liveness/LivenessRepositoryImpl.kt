// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.data.repository.liveness

/** The verification flow's liveness data, over the state and clients it is built with. */
class LivenessRepositoryImpl(
    val livenessState: com.sdk.getidlib.model.data.cache.runtime.LivenessState,
    val events: com.sdk.getidlib.model.data.repository.events.EventsRepositoryImpl
)
