// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.data.repository.thank_you

/** The verification flow's thankYou data, over the state and clients it is built with. */
class ThankYouRepositoryImpl(
    val thankYouState: com.sdk.getidlib.model.data.cache.runtime.ThankYouState
)
