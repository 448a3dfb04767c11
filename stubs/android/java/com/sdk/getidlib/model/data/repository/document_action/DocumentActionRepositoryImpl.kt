// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.data.repository.document_action

/** The verification flow's documentAction data, over the state and clients it is built with. */
class DocumentActionRepositoryImpl(
    val documentActionState: com.sdk.getidlib.model.data.cache.runtime.DocumentActionState
)
