// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.data.repository.loading

/** The verification flow's loading data, over the state and clients it is built with. */
class LoadingRepositoryImpl(
    val setup: com.sdk.getidlib.model.data.repository.setup.SetupRepositoryImpl,
    val documentType: com.sdk.getidlib.model.data.repository.document_type.DocumentTypeRepositoryImpl,
    val form: com.sdk.getidlib.model.data.repository.form.FormRepositoryImpl,
    val photo: com.sdk.getidlib.model.data.repository.photo.PhotoRepositoryImpl,
    val liveness: com.sdk.getidlib.model.data.repository.liveness.LivenessRepositoryImpl,
    val videoRecording: com.sdk.getidlib.model.data.repository.video_recording.VideoRecordingRepositoryImpl,
    val dataCheck: com.sdk.getidlib.model.data.repository.data_check.DataCheckRepositoryImpl,
    val signature: com.sdk.getidlib.model.data.repository.signature.SignatureRepositoryImpl,
    val documentAction: com.sdk.getidlib.model.data.repository.document_action.DocumentActionRepositoryImpl,
    val network: com.sdk.getidlib.app.di.network.NetworkComponent
)
