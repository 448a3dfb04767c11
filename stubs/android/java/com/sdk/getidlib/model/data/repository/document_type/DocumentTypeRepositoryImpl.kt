// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.data.repository.document_type

/** The verification flow's documentType data, over the state and clients it is built with. */
class DocumentTypeRepositoryImpl(
    val documentTypeState: com.sdk.getidlib.model.data.cache.runtime.DocumentTypeState,
    val photoState: com.sdk.getidlib.model.data.cache.runtime.PhotoState,
    val userDataState: com.sdk.getidlib.model.data.cache.runtime.UserDataState,
    val network: com.sdk.getidlib.app.di.network.NetworkComponent
)
