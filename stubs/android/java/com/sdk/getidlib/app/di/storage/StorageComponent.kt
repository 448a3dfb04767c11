// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.app.di.storage

/** The verification flow's stored settings and the state of each of its steps. */
interface StorageComponent {
    val preferences: com.sdk.getidlib.model.data.cache.local.AppPreferences
    val setupState: com.sdk.getidlib.model.data.cache.runtime.SetupState
    val flowState: com.sdk.getidlib.model.data.cache.runtime.FlowState
    val consentState: com.sdk.getidlib.model.data.cache.runtime.ConsentState
    val documentTypeState: com.sdk.getidlib.model.data.cache.runtime.DocumentTypeState
    val formState: com.sdk.getidlib.model.data.cache.runtime.FormState
    val photoState: com.sdk.getidlib.model.data.cache.runtime.PhotoState
    val livenessState: com.sdk.getidlib.model.data.cache.runtime.LivenessState
    val videoRecordingState: com.sdk.getidlib.model.data.cache.runtime.VideoRecordingState
    val dataCheckState: com.sdk.getidlib.model.data.cache.runtime.DataCheckState
    val documentActionState: com.sdk.getidlib.model.data.cache.runtime.DocumentActionState
    val thankYouState: com.sdk.getidlib.model.data.cache.runtime.ThankYouState
    val signatureState: com.sdk.getidlib.model.data.cache.runtime.SignatureState
    val userDataState: com.sdk.getidlib.model.data.cache.runtime.UserDataState

    /** Drops what the flow kept. */
    fun clean()
}
