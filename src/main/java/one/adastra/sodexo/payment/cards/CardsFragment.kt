package one.adastra.sodexo.payment.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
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
import broadcast.LocalBroadcaster
import callback.Callback
import review.AppReviewManager
import app.ui.BaseMvpFragment
import mvp.PresenterFactory
import registration.RegistrationContract
import registration.RegistrationResult
import one.adastra.sodexo.application.Application
import one.adastra.sodexo.payment.manager.service.ApduResult
import one.adastra.sodexo.payment.manager.service.PaymentResponseReceiver
import one.adastra.sodexo.views.LoadingView
import connectivity.ConnectivityHelper
import connectivity.ConnectivityListener
import payment.crypto.PaymentEventListener
import sodexo.mobile.R
import encoding.ErrorLevel
import app.logging.Logger
import card.enrollment.CardsFragmentModule
import nfc.NfcAssistant
import qrcode.QrBitmapBuilder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator

class CardsFragment :
    BaseMvpFragment<CardsPresenter, PaymentCardsScreen, FragmentPaymentCardsBinding>(),
    PaymentCardsScreen,
    Callback<NfcAssistant.Result>,
    PaymentCardsHandler,
    PaymentEventListener,
    ConnectivityListener,
    WelroTraActionHandler {

    private val statusReceiver = PaymentResponseReceiver(this)

    private val registrationLauncher =
        registerForActivityResult(RegistrationContract()) { result: RegistrationResult ->
            when (result) {
                is RegistrationResult.Success -> showContent()
                RegistrationResult.Cancelled -> presenter.handleCardsEmpty()
            }
        }

    private lateinit var nfcAssistant: NfcAssistant
    private lateinit var localBroadcastManager: LocalBroadcaster
    private lateinit var connectivityHelper: ConnectivityHelper
    private lateinit var assistanceBottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var qrBottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var assistanceEmailHandler: WelroTraEmailHelper
    lateinit var appReviewManager: AppReviewManager

    private fun <T : View> BottomSheetBehavior<T>.expandIfCollapsed() {
        BottomSheetBehavior.STATE_EXPANDED.takeIf { this.u0() == BottomSheetBehavior.STATE_HIDDEN }
            ?.also {
                this.W0(it)
            }
    }

    private fun setUpBottomSheets() {

        assistanceBottomSheetBehavior = binding
            .welroTraBottomSheet.bottomSheetLayout.let(BottomSheetBehavior::from)
            .apply {
                O0(true)
                V0(true)
                W0(BottomSheetBehavior.STATE_HIDDEN)
            }

        qrBottomSheetBehavior = binding
            .paymentQrBottomSheet.bottomSheetLayout.let(BottomSheetBehavior::from)
            .apply {
                O0(true)
                V0(true)
                W0(BottomSheetBehavior.STATE_HIDDEN)
            }
    }

    private fun setUpAddCardClick() {
        binding.welroTraBottomSheet.addCardButton.setOnClickListener {
            presenter.openCardDetail()
        }
    }

    private fun setUpRecyclers() {
        binding.recyclerViewControls.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = PaymentCardControlAdapter(this@CardsFragment)
        }

        binding.welroTraBottomSheet.recyclerAssistance.apply {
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
            n(pageChangeCallback)
            adapter = PaymentCardAdapter()

            TabLayoutMediator(binding.tabLayoutPaymentCard, viewPager) { _, _ ->
            }.a()

            offscreenPageLimit = 2
            setPageTransformer { page, position ->
                page.translationX = position * -(2 * resources.getDimension(R.dimen.space_16dp) + page.width) * 0.06f
            }

            g(pageChangeCallback)
        }
    }

    private val pageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun c(position: Int) {
                presenter.selectCard(position)
            }
        }

    private fun submitNfcCards() = presenter.setErrors(nfcAssistant.errors())

    private fun showNfcSettingsMessage(
        message: NfcAssistant.Message,
    ) {
        val text = when (message) {
            NfcAssistant.Message.NFC_SETTINGS -> getString(R.string.payment_settings_message_turn_nfc_on)
            NfcAssistant.Message.NFC_PAYMENT_SETTINGS -> getString(R.string.payment_settings_message_allow_foreground_payment)
        }
        Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
    }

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

    private fun showZeroTokensDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.payment_cards_zero_tokens_title)
            .setMessage(R.string.payment_cards_zero_tokens_message)
            .setPositiveButton(R.string.payment_cards_zero_tokens_cta_positive) { _, _ ->
                presenter.refreshCards(sync = true)
            }
            .setNegativeButton(R.string.payment_cards_zero_tokens_cta_negative, null)
            .show()
    }

    private fun showLoading() {
        binding.fragmentLoadingView.state = LoadingView.State.LOADING
    }

    private fun showError() {
        binding.fragmentLoadingView.state = LoadingView.State.ERROR
    }

    private fun showContent() {
        binding.fragmentLoadingView.state = LoadingView.State.NORMAL
    }

    private fun collapseAssistance() {
        assistanceBottomSheetBehavior.expandIfCollapsed()
    }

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
    ) = binding
        .recyclerViewControls
        .adapter
        .submitListSafely(controls)

    override fun showPaymentCards(
        cards: List<PaymentCardItem>,
    ) {
        binding.tabLayoutPaymentCard.visibility = when {
            (cards.size > 1) -> View.VISIBLE
            else -> View.GONE
        }
        binding.viewPagerPaymentCard.adapter.submitListSafely(cards)
    }

    override fun setNfcActive(active: Boolean) {
        presenter.setPaymentEnabled(active)
        nfcAssistant.setActive(active)
    }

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

    override fun onNfcResult(
        result: NfcAssistant.Result,
    ) {
        if (result.shouldNotify) {
            result.message?.also(::showNfcSettingsMessage)
        }

        submitNfcCards()
    }

    override fun onControlClicked(
        action: CardAction?,
    ) {
        when (action) {
            CardAction.ConfirmAction -> presenter.deleteSelectedCard()
            CardAction.DismissDialogAction -> hideProgress()
            CardAction.CancelAction -> collapseAssistance()
            CardAction.OpenCardListAction -> nfcAssistant.openSettings(NfcAssistant.Message.NFC_PAYMENT_SETTINGS)
            CardAction.ShowHelpAction -> nfcAssistant.openSettings(NfcAssistant.Message.NFC_SETTINGS)
            CardAction.BackAction -> presenter.loadQrCode()
            CardAction.RefreshAction -> findNavController()
                .safeNavigate(CardsNavigationActions.actionToRefresh())
            CardAction.RetryAction -> presenter.removeSelectedCard()
            is CardAction.ShowUnblockCardDialog -> showUnblockDialog(action.card)
            is CardAction.ShowExpirationCardDialog -> showExpiredDialog()
            CardAction.ContactSupportAction -> showInactiveDialog()
            CardAction.AddCardAction -> showZeroTokensDialog()
            CardAction.ReloadCardAction -> showStatusUnknownDialog()
            else -> Unit
        }
    }

    override fun updateCard(
        card: PaymentCardItem,
    ) {
        assistanceBottomSheetBehavior.W0(BottomSheetBehavior.STATE_HIDDEN)
        assistanceEmailHandler.sendEmail(card)
    }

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

    override fun showQrCode(
        qrTokenBase64: String,
    ) = binding
        .paymentQrBottomSheet.ivQrCode.let { imageView ->

            val dimensions = imageView.measuredHeight / 4 - 40

            QrBitmapBuilder
                .from(qrTokenBase64)
                .withErrorCorrection(ErrorLevel.L)
                .withSize(dimensions, dimensions)
                .bitmap()
                .also(imageView::setImageBitmap)

            qrBottomSheetBehavior.expandIfCollapsed()
            presenter.refreshCards()
        }

    override fun showEmpty() {
        findNavController().a0()
    }

    override fun showCardDetails(card: PaymentCardItem) {
        AlertDialogBuilder(requireContext())
            .setTitleText(getString(R.string.payment_cards_deletion_dialog_title))
            .setMessage(R.string.payment_cards_deletion_dialog_message)
            .setNegativeButtonText(getString(R.string.payment_cards_deletion_dialog_negative), null)
            .setPositiveButton(R.string.payment_cards_deletion_dialog_positive) { _, _ ->
                presenter.replaceCard()
            }
            .show()
    }

    override fun showAddCardScreen() {
        Toast.makeText(requireContext(), R.string.payment_cards_deletion_confirmation, Toast.LENGTH_LONG).show()
    }

    override fun hideProgress() {
        registrationLauncher
            .launch(Unit)
    }

    override fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPaymentCardsBinding =
        FragmentPaymentCardsBinding::inflate

    override fun showNoNfcDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.payment_registration_no_nfc_dialog_title)
            .setMessage(R.string.payment_registration_no_nfc_dialog_message)
            .setNegativeButton(R.string.payment_registration_no_nfc_dialog_cta) { _, _ ->
                findNavController().a0()
            }
            .show()
    }

    override fun createPresenter(
        savedInstanceState: Bundle?,
    ): PresenterFactory<CardsPresenter> = PaymentCardsPresenterFactory()

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        Application
            .fromContext(context)
            .component
            .plus(CardsFragmentModule(this))
            .inject(this)

        nfcAssistant = NfcAssistant(this, this)
        localBroadcastManager = LocalBroadcaster.getInstance(requireContext())
        connectivityHelper = ConnectivityHelper(requireContext(), this)

        assistanceEmailHandler = WelroTraEmailHelper(this)
        // Back closes an open bottom sheet first, otherwise leaves the screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            owner = this,
            onBackPressed = {
                when {
                    assistanceBottomSheetBehavior.u0() != BottomSheetBehavior.STATE_HIDDEN -> {
                        assistanceBottomSheetBehavior.W0(BottomSheetBehavior.STATE_HIDDEN)
                    }
                    else -> {
                        when {
                            qrBottomSheetBehavior.u0() != BottomSheetBehavior.STATE_HIDDEN -> {
                                qrBottomSheetBehavior.W0(BottomSheetBehavior.STATE_HIDDEN)
                            }
                            else -> findNavController().a0()
                        }
                    }
                }
            }
        )
    }

    override fun onPause() {
        super.onPause()
        connectivityHelper.stop()
        setNfcActive(false)
        localBroadcastManager.unregisterReceiver(statusReceiver)
    }

    override fun onResume() {
        super.onResume()
        submitNfcCards()
        connectivityHelper.start()
        setNfcActive(true)
        localBroadcastManager.registerReceiver(statusReceiver, PaymentResponseReceiver.intentFilter())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpBottomSheets()
        setUpViewPager()
        setUpRecyclers()
        setUpAddCardClick()

        submitNfcCards()

        presenter.observeStates()
        presenter.loadCards()
    }

    override fun showErrorMessages(
        companyNames: List<String>,
        missingAll: Boolean,
    ) {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.payment_cards_missing_mobile_dialog_title)
            .setMessageText(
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
                    .a0()
            }
            .setPositiveButton(R.string.payment_cards_missing_mobile_dialog_cta_positive) { _, _ ->
                findNavController()
                    .navigate(CardsNavigationActions.actionToMissingMobile())
            }
            .show()
    }

    override fun hideRefresh() {
        Toast.makeText(requireContext(), R.string.payment_cards_unblock_snackbar_message, Toast.LENGTH_LONG).show()
    }

    override fun refreshPresenter() {
        presenter.apply {
            refreshCards()
        }
    }

    override fun onActionSelected(
        action: WelroTraAction?,
    ) {
        if (action == WelroTraAction.NoAction) {
            presenter.openCardDetail()
        }
    }

    companion object {}
}
