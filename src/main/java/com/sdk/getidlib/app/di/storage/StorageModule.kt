/*
 * Holds the SDK's preferences and per-feature runtime state objects, each created on first access
 * through a lazy delegate and then reused for the module's lifetime. Repositories read these
 * objects, so a single StorageModule instance is what lets them share state. clean() resets the
 * preferences and most of the states for a fresh run.
 */
package com.sdk.getidlib.app.di.storage

import android.content.Context

import com.sdk.getidlib.model.data.cache.local.AppPreferences
import com.sdk.getidlib.model.data.cache.runtime.ConsentState
import com.sdk.getidlib.model.data.cache.runtime.DataCheckState
import com.sdk.getidlib.model.data.cache.runtime.DocumentActionState
import com.sdk.getidlib.model.data.cache.runtime.DocumentTypeState
import com.sdk.getidlib.model.data.cache.runtime.FlowState
import com.sdk.getidlib.model.data.cache.runtime.FormState
import com.sdk.getidlib.model.data.cache.runtime.LivenessState
import com.sdk.getidlib.model.data.cache.runtime.PhotoState
import com.sdk.getidlib.model.data.cache.runtime.SetupState
import com.sdk.getidlib.model.data.cache.runtime.SignatureState
import com.sdk.getidlib.model.data.cache.runtime.ThankYouState
import com.sdk.getidlib.model.data.cache.runtime.UserDataState
import com.sdk.getidlib.model.data.cache.runtime.VideoRecordingState

class StorageModule(context: Context) : StorageComponent {

    /**
     * Kotlin's default lazy is synchronized, so each property below is built at most once per
     * module, even if several threads read it first at the same time.
     */
    override val preferences by lazy {
        AppPreferences(context)
    }

    override val setupState by lazy {
        SetupState()
    }

    override val flowState by lazy {
        FlowState()
    }

    override val consentState by lazy {
        ConsentState()
    }

    override val documentTypeState by lazy {
        DocumentTypeState()
    }

    /**
     * FormState is the only state object here that needs the context.
     */
    override val formState by lazy {
        FormState(context)
    }

    override val photoState by lazy {
        PhotoState()
    }

    override val livenessState by lazy {
        LivenessState()
    }

    override val videoRecordingState by lazy {
        VideoRecordingState()
    }

    override val dataCheckState by lazy {
        DataCheckState()
    }

    override val documentActionState by lazy {
        DocumentActionState()
    }

    override val thankYouState by lazy {
        ThankYouState()
    }

    override val signatureState by lazy {
        SignatureState()
    }

    override val userDataState by lazy {
        UserDataState()
    }

    /**
     * Reading each property here creates any state not yet used, so clean() may build objects only
     * to clear them; setupState is not in this list and keeps its contents.
     */
    override fun clean() {
        preferences.clear()
        flowState.clean()
        consentState.clean()
        documentTypeState.clean()
        formState.clean()
        photoState.clean()
        livenessState.clean()
        videoRecordingState.clean()
        dataCheckState.clean()
        documentActionState.clean()
        thankYouState.clean()
        signatureState.clean()
        userDataState.clean()
    }
}
