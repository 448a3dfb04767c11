// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.app.di.presentation

import com.sdk.getidlib.presentation.features.thank_you.ThankYouContract

/** Builds the presenters of the SDK's screens. */
interface PresentationComponent {
    fun thankYou(): ThankYouContract.Presenter
}
