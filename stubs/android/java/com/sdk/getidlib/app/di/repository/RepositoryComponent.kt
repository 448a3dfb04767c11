// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.app.di.repository

/** Builds the verification flow's repositories. */
interface RepositoryComponent {
    fun consentRepository(): com.sdk.getidlib.model.data.repository.consent.ConsentRepositoryImpl

    fun dataCheckRepository(): com.sdk.getidlib.model.data.repository.data_check.DataCheckRepositoryImpl

    fun documentActionRepository(): com.sdk.getidlib.model.data.repository.document_action.DocumentActionRepositoryImpl

    fun documentTypeRepository(): com.sdk.getidlib.model.data.repository.document_type.DocumentTypeRepositoryImpl

    fun eventsRepository(): com.sdk.getidlib.model.data.repository.events.EventsRepositoryImpl

    fun flowRepository(): com.sdk.getidlib.model.data.repository.flow.FlowRepositoryImpl

    fun formRepository(): com.sdk.getidlib.model.data.repository.form.FormRepositoryImpl

    fun livenessRepository(): com.sdk.getidlib.model.data.repository.liveness.LivenessRepositoryImpl

    fun loadingRepository(): com.sdk.getidlib.model.data.repository.loading.LoadingRepositoryImpl

    fun photoRepository(): com.sdk.getidlib.model.data.repository.photo.PhotoRepositoryImpl

    fun setupRepository(): com.sdk.getidlib.model.data.repository.setup.SetupRepositoryImpl

    fun signatureRepository(): com.sdk.getidlib.model.data.repository.signature.SignatureRepositoryImpl

    fun thankYouRepository(): com.sdk.getidlib.model.data.repository.thank_you.ThankYouRepositoryImpl

    fun videoRecordingRepository(): com.sdk.getidlib.model.data.repository.video_recording.VideoRecordingRepositoryImpl
}
