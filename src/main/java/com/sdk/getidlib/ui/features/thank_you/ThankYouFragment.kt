/*
 * Shows the closing screen of the SDK flow: it applies theme colors and localized texts, then ends
 * the SDK when the user taps continue. The presenter comes lazily from the SDK's dependency
 * container. On setup the fragment attaches itself to that presenter and calls onStart before it
 * builds the UI. Both the button listener and the static j handler lead to presenter.finishSdk.
 */
package com.sdk.getidlib.ui.features.thank_you

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sdk.getidlib.app.common.objects.Localization
import com.sdk.getidlib.app.common.objects.ThemeInstance
import com.sdk.getidlib.app.common.objects.TranslationKey
import com.sdk.getidlib.config.GetIDSDK
import com.sdk.getidlib.databinding.FragmentThankYouBinding
import com.sdk.getidlib.presentation.features.thank_you.ThankYouContract
import com.sdk.getidlib.ui.global.BaseFragment
import com.sdk.getidlib.utils.ColorUtils
import com.sdk.getidlib.utils.createSolidButtonSelectorStateDrawable
import com.sdk.getidlib.utils.makeButtonSelector

internal class ThankYouFragment : BaseFragment<FragmentThankYouBinding, ThankYouContract.Presenter>(),
    ThankYouContract.View {

    override val presenter: ThankYouContract.Presenter by lazy {
        // This is resolved on first access, so GetIDSDK.di must already be set by then or the
        // non-null assertion throws.
        GetIDSDK.di!!.presentation.thankYou()
    }

    companion object {
        /** The continue button's click, as the app's click dispatcher delivers it. */
        @JvmStatic
        fun j(fragment: ThankYouFragment, view: View) {
            fragment.presenter.finishSdk()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentThankYouBinding =
        FragmentThankYouBinding::inflate

    override fun setup() {
        presenter.run {
            // The view is attached before onStart, so any view call the presenter makes while
            // starting already has a target.
            setView(this@ThankYouFragment)
            onStart()
        }

        setUi()
    }

    /**
     * Left empty because setUi sets every text on this screen directly.
     */
    override fun setTranslation() {
    }

    private fun setUi() {
        changeToolbarContentColor(ThemeInstance.theme.primaryTextColor)
        binding.rootLayout.background.setTint(ColorUtils.parse(ThemeInstance.theme.primaryBackgroundColor))

        binding.buttonContinue.setOnClickListener {
            presenter.finishSdk()
        }

        binding.pageTitleView.text = Localization.translation(TranslationKey.THANK_YOU_SCREEN_TITLE)
        binding.pageSubTitleView.text = Localization.translation(TranslationKey.THANK_YOU_SCREEN_SUBTITLE)
        binding.buttonContinue.text = Localization.translation(TranslationKey.THANK_YOU_SCREEN_CTA)

        // Title and subtitle take their text colors from the theme
        binding.pageTitleView.setTextColor(ColorUtils.parse(ThemeInstance.theme.primaryTextColor))
        binding.pageSubTitleView.setTextColor(ColorUtils.parse(ThemeInstance.theme.secondaryTextColor))

        binding.buttonContinue.setTextColor(
            ColorUtils.parse(
                ThemeInstance.theme.primaryButtonTextColor,
            )
        )

        // Builds a button background selector from two solid drawables: one uses the primary
        // button color and the other its hover color.
        binding.buttonContinue.setBackgroundDrawable(
            makeButtonSelector(
                createSolidButtonSelectorStateDrawable(
                    ColorUtils.parse(ThemeInstance.theme.primaryButtonBackgroundColor),
                    resources,
                ),
                createSolidButtonSelectorStateDrawable(
                    ColorUtils.parse(ThemeInstance.theme.primaryButtonHoverBackgroundColor),
                    resources,
                )
            )
        )
    }
}
