// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.presentation.features.thank_you

/**
 * The SDK's last verification screen: the view shows the thanks, the presenter closes the SDK.
 */
interface ThankYouContract {

    interface View

    interface Presenter {
        fun setView(view: View)

        fun onStart()

        /** Closes the verification flow. */
        fun finishSdk()
    }
}
