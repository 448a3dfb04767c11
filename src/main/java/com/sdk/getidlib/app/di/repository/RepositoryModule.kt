/*
 * Builds the SDK's repositories on request, combining per-feature runtime state from the storage
 * component with the network component, the local broadcast manager and a bot-detection
 * repository. Every method constructs a new repository object and keeps no reference to it, so
 * nothing is cached here. Repositories that need other repositories, such as loading, liveness and
 * photo, get them by calling the sibling factory methods, which create fresh instances in turn.
 * Data shared between repositories therefore lives in the storage component's state objects, not
 * in the repositories themselves.
 */
package com.sdk.getidlib.app.di.repository

import com.sdk.getidlib.app.di.network.NetworkComponent
import com.sdk.getidlib.app.di.service.ServiceComponent
import com.sdk.getidlib.app.di.storage.StorageComponent
import com.sdk.getidlib.model.data.repository.botdetection.BotDetectionRepository
import com.sdk.getidlib.model.data.repository.consent.ConsentRepositoryImpl
import com.sdk.getidlib.model.data.repository.data_check.DataCheckRepositoryImpl
import com.sdk.getidlib.model.data.repository.document_action.DocumentActionRepositoryImpl
import com.sdk.getidlib.model.data.repository.document_type.DocumentTypeRepositoryImpl
import com.sdk.getidlib.model.data.repository.events.EventsRepositoryImpl
import com.sdk.getidlib.model.data.repository.flow.FlowRepositoryImpl
import com.sdk.getidlib.model.data.repository.form.FormRepositoryImpl
import com.sdk.getidlib.model.data.repository.liveness.LivenessRepositoryImpl
import com.sdk.getidlib.model.data.repository.loading.LoadingRepositoryImpl
import com.sdk.getidlib.model.data.repository.photo.PhotoRepositoryImpl
import com.sdk.getidlib.model.data.repository.setup.SetupRepositoryImpl
import com.sdk.getidlib.model.data.repository.signature.SignatureRepositoryImpl
import com.sdk.getidlib.model.data.repository.thank_you.ThankYouRepositoryImpl
import com.sdk.getidlib.model.data.repository.video_recording.VideoRecordingRepositoryImpl

/**
 * The bot-detection repository is passed in already built and reaches only SetupRepositoryImpl,
 * through setupRepository.
 */
class RepositoryModule(
    private val storage: StorageComponent,
    private val networkComponent: NetworkComponent,
    private val service: ServiceComponent,
    private val botDetectionRepository: BotDetectionRepository
) : RepositoryComponent {

    override fun consentRepository() = ConsentRepositoryImpl(
        storage.consentState
    )

    override fun dataCheckRepository() = DataCheckRepositoryImpl(
        networkComponent,
        storage.dataCheckState
    )

    override fun documentActionRepository() = DocumentActionRepositoryImpl(
        storage.documentActionState
    )

    /**
     * photoState is also passed to photoRepository and signatureRepository, so these three
     * repositories work on the same photo state whenever the storage component returns one object
     * for it.
     */
    override fun documentTypeRepository() = DocumentTypeRepositoryImpl(
        storage.documentTypeState,
        storage.photoState,
        storage.userDataState,
        networkComponent
    )

    override fun eventsRepository() = EventsRepositoryImpl(
        networkComponent,
        service.localBroadcast
    )

    override fun flowRepository() = FlowRepositoryImpl(
        storage.flowState
    )

    override fun formRepository() = FormRepositoryImpl(
        storage.formState
    )

    /**
     * Calls eventsRepository, so each liveness repository gets its own events repository;
     * photoRepository does the same.
     */
    override fun livenessRepository() = LivenessRepositoryImpl(
        storage.livenessState,
        eventsRepository()
    )

    /**
     * One call builds nine fresh repositories at once, plus the events repositories nested inside
     * the photo and liveness ones.
     */
    override fun loadingRepository() = LoadingRepositoryImpl(
        setupRepository(),
        documentTypeRepository(),
        formRepository(),
        photoRepository(),
        livenessRepository(),
        videoRecordingRepository(),
        dataCheckRepository(),
        signatureRepository(),
        documentActionRepository(),
        networkComponent
    )

    override fun photoRepository() = PhotoRepositoryImpl(
        storage.photoState,
        networkComponent,
        eventsRepository()
    )

    override fun setupRepository() = SetupRepositoryImpl(
        networkComponent,
        storage.setupState,
        botDetectionRepository
    )

    override fun signatureRepository() = SignatureRepositoryImpl(
        networkComponent,
        storage.photoState,
        storage.signatureState
    )

    override fun thankYouRepository() = ThankYouRepositoryImpl(
        storage.thankYouState
    )

    override fun videoRecordingRepository() = VideoRecordingRepositoryImpl(
        storage.videoRecordingState,
        networkComponent
    )
}
