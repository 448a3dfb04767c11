// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.data.repository.setup

/** The verification flow's setup data, over the state and clients it is built with. */
class SetupRepositoryImpl(
    val network: com.sdk.getidlib.app.di.network.NetworkComponent,
    val setupState: com.sdk.getidlib.model.data.cache.runtime.SetupState,
    val botDetection: com.sdk.getidlib.model.data.repository.botdetection.BotDetectionRepository
)
