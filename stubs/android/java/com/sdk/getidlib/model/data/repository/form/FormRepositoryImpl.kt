// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.data.repository.form

/** The verification flow's form data, over the state and clients it is built with. */
class FormRepositoryImpl(
    val formState: com.sdk.getidlib.model.data.cache.runtime.FormState
)
