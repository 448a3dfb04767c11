/*
 * Shows one donation in a dialog: its image, sums, an HTML description in a WebView, a donor list,
 * preset amount buttons and a donate button. onViewCreated does all the wiring. It reads the
 * donation from AppDependencies.selectedDonation, asks donationViewModel to load it and fills the
 * views. It then observes the view models, which report loading, a payment URL, whether there are
 * donors, and errors. Two flags, hasDonated and hasDonators, are shared by several callbacks, and
 * the donor group is shown only once both are true.
 */
package app.donation.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.analytics.AppDependencies
import app.chat.web.ChatWebViewClient
import app.databinding.DonationDialogBinding
import app.donation.adapter.DonatorsAdapter
import app.util.BundleUtils
import util.AmountFormatter
import util.ResourceHelper
import app.ui.dialogs.ViewUtils
import app.viewmodel.AppSessionViewModel
import app.viewmodel.CasinoListViewModel
import app.casino.ui.ReportActions
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.common.util.ThemeUtil
import be.evvaria.meridianbet.core.modelui.DonationUI
import be.evvaria.meridianbet.core.modelui.PaymentStatus
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.internal.measurement.j1_2
import org.json.JSONObject

class DonationDialogFragment : PromotionCallback() {

    /**
     * Supplies the loading state, the payment URL, the donor flag and load errors for the donation
     * that load() is given.
     */
    val donationViewModel: CasinoListViewModel by viewModels()
    private val userViewModel: AppSessionViewModel by viewModels()
    /**
     * Called with Unit from onDismiss, so whoever set it hears about every dismissal of this
     * dialog.
     */
    var dismissCallback: ((Unit) -> Unit)? = null
    /**
     * Stays null until onCreateView runs, and every binding!! access in this class relies on that
     * having happened first.
     */
    var binding: DonationDialogBinding? = null
    var donation: DonationUI? = null
    /**
     * Set when a payment URL arrives or a card payment succeeds; together with hasDonators it
     * decides whether the donor group is visible.
     */
    private var hasDonated: Boolean = false
    private var hasDonators: Boolean = false
    /**
     * Fallback amounts, one for each of the four preset buttons, used where the donation has no
     * predefined step at that index.
     */
    private val defaultMoneySteps = listOf("500.00", "1000.00", "2000.00", "5000.00")
    /**
     * Filled in onViewCreated in the order button, button1, button2, button3, matching indexes 0
     * to 3 of the step lists.
     */
    private val moneyButtons = arrayListOf<Button>()


    /**
     * While loading, the progress indicator takes the donate button's place, so a second donation
     * cannot be started.
     */
    private fun setLoading(isLoading: Boolean) {
        ViewUtils.setVisible(binding!!.buttonDonate, !isLoading)
        ViewUtils.setVisible(binding!!.progress, isLoading)
    }

    // The outcome of a card donation in the page: a short message with an OK button.
    private fun showSuccessDialog() {
        setLoading(false)
        // A successful payment counts as having donated, so the donor group can appear now if the
        // view model has reported donors.
        hasDonated = true
        updateDonatorsVisibility()
        android.app.AlertDialog.Builder(requireContext())
            .setMessage(translate(R.string.label_donation_success))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Receives either the error text from the payment status or the generic card-failure string.
     */
    private fun showFailDialog(message: String) {
        setLoading(false)
        android.app.AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the no-title style to take effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogShowStyle)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DonationDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before super.onDismiss, so the listener is told while this fragment is
        // still attached.
        dismissCallback?.invoke(Unit)
        super.onDismiss(dialog)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        moneyButtons.addAll(
            listOf(
                binding!!.button,
                binding!!.button1,
                binding!!.button2,
                binding!!.button3
            )
        )
        // Called with no argument, so each button's tag is compared with null.
        selectMoneyButton()
        donation = AppDependencies.selectedDonation
        // A missing donation is passed to the view model as id -1.
        donationViewModel.load(donation?.id ?: -1L)

        // The adapter is created only if the recycler has none yet.
        if (binding!!.recycler.adapter == null) {
            val adapter = DonatorsAdapter()
            binding!!.recycler.adapter = adapter
        }

        // Returns false, so the ScrollView still handles the touch itself.
        binding!!.scroll.setOnTouchListener { v, event ->

            binding!!.recycler.parent.requestDisallowInterceptTouchEvent(false)
            //when scrollView is scrolled let him to continue scrolling
            false
        }

        // While the finger is on the donor list, its parent is told not to intercept, so the list
        // scrolls instead of the outer ScrollView; returning false lets the recycler handle the
        // event as usual.
        binding!!.recycler.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }

        val currentDescription = binding!!.webView
        // htmlEncode escapes markup characters, so description text shows as plain text in the
        // page. For example, "a<b" becomes "a&lt;b". A null donation or description yields an
        // empty string.
        val stringShortDescription = TextUtils.htmlEncode(donation?.longDescription ?: "")
        val stringFullDescription = TextUtils.htmlEncode(donation?.fullDescription ?: "")
        val context = context
        // With no context, the light colors are used.
        val isDarkMode = context != null && ThemeUtil.isNM(context)
        val shortDescriptionBackColor = if (isDarkMode) "#16232A" else "#FFFFFF"
        val fullDescriptionTextColor = if (isDarkMode) "#FFFFFF" else "#000000"

        // The colors and escaped texts are built into the CSS and script. JSONObject.quote turns
        // each escaped text into a JavaScript string literal, which the read-more and read-less
        // handlers assign to innerHTML.
        val html = """
        <!DOCTYPE HTML>
        <html>
        <style>
            .donators {
                max-height: 700px !important;  /* Ograničava visinu diva da bi se pojavio scroll */
                height: 700px;
                overflow-y: scroll !important;
                border: 2px solid red;
                padding: 10px; /* Unutrašnji razmak */
                box-sizing: border-box; /* Uključuje padding u širinu */
            }
    
            .donor-item {
                margin-top: 8px;
                display: flex; /* Fleksibilan layout za linije */
                justify-content: space-between; /* Postavlja razmak između donatora i broja */
                border-bottom: 1px solid $fullDescriptionTextColor; /* Crna linija ispod svakog reda */
                padding: 5px 0; /* Razmak iznad i ispod svake stavke */
            }
    
            .donor-name {
                color: $fullDescriptionTextColor;
                font-weight: bold; /* Podebljava ime donatora */
            }
    
            .donor-number {
                color: $fullDescriptionTextColor;
                font-style: italic; /* Čini broj italic za stil */
            }
        </style>
        <body style="font-size: 2.5em; background-color: $shortDescriptionBackColor; color: $fullDescriptionTextColor;">
            <div id="description">
                <p id="descriptionText">$stringShortDescription </p>
                <a href="https://readmore.com" id="readMoreLink" onclick="showFullDescription()" style="display: inline;">${ResourceHelper.getString("label_donation_read_more")}</a>  
                <a href="https://readless.com" id="readLessLink" onclick="showShortDescription()" style="display: none;">${ResourceHelper.getString("label_donation_read_less")}</a>
            </div>
      
            <script>
                var shortDescription = ${JSONObject.quote(stringShortDescription)};
                var fullDescription = ${JSONObject.quote(stringFullDescription)};
                
               
                window.onload = function() {
                    document.getElementById('readMoreLink').onclick = showFullDescription;
                    document.getElementById('readLessLink').onclick = showShortDescription;
                };
                
                function showFullDescription() {
                    document.getElementById('descriptionText').innerHTML = fullDescription;
                    document.getElementById('readMoreLink').style.display = 'none';
                    document.getElementById('readLessLink').style.display = 'inline';
                    document.getElementById('donators').style.display = 'block';
                  
                }
                
                function showShortDescription() {
                    document.getElementById('descriptionText').innerHTML = shortDescription;
                    document.getElementById('readMoreLink').style.display = 'inline';
                    document.getElementById('readLessLink').style.display = 'none';
                     document.getElementById('donators').style.display = 'none';
                }
            </script>
        </body>
        </html>
        """.replace("\n", "")

        // Opens a clicked URL in the in-app web view fragment with isKeepLoading set to false.
        val onUrlClicked: (String) -> Unit = {
            val action =
                DonationFragmentDirections.actionDonationFragmentToWebViewFragment(
                    url = it,
                    isKeepLoading = false
                )
            navigate(action)
        }

        // INITIALIZED is ignored, SUCCESS shows the success dialog, and any other status shows the
        // failure dialog.
        val onPaymentStatus: (PaymentStatus.DonationPayment) -> Unit = { status ->
            when (status.status) {
                be.evvaria.meridianbet.core.modelui.PaymentStatus.INITIALIZED -> {}

                be.evvaria.meridianbet.core.modelui.PaymentStatus.SUCCESS -> {
                    showSuccessDialog()
                }

                else -> {
                    showFailDialog(status.error?.message ?: getString(R.string.label_card_fail))
                }
            }
        }
        // The j1_2 instance carries onUrlClicked in d_2 and onPaymentStatus in e, and is handed to
        // the page's WebViewClient below.
        val mainCallback = j1_2().apply {
            d_2 = onUrlClicked
            e = onPaymentStatus
        }
        val chatClient = ChatWebViewClient(mainCallback, 6)


        // Cache and history are cleared before the page is loaded.
        currentDescription.clearCache(true)
        currentDescription.clearHistory()
        currentDescription.settings.loadWithOverviewMode = true  // Automatsko skaliranje
        currentDescription.settings.useWideViewPort = true       // Omogućava prikazivanje preko cele širine


        // The read-more and read-less links only work with JavaScript enabled.
        currentDescription.settings.javaScriptEnabled = true
        currentDescription.settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        currentDescription.settings.cacheMode =
            WebSettings.LOAD_DEFAULT
        currentDescription.settings.javaScriptCanOpenWindowsAutomatically = true


        currentDescription.isVerticalScrollBarEnabled = true  // Omogućava vertikalni scroll
        currentDescription.settings.allowContentAccess = true
        currentDescription.settings.allowFileAccess = true
        currentDescription.settings.databaseEnabled = true
        currentDescription.settings.allowFileAccessFromFileURLs = true
        currentDescription.settings.allowUniversalAccessFromFileURLs = true
        currentDescription.settings.domStorageEnabled = true
        currentDescription.settings.loadsImagesAutomatically = true
        currentDescription.settings.setNeedInitialFocus(true)

        // The client must be set before loadDataWithBaseURL, so it sees the page's navigation.
        currentDescription.webViewClient = chatClient

        if (html != null) {
            // A null base URL and a null history URL are passed along with the inline HTML.
            currentDescription.loadDataWithBaseURL(
                null,
                html,
                "text/html",
                "UTF-8",
                null
            )
        }

        binding!!.apply {

            toolbar.title.text = translate(R.string.label_donate_funds)

            // RESOURCE caches only the decoded, transformed image on disk, not the original
            // download.
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

            Glide.with(requireContext()).load(donation?.image).apply(requestOptions)
                .into(image)

            shortDescription.text = donation?.shortDescription

            listOfDonators.text = translate(R.string.label_donation_list_of_donators)
            donatedFunds.text = translate(R.string.label_donated_funds)
            enterAmount.text = translate(R.string.label_donation_enter_the_amount)
            selectAmount.text = translate(R.string.label_donation_you_can_select_amount)

            // The donated sum is formatted by AmountFormatter, and the currency ISO code is added
            // after it.
            val digitDonated = donation?.let { AmountFormatter.formatAmount(it.donatedSum) }
            donated.text = "$digitDonated ${donation?.currencyIso}"
            input.setTitle(translate(R.string.label_donate))

            available.text = translate(R.string.label_donation_avaliable)
            anonymous.text = translate(R.string.label_donation_anonymous)

            // Each label comes from getMoneyStepLabel at that button's index, followed by the
            // currency code.
            button.text = "${getMoneyStepLabel(0)} ${donation?.currencyIso}"
            button1.text = "${getMoneyStepLabel(1)} ${donation?.currencyIso}"
            button2.text = "${getMoneyStepLabel(2)} ${donation?.currencyIso}"
            button3.text = "${getMoneyStepLabel(3)} ${donation?.currencyIso}"

        }

        // Amount edits are not acted on here; the input is read only when donate is tapped.
        binding!!.input.onAmountChanged = { _ -> }

        binding!!.toolbar.close.setOnClickListener {
            findNavController().navigateUp()
        }


        // A preset button writes its formatted label into the amount field, and the tap on donate
        // then uses that text.
        binding!!.button.setOnClickListener {
            binding!!.input.amountText = getMoneyStepLabel(0)

        }

        binding!!.button1.setOnClickListener {
            binding!!.input.amountText = getMoneyStepLabel(1)

        }

        binding!!.button2.setOnClickListener {
            binding!!.input.amountText = getMoneyStepLabel(2)

        }

        binding!!.button3.setOnClickListener {
            binding!!.input.amountText = getMoneyStepLabel(3)

        }

        // Acts only when DonateButton.toAction maps the click to the enabled action and the amount
        // text parses as a double. For example, "abc" or an empty field does nothing.
        binding!!.buttonDonate.onDonateClick = {
            if (be.evvaria.meridianbet.shared.ui.view.widget.donate.DonateButton.toAction(
                    it
                )!! == be.evvaria.meridianbet.shared.ui.view.widget.donate.DonateButton.ACTION_BTN_DONATE_ENABLED
            ) {
                if (binding!!.input.amountText.isNotEmpty() && binding!!.input.amountText.toDoubleOrNull() != null) {
                    // The parsed amount goes to userViewModel.selectMoneyButton, and then
                    // ReportActions is invoked with this fragment.
                    userViewModel.selectMoneyButton(binding!!.input.amountText.toDouble())
                    ReportActions(this, 10).invoke()
                }
            }
        }

        donationViewModel.showLoading.observe(viewLifecycleOwner) {
            setLoading(it)
        }

        // The emitted value is the payment URL. Receiving it marks the user as having donated and
        // opens that URL in the web view fragment.
        donationViewModel.payment.observe(viewLifecycleOwner) {
            hasDonated = true
            updateDonatorsVisibility()
            val action =
                DonationFragmentDirections.actionDonationFragmentToWebViewFragment(url = it)
            navigate(action)
        }

        // The donor flag from the view model is combined with hasDonated before the group is
        // shown.
        donationViewModel.hasDonators.observe(viewLifecycleOwner) {
            hasDonators = it
            updateDonatorsVisibility()
        }

        // Both handlers for unknownException are empty lambdas.
        BundleUtils.observe(this, userViewModel.unknownException, {}, {})
        // A refused donation (over the balance) shows the server's message.
        BundleUtils.observe(this, donationViewModel.loadingLiveData, {}, { handleError(it as? app.error.ErrorResult) })

    }


    /**
     * Uses the donation's predefined step at index when one exists, or else the default at that
     * index. For example, with predefined ["100"], index 0 gives "100" and index 2 gives
     * "2000.00", both formatted. A value that fails to parse is returned as the raw string. An
     * index above 3 with no predefined step there has no default entry.
     */
    private fun getMoneyStepLabel(index: Int): String {
        val predefinedMoneySteps = donation?.predefinedMoneySteps ?: listOf<String>()
        val value = if (predefinedMoneySteps.isNotEmpty() && index <= predefinedMoneySteps.size - 1) {
            predefinedMoneySteps[index]
        }
        else{
            defaultMoneySteps[index]
        }
        return try {
            AmountFormatter.formatAmount(value.toDouble())
        }
        catch (_:Exception){
            value
        }
    }

    /**
     * The group is visible only when both hasDonated and hasDonators are true, and is hidden in
     * every other case.
     */
    private fun updateDonatorsVisibility() {
        if (hasDonated && hasDonators) {
            ViewUtils.updateVisibility(binding!!.groupDonators, true)
        } else {
            ViewUtils.updateVisibility(binding!!.groupDonators, false)
        }
    }

    /**
     * A button counts as selected when its tag equals component. Selected buttons get white text
     * and all others the primary text color.
     */
    private fun selectMoneyButton(component: Any? = null) {
        moneyButtons.forEachIndexed { i, button ->
            button.isSelected = button.tag == component
            moneyButtons[i].setTextColor(requireContext().getColor(if (moneyButtons[i].isSelected) R.color.my_custom_white_color else R.color.primary_text_color))
        }
    }
}
