// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.data.repository.consent

/** The verification flow's consent data, over the state and clients it is built with. */
class ConsentRepositoryImpl(
    val consentState: com.sdk.getidlib.model.data.cache.runtime.ConsentState
)
