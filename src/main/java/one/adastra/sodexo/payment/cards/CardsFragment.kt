/*
 * Drives the payment-cards screen. It binds the card pager, the control list and two bottom
 * sheets, passes user actions and lifecycle events to the presenter, and draws whatever the
 * presenter sends back through the screen methods. Injection and helper creation happen in
 * onCreate, while view setup and the first presenter calls happen in onViewCreated, so the
 * lateinit fields are filled before the view callbacks read them. While resumed, the fragment
 * holds the preferred NFC payment role, listens for connectivity and registers a local broadcast
 * receiver for payment results; onPause gives up all three. Payment results, NFC settings results
 * and registration results each end in presenter calls that reload the cards or their errors.
 */
package one.adastra.sodexo.payment.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.databinding.FragmentPaymentCardsBinding
import app.payment.PaymentCardAdapter
import app.payment.PaymentCardControlAdapter
import app.payment.PaymentCardItem
import app.payment.PaymentCardsHandler
import app.payment.PaymentCardsPresenterFactory
import app.payment.PaymentCardsScreen
import app.welrotra.WelroTraAction
import app.welrotra.WelroTraActionHandler
import app.welrotra.WelroTraAdapter
import app.welrotra.WelroTraEmailHelper
import app.welrotra.WelroTraItems
import app.util.safeNavigate
import app.util.submitListSafely
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import rateapp.RateAppStore
import app.ui.BaseMvpFragment
import mvp.PresenterFactory
import app.registration.RegistrationContract
import app.registration.RegistrationResult
import one.adastra.sodexo.application.Application
import one.adastra.sodexo.payment.manager.service.ApduResult
import one.adastra.sodexo.payment.manager.service.PaymentResponseReceiver
import one.adastra.sodexo.views.LoadingView
import connectivity.ConnectivityHelper
import connectivity.ConnectivityListener
import payment.crypto.PaymentEventListener
import sodexo.mobile.R
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import app.logging.Logger
import modules.FragmentModule
import brivalix.NfcSettingsController
import qrcode.QrBitmapBuilder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Implements several callback interfaces so that this one object can be passed as listener to the
 * adapters, the NFC controller, the payment receiver, the connectivity helper and the email
 * helper.
 */
class CardsFragment :
    BaseMvpFragment<CardsPresenter, PaymentCardsScreen, FragmentPaymentCardsBinding>(),
    PaymentCardsScreen,
    ActivityResultCallback<NfcSettingsController.Parameters?>,
    PaymentCardsHandler,
    PaymentEventListener,
    ConnectivityListener,
    WelroTraActionHandler {

    /**
     * Created together with the fragment, but registered only between onResume and onPause, so
     * payment results can reach this fragment only while it is in the foreground.
     */
    private val statusReceiver = PaymentResponseReceiver(this)

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. Success switches the loading view back to content, and failure is
     * reported to the presenter as an empty card list.
     */
    private val registrationLauncher =
        registerForActivityResult(RegistrationContract()) { result: RegistrationResult ->
            when (result) {
                is RegistrationResult.Success -> showContent()
                RegistrationResult.Failure -> presenter.handleCardsEmpty()
            }
        }

    /**
     * These lateinit fields are assigned in onCreate or setUpBottomSheets; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var nfcAssistant: NfcSettingsController
    private lateinit var localBroadcastManager: LocalBroadcastManager
    private lateinit var connectivityHelper: ConnectivityHelper
    private lateinit var assistanceBottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var qrBottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var assistanceEmailHandler: WelroTraEmailHelper
    /**
     * Not assigned anywhere in this class, so it must be filled before onEvent handles a Loading
     * result.
     */
    lateinit var appReviewManager: RateAppStore

    /**
     * Expands the sheet only when it is hidden. takeIf yields null for any other state, so also
     * never runs, and a collapsed, dragging or already expanded sheet keeps its state.
     */
    private fun <T : View> BottomSheetBehavior<T>.expandIfCollapsed() {
        BottomSheetBehavior.STATE_EXPANDED.takeIf { this.state == BottomSheetBehavior.STATE_HIDDEN }
            ?.also {
                this.state = it
            }
    }

    private fun setUpBottomSheets() {

        // Both sheets start hidden and skip the collapsed state, so they move between hidden and
        // expanded; the back callback treats HIDDEN as closed.
        assistanceBottomSheetBehavior = binding
            .welroTraBottomSheet.root.let { BottomSheetBehavior.from(it) }
            .apply {
                isHideable = true
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_HIDDEN
            }

        qrBottomSheetBehavior = binding
            .paymentQrBottomSheet.root.let { BottomSheetBehavior.from(it) }
            .apply {
                isHideable = true
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_HIDDEN
            }
    }

    /**
     * Opens the card detail flow through the presenter, the same call that a NoAction pick makes
     * in onActionSelected.
     */
    private fun setUpAddCardClick() {
        binding.welroTraBottomSheet.sendButton.setOnClickListener {
            presenter.openCardDetail()
        }
    }

    /**
     * The control list gets its items later from showCards, while the assistance list is filled
     * once here from the fixed set built by WelroTraItems.
     */
    private fun setUpRecyclers() {
        binding.recyclerViewControls.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = PaymentCardControlAdapter(this@CardsFragment)
        }

        binding.welroTraBottomSheet.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = WelroTraAdapter(this@CardsFragment)

            adapter.submitListSafely(
                WelroTraItems(requireContext())
                    .items
            )
        }
    }

    private fun setUpViewPager() {
        val viewPager = binding.viewPagerPaymentCard

        viewPager.apply {
            // Removing the callback before adding it keeps a single registration per pager, even
            // if this setup runs twice on the same view.
            unregisterOnPageChangeCallback(pageChangeCallback)
            adapter = PaymentCardAdapter()

            // The empty configure block leaves every tab without text or icon, so the tabs act
            // only as a page indicator.
            TabLayoutMediator(binding.tabLayoutPaymentCard, viewPager) { _, _ ->
            }.attach()

            // Keeps two pages on each side attached, so neighbouring cards are already laid out
            // when they peek in.
            offscreenPageLimit = 2
            // Shifts each page toward the centre in proportion to its offset. Example: with a page
            // 1000 px wide and a 16 px dimension, the page at position 1 moves by -(32 + 1000) *
            // 0.06 ≈ -61.9 px, and the page at position 0 does not move.
            setPageTransformer { page, position ->
                page.translationX = position * -(2 * resources.getDimension(R.dimen.space_16dp) + page.width) * 0.06f
            }

            registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    /**
     * Initialised with the fragment, before onViewCreated, so it already exists when
     * setUpViewPager registers it. Each page change tells the presenter which card index is now
     * selected.
     */
    private val pageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                presenter.selectCard(position)
            }
        }

    /**
     * Asks the NFC controller for the current setup problems and passes them to the presenter. It
     * is called on view creation, on resume and after a settings result, so the errors follow
     * changes made outside the app.
     */
    private fun submitNfcCards() = presenter.setErrors(nfcAssistant.checkIssues())

    /**
     * Used only when the settings screen could not be opened, so the toast tells the user which
     * setting to change by hand.
     */
    private fun showNfcSettingsMessage(
        message: NfcSettingsController.SettingsAction,
    ) {
        val text = when (message) {
            NfcSettingsController.SettingsAction.NFC_SETTINGS -> getString(R.string.payment_settings_message_turn_nfc_on)
            NfcSettingsController.SettingsAction.NFC_PAYMENT_SETTINGS -> getString(R.string.payment_settings_message_allow_foreground_payment)
        }
        Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
    }

    /**
     * Confirming deletes the given card through the presenter; the negative button only closes the
     * dialog.
     */
    private fun showUnblockDialog(card: PaymentCardItem) {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.payment_cards_unblock_dialog_title)
            .setMessage(R.string.payment_cards_unblock_dialog_message)
            .setPositiveButton(R.string.payment_cards_unblock_dialog_cta_positive) { _, _ ->
                presenter.deleteCard(card)
            }
            .setNegativeButton(R.string.payment_cards_unblock_dialog_cta_negative, null)
            .show()
    }

    /**
     * Shows the raw throwable message; a throwable without a message prints the text null after
     * the prefix.
     */
    private fun showUnexpectedError(e: Throwable) {
        Toast.makeText(requireContext(), "Unexpected error: ${e.message}", Toast.LENGTH_LONG).show()
    }

    private fun showStatusUnknownDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.payment_cards_status_unknown_dialog_title)
            .setMessage(R.string.payment_cards_status_unknown_dialog_message)
            .setNegativeButton(R.string.payment_cards_status_unknown_dialog_cta_negative, null)
            .show()
    }

    /**
     * Confirming forces a refresh with refresh = true, unlike the plain refreshCards calls
     * elsewhere.
     */
    private fun showZeroTokensDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.payment_cards_zero_tokens_title)
            .setMessage(R.string.payment_cards_zero_tokens_message)
            .setPositiveButton(R.string.payment_cards_zero_tokens_cta_positive) { _, _ ->
                presenter.refreshCards(refresh = true)
            }
            .setNegativeButton(R.string.payment_cards_zero_tokens_cta_negative, null)
            .show()
    }

    /**
     * These three helpers map screen states onto the single loading view, so loading, error and
     * content replace one another.
     */
    private fun showLoading() {
        binding.fragmentLoadingView.state = LoadingView.State.LOADING
    }

    private fun showError() {
        binding.fragmentLoadingView.state = LoadingView.State.ERROR
    }

    private fun showContent() {
        binding.fragmentLoadingView.state = LoadingView.State.NORMAL
    }

    /**
     * Opens the assistance sheet; expandIfCollapsed expands it only from the hidden state.
     */
    private fun collapseAssistance() {
        assistanceBottomSheetBehavior.expandIfCollapsed()
    }

    /**
     * The positive button asks the presenter to replace the expired card.
     */
    private fun showExpiredDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.payment_cards_expired_dialog_title)
            .setMessage(R.string.payment_cards_expired_dialog_message)
            .setNegativeButton(R.string.payment_cards_expired_dialog_cta_negative, null)
            .setPositiveButton(R.string.payment_cards_expired_dialog_cta_positive) { _, _ ->
                presenter.replaceCard()
            }
            .show()
    }

    private fun showInactiveDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.payment_cards_inactive_dialog_title)
            .setMessage(R.string.payment_cards_inactive_dialog_message)
            .setNegativeButton(R.string.payment_cards_inactive_dialog_cta_negative, null)
            .show()
    }

    override fun showCards(
        controls: List<CardControl>,
    ) {
        binding
            .recyclerViewControls
            .adapter
            .submitListSafely(controls)
    }

    /**
     * Tabs show only when there are two or more cards. For example, 1 card gives GONE and 3 cards
     * give VISIBLE.
     */
    override fun showPaymentCards(
        cards: List<PaymentCardItem>,
    ) {
        binding.tabLayoutPaymentCard.visibility = when {
            (cards.size > 1) -> View.VISIBLE
            else -> View.GONE
        }
        binding.viewPagerPaymentCard.adapter.submitListSafely(cards)
    }

    /**
     * Updates the presenter's payment flag and the NFC controller's preferred-service setting
     * together, so the two stay in step; onResume passes true and onPause passes false.
     */
    override fun setNfcActive(active: Boolean) {
        presenter.setPaymentEnabled(active)
        nfcAssistant.setPreferredPaymentService(active)
    }

    /**
     * Done is ignored, Empty offers a forced refresh and Error shows the message. Loading first
     * starts a card refresh, then shows the success toast and asks for an app review.
     */
    override fun onEvent(status: ApduResult) {
        when (status) {
            ApduResult.Done -> Unit
            ApduResult.Empty -> showZeroTokensDialog()
            is ApduResult.Error -> showUnexpectedError(status.throwable)
            ApduResult.Loading -> presenter.refreshCards().also {
                Toast.makeText(requireContext(), R.string.payment_nfc_tapping_success_toast, Toast.LENGTH_LONG).show()
                appReviewManager.requestReview(requireActivity())
            }
        }
    }

    override fun onActivityResult(
        result: NfcSettingsController.Parameters?,
    ) {
        // A null result skips the message, but the NFC issues are checked again in every case,
        // because the user may have changed settings while away.
        if (result?.settingsActivityNotAvailable == true) {
            result.requestedAction?.also(::showNfcSettingsMessage)
        }

        submitNfcCards()
    }

    /**
     * Maps each control to a presenter call, a settings screen, navigation or a dialog; any action
     * not listed falls to else and does nothing.
     */
    override fun onControlClicked(
        action: CardAction,
    ) {
        when (action) {
            CardAction.ConfirmAction -> presenter.deleteSelectedCard()
            // hideProgress launches the registration screen, whose result arrives in
            // registrationLauncher.
            CardAction.DismissDialogAction -> hideProgress()
            CardAction.CancelAction -> collapseAssistance()
            // The controller was given this fragment as its result callback, so these screens can
            // report back through onActivityResult.
            CardAction.OpenCardListAction -> nfcAssistant.launchScreen(NfcSettingsController.SettingsAction.NFC_PAYMENT_SETTINGS)
            CardAction.ShowHelpAction -> nfcAssistant.launchScreen(NfcSettingsController.SettingsAction.NFC_SETTINGS)
            CardAction.BackAction -> presenter.loadQrCode()
            CardAction.RefreshAction -> findNavController()
                .safeNavigate(CardsNavigationActions.tutorialAction())
            CardAction.RetryAction -> presenter.removeSelectedCard()
            is CardAction.ShowUnblockCardDialog -> showUnblockDialog(action.card)
            is CardAction.ShowExpirationCardDialog -> showExpiredDialog()
            CardAction.ContactSupportAction -> showInactiveDialog()
            CardAction.AddCardAction -> showZeroTokensDialog()
            CardAction.ReloadCardAction -> showStatusUnknownDialog()
            else -> Unit
        }
    }

    /**
     * Hides the assistance sheet before handing the card to the email helper.
     */
    override fun updateCard(
        card: PaymentCardItem,
    ) {
        assistanceBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        assistanceEmailHandler.sendEmail(card)
    }

    /**
     * Only the three listed states change the view. An error is logged before the error view
     * shows, and any other state is ignored.
     */
    override fun showCardAction(
        state: CardState,
    ) {
        when (state) {
            CardState.LoadingState -> showLoading()
            CardState.ContentState -> showContent()
            is CardState.ErrorState -> {
                Logger.forest.error(state.throwable)
                showError()
            }
            else -> Unit
        }
    }

    /**
     * Draws the token as a square QR bitmap sized from the image's measured height, then opens the
     * QR sheet and refreshes the cards. Example: a height of 800 px gives 800 / 4 - 40 = 160, so
     * the bitmap is 160 x 160. Level L adds the least redundancy, so the code has the fewest
     * modules for a given token.
     */
    override fun showQrCode(
        qrTokenBase64: String,
    ) = binding
        .paymentQrBottomSheet.qrImage.let { imageView ->

            val dimensions = imageView.measuredHeight / 4 - 40

            QrBitmapBuilder
                .from(qrTokenBase64)
                .withErrorCorrection(ErrorCorrectionLevel.L)
                .withSize(dimensions, dimensions)
                .bitmap()
                .also(imageView::setImageBitmap)

            qrBottomSheetBehavior.expandIfCollapsed()
            presenter.refreshCards()
        }

    /**
     * An empty card state leaves the screen by popping the back stack.
     */
    override fun showEmpty() {
        findNavController().popBackStack()
    }

    /**
     * Confirming the deletion dialog calls replaceCard, the same presenter call as the
     * expired-card dialog.
     */
    override fun showCardDetails(card: PaymentCardItem) {
        AlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.payment_cards_deletion_dialog_title))
            .setMessage(R.string.payment_cards_deletion_dialog_message)
            .setNegativeButton(getString(R.string.payment_cards_deletion_dialog_negative), null)
            .setPositiveButton(R.string.payment_cards_deletion_dialog_positive) { _, _ ->
                presenter.replaceCard()
            }
            .show()
    }

    override fun showAddCardScreen() {
        Toast.makeText(requireContext(), R.string.payment_cards_deletion_confirmation, Toast.LENGTH_LONG).show()
    }

    /**
     * Starts registration with no input; the result is handled by the launcher callback declared
     * above.
     */
    override fun hideProgress() {
        registrationLauncher
            .launch(Unit)
    }

    /**
     * Gives the base class the generated inflate function that creates the binding used
     * throughout.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPaymentCardsBinding =
        FragmentPaymentCardsBinding::inflate

    /**
     * Its only button pops back out of this screen.
     */
    override fun showNoNfcDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.payment_registration_no_nfc_dialog_title)
            .setMessage(R.string.payment_registration_no_nfc_dialog_message)
            .setNegativeButton(R.string.payment_registration_no_nfc_dialog_cta) { _, _ ->
                findNavController().popBackStack()
            }
            .show()
    }

    /**
     * Returns a new factory on each call; savedInstanceState is not used.
     */
    override fun createPresenter(
        savedInstanceState: Bundle?,
    ): PresenterFactory<CardsPresenter> = PaymentCardsPresenterFactory()

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        // Injection runs right after super.onCreate, so members set by the injector are ready
        // before the rest of this method and the later callbacks run.
        Application
            .fromContext(context)
            .component
            .fragmentInjector(FragmentModule(this))
            .injectCards(this)

        // The helpers are created here, before the view exists, because onViewCreated and onResume
        // both use them.
        nfcAssistant = NfcSettingsController(this, this)
        localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        connectivityHelper = ConnectivityHelper(requireContext(), this)

        assistanceEmailHandler = WelroTraEmailHelper(this)
        // Back closes an open bottom sheet first, otherwise leaves the screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            owner = this,
            onBackPressed = {
                when {
                    // The assistance sheet is checked before the QR sheet, so with both open the
                    // first back press closes only the assistance sheet.
                    assistanceBottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN -> {
                        assistanceBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                    else -> {
                        when {
                            qrBottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN -> {
                                qrBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                            }
                            else -> findNavController().popBackStack()
                        }
                    }
                }
            }
        )
    }

    /**
     * Gives up what onResume acquired: connectivity updates, the preferred payment role and the
     * result receiver, so no payment result is handled while paused.
     */
    override fun onPause() {
        super.onPause()
        connectivityHelper.stop()
        setNfcActive(false)
        localBroadcastManager.unregisterReceiver(statusReceiver)
    }

    /**
     * Checks NFC issues again first, then starts connectivity and claims payment. The receiver is
     * registered last, so results arrive only after payment is enabled.
     */
    override fun onResume() {
        super.onResume()
        submitNfcCards()
        connectivityHelper.start()
        setNfcActive(true)
        localBroadcastManager.registerReceiver(statusReceiver, PaymentResponseReceiver.intentFilter())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The views are set up before the presenter starts, so adapters and sheets are ready for
        // any screen method the presenter calls.
        setUpBottomSheets()
        setUpViewPager()
        setUpRecyclers()
        setUpAddCardClick()

        submitNfcCards()

        // Observation begins before the first load is requested.
        presenter.observeStates()
        presenter.loadCards()
    }

    /**
     * When missingAll is true, the generic message is shown; when it is false, the message names
     * the companies, joined with joinToString's default separator. Example: ["A", "B"] becomes "A,
     * B". The negative button leaves the screen and the positive button navigates away.
     */
    override fun showErrorMessages(
        companyNames: List<String>,
        missingAll: Boolean,
    ) {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.payment_cards_missing_mobile_dialog_title)
            .setMessage(
                when (missingAll) {
                    true -> {
                        getString(R.string.payment_cards_missing_mobile_dialog_message_single)
                    }
                    false -> getString(
                        R.string.payment_cards_missing_mobile_dialog_message_multiple,
                        companyNames.joinToString()
                    )
                }
            )
            .setNegativeButton(R.string.payment_cards_missing_mobile_dialog_cta_negative) { _, _ ->
                findNavController()
                    .popBackStack()
            }
            .setPositiveButton(R.string.payment_cards_missing_mobile_dialog_cta_positive) { _, _ ->
                findNavController()
                    .navigate(CardsNavigationActions.bottomNavAction())
            }
            .show()
    }

    /**
     * Shows the unblock confirmation message as a long toast.
     */
    override fun hideRefresh() {
        Toast.makeText(requireContext(), R.string.payment_cards_unblock_snackbar_message, Toast.LENGTH_LONG).show()
    }

    /**
     * Asks the presenter for a plain refresh without the forced flag.
     */
    override fun refreshPresenter() {
        presenter.apply {
            refreshCards()
        }
    }

    override fun onActionSelected(
        action: WelroTraAction,
    ) {
        // Only NoAction does anything, opening the card detail as the send button does; every
        // other action is ignored here.
        if (action == WelroTraAction.NoAction) {
            presenter.openCardDetail()
        }
    }

    companion object {}
}
