package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.LiveData
import be.evvaria.meridianbet.core.modelui.CasinoProviderUI
import casino.ui.observeAsState

/** The provider id of an entry of a providers list held untyped (a CasinoProviderUI). */
internal val Any.providerId: Int get() = (this as CasinoProviderUI).providerId

/** This LiveData followed as Compose state (see observeAsState); null until it has a value. */
@Composable
internal fun <T> LiveData<T>.collectAsState(): State<T?> = observeAsState()
