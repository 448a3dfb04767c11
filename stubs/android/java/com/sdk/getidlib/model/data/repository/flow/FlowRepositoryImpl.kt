// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.data.repository.flow

/** The verification flow's flow data, over the state and clients it is built with. */
class FlowRepositoryImpl(
    val flowState: com.sdk.getidlib.model.data.cache.runtime.FlowState
)
