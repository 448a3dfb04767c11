// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.data.repository.video_recording

/** The verification flow's videoRecording data, over the state and clients it is built with. */
class VideoRecordingRepositoryImpl(
    val videoRecordingState: com.sdk.getidlib.model.data.cache.runtime.VideoRecordingState,
    val network: com.sdk.getidlib.app.di.network.NetworkComponent
)
