// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.data.repository.signature

/** The verification flow's signature data, over the state and clients it is built with. */
class SignatureRepositoryImpl(
    val network: com.sdk.getidlib.app.di.network.NetworkComponent,
    val photoState: com.sdk.getidlib.model.data.cache.runtime.PhotoState,
    val signatureState: com.sdk.getidlib.model.data.cache.runtime.SignatureState
)
