// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.data.repository.data_check

/** The verification flow's dataCheck data, over the state and clients it is built with. */
class DataCheckRepositoryImpl(
    val network: com.sdk.getidlib.app.di.network.NetworkComponent,
    val dataCheckState: com.sdk.getidlib.model.data.cache.runtime.DataCheckState
)
