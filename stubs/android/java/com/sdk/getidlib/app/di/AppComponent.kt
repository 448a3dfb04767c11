// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.app.di

import com.sdk.getidlib.app.di.presentation.PresentationComponent

/** The SDK's object graph, set up when a verification flow starts. */
interface AppComponent {
    val presentation: PresentationComponent
}
