/*
 * Shows one card's details and actions, and runs the flow for linking a bank card to its account.
 * The fragment is the view for CardTopUpPresenter: it sends clicks and fragment results to the
 * presenter, and the presenter calls back to toggle buttons, show dialogs and snackbars, or drive
 * the loading view. The account travels in the fragment arguments under "ACCOUNT_INFO" and is read
 * there each time it is needed. When showAccount is called, the new account is stored in the
 * arguments and the screen is bound again. Adding a card goes from a terms dialog to the
 * payment-card screen, then to a countdown dialog, whose result makes the presenter reload the
 * account.
 */
package app.card.addcard

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import app.ui.BaseMvpFragment
import app.ui.getParcelableExtra
import app.card.AddCardDirections
import app.error.Card
import app.error.ScreenArgs
import mvp.PresenterFactory
import app.util.CardTextFormatter
import app.util.isNotBlank
import app.util.openUrl
import app.util.safeNavigate
import account.Account
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import app.databinding.DialogAddBankCardBinding
import app.databinding.CardDetailBinding as FragmentCardDetailNewBinding
import one.adastra.sodexo.views.LoadingView
import sodexo.mobile.R

/**
 * The view methods only switch visibility or states on the binding; which combination is shown is
 * decided by the presenter.
 */
class CardDetailFragment : BaseMvpFragment<CardTopUpPresenter, CardTopUpView, FragmentCardDetailNewBinding>(), CardTopUpView {

    // Consumed on first read: the flag is removed from the arguments afterwards.
    private val addCardFlag: Boolean by lazy {
        val addCard = arguments?.getBoolean("ADD_CARD")
        // Fragment arguments are kept when the fragment is recreated, so removing the key makes a
        // recreated instance read false and not restart the add-card flow.
        arguments?.remove("ADD_CARD")
        addCard ?: false
    }

    /**
     * The listeners are kept as fields so each registration passes the same instance.
     */
    private val countdownListener = FragmentResultListener { requestKey, result ->
        onCountdownResult(requestKey, result)
    }

    private val cardAddedListener = FragmentResultListener { requestKey, result ->
        onCardAddedResult(requestKey, result)
    }

    private fun onCountdownResult(requestKey: String, result: Bundle) {
        presenter.reloadAccount()
    }

    private fun onCardAddedResult(requestKey: String, result: Bundle) {
        // Bundle.getBoolean returns false when the key is absent, so a result without the flag
        // counts as not added.
        presenter.handleAddCardResult(result.getBoolean("key_result_card_added"))
    }

    override fun showAddCardSuccess() {
        // The countdown dialog reports back under "result_countdown", which
        // registerResultListeners routes to presenter.reloadAccount.
        findNavController().safeNavigate(AddCardDirections.openCountdownDialog())
    }

    override fun navigateToAddCard() {
        val binding = DialogAddBankCardBinding.inflate(LayoutInflater.from(requireContext()))

        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .setBackground(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.transparent)))
            .show()

        // The when is used as an expression over the enum, so it must cover every account type; a
        // new type will not compile until it is given a message here.
        val messageRes = when (getAccount().accountType) {
            Account.AccountType.GASTRO -> R.string.account_add_bank_card_message_gpc
            Account.AccountType.FREE_TIME, Account.AccountType.CAFETERIA, Account.AccountType.FLEXI -> R.string.account_add_bank_card_message_fpc
        }

        binding.textMessage.text = getString(messageRes)
        binding.textCheckText.text = CardTextFormatter.toSpanned(getString(R.string.account_add_bank_card_terms))
        binding.textCheckText.context?.let {
            binding.textCheckText.setLinkTextColor(ContextCompat.getColor(it, R.color.blueDark))
        }
        // Without LinkMovementMethod, the link spans built by CardTextFormatter would be drawn but
        // could not be clicked.
        binding.textCheckText.movementMethod = LinkMovementMethod.getInstance()
        binding.textCheckText.setOnClickListener { presenter.openAccount() }
        // The add button follows the terms checkbox, so the user can only continue after ticking
        // it.
        binding.checkTerms.setOnCheckedChangeListener { _, isChecked ->
            binding.buttonAddCard.isEnabled = isChecked
        }
        binding.buttonAddCard.setOnClickListener {
            // The dialog is closed before navigating so it does not stay over the next screen.
            dialog.dismiss()
            navigateToAddPaymentCard()
        }
        binding.buttonDismiss.setOnClickListener { dialog.dismiss() }
    }

    private fun navigateToAddPaymentCard() {
        val cardData = presenter.buildAddCardParams()
        // A null account name is passed on as an empty string; the full params object is passed as
        // well.
        findNavController().safeNavigate(AddCardDirections.openAddPaymentCard(cardData.accountName.orEmpty(), cardData))
    }

    override fun showCardDetails(titleRes: Int, cardNumberEnding: String?, validity: String, card: Card) {
        binding.cardDetail.apply {
            cardTitleText.text = getString(titleRes)
            cardNumberText.text = getString(R.string.card_masked_number, cardNumberEnding)
            expirationDateText.text = getString(R.string.card_details_expiration, validity)
            activeText.text = card.getStatusText()
            // Any earlier drawable is cleared first, because this method can run again on the same
            // views; only an inactive card then gets the red circle.
            activeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            if (!card.isActive) {
                activeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.button_circle_red, 0)
            }
        }
    }

    override fun showPhoneNumber(phoneNumber: String?) {
        binding.cardDetail.payRestCardNumberText.text = phoneNumber
        // The phone number works as the sign that a card is linked. With a blank or null number,
        // the number and remove button are hidden and the add button is shown; with "123", it is
        // the other way round.
        binding.cardDetail.payRestCardNumberText.visibility = if (phoneNumber.isNotBlank()) View.VISIBLE else View.GONE
        binding.cardDetail.removeCardButton.visibility = if (phoneNumber.isNotBlank()) View.VISIBLE else View.GONE
        // Add and remove are always opposite, because add is worked out from remove's visibility
        // that was just set.
        binding.cardDetail.addCardButton.visibility = if (binding.cardDetail.removeCardButton.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun bindClickListeners() {
        binding.cardActions.apply {
            changePinButton.setOnClickListener { onChangePinClicked(it) }
            blockCardButton.setOnClickListener { onBlockCardClicked(it) }
            unblockCardButton.setOnClickListener { onUnblockCardClicked(it) }
            requestNewButton.setOnClickListener { onRequestNewCardClicked(it) }
        }
        binding.cardDetail.apply {
            addCardButton.setOnClickListener { onAddBankCardClicked(it) }
            removeCardButton.setOnClickListener { onRemoveCardClicked(it) }
        }
    }

    private fun registerResultListeners() {
        // Both keys are listened for on the activity's fragment manager, because the dialogs set
        // their results there. Tying them to viewLifecycleOwner drops them when the view is
        // destroyed, and registering a key again replaces the earlier listener.
        requireActivity().supportFragmentManager.setFragmentResultListener("key_result_card_added", viewLifecycleOwner, cardAddedListener)
        requireActivity().supportFragmentManager.setFragmentResultListener("result_countdown", viewLifecycleOwner, countdownListener)
    }

    private fun onRemoveCardClicked(view: View) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.account_remove_bank_card)
            .setMessage(R.string.account_remove_bank_card_message)
            .setPositiveButton(R.string.account_remove_bank_card_remove_label) { _, _ -> presenter.onRemoveTopUpCard() }
            .setNegativeButton(R.string.account_remove_bank_card_cancel_label) { _, _ -> }
            .show()
    }

    private fun onAddBankCardClicked(view: View) {
        navigateToAddCard()
    }

    override fun showToast(messageRes: Int) {
        showMessage(getString(messageRes))
    }

    private fun onChangePinClicked(view: View) {
        // The presenter method runs only if the user confirms with yes; the no button just closes
        // the dialog.
        showConfirmDialog(R.string.card_change_PIN_title, R.string.card_change_PIN, presenter::changePin)
    }

    private fun onBlockCardClicked(view: View) {
        showConfirmDialog(R.string.card_block_title, R.string.card_block, presenter::blockCard)
    }

    private fun onUnblockCardClicked(view: View) {
        showConfirmDialog(R.string.card_activate_title, R.string.card_activate, presenter::activateCard)
    }

    private fun onRequestNewCardClicked(view: View) {
        showConfirmDialog(R.string.card_ask_for_new_title, R.string.card_ask_for_new, presenter::askForNewCard)
    }

    private fun showConfirmDialog(titleRes: Int, messageRes: Int, action: () -> Unit) {
        // When the fragment is not attached there is no context, and the dialog is skipped.
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(R.string.yes) { _, _ -> action() }
                .setNegativeButton(R.string.no) { _, _ -> }
                .show()
        }
    }

    override fun hideLoading() {
        binding.loadingView.setState(LoadingView.State.NORMAL)
    }

    override fun showActivatedActions() {
        binding.cardActions.blockCardButton.visibility = View.VISIBLE
    }

    override fun hideActivatedActions() {
        binding.cardActions.blockCardButton.visibility = View.GONE
    }

    override fun enableCardActions() {
        binding.cardActions.changePinButton.visibility = View.VISIBLE
    }

    override fun disableCardActions() {
        binding.cardActions.changePinButton.visibility = View.GONE
    }

    override fun showBlockedTemporarilyState() {
        binding.cardActions.unblockCardButton.visibility = View.VISIBLE
    }

    override fun hideBlockedState() {
        binding.cardActions.unblockCardButton.visibility = View.GONE
    }

    override fun showErrorDialog(titleRes: Int, messageRes: Int, action: () -> Unit) {
        // Retry runs the given action again; back only closes the dialog.
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(R.string.retry) { _, _ -> action() }
                .setNegativeButton(R.string.back) { _, _ -> }
                .show()
        }
    }

    override fun showErrorMessage(messageRes: Int) {
        showMessage(getString(messageRes))
    }

    override fun showMessage(feedback: String) {
        context?.let { context ->
            val snackbar = Snackbar.make(binding.constraintRoot, feedback, Snackbar.LENGTH_LONG)
            // The text colour is set by finding the Material snackbar's own text view by its id.
            snackbar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(ContextCompat.getColor(context, R.color.white))
            snackbar.show()
        }
    }

    override fun showLoading() {
        binding.loadingView.setState(LoadingView.State.LOADING)
    }

    override fun showRetryAction(retryAction: () -> Unit) {
        // A general download error text is used when the presenter gives no message of its own.
        showRetryError(retryAction, R.string.filter_download_error)
    }

    override fun showRetryError(retryAction: () -> Unit, messageRes: Int) {
        binding.loadingView.apply {
            setState(LoadingView.State.ERROR)
            setTextErrorMessage(messageRes)
            setOnReloadClickListener { retryAction() }
        }
    }

    override fun showAccount(account: Account) {
        // Storing the account first makes getAccount return the new one; loadCardDetails then
        // binds it again and registers the listeners again.
        arguments?.putParcelable("ACCOUNT_INFO", account)
        loadCardDetails()
    }

    override fun showMissingAccountInfo() {
        // Without account info, the whole payment-card section is hidden, including both the add
        // and remove buttons.
        binding.cardDetail.run {
            listOf(
                    payByCardText,
                    payRestCardNumberText,
                    removeCardButton,
                    addCardButton,
                    paymentCardImage,
                    paymentCardPathImage,
                    separatorLine
            ).forEach { it.visibility = View.GONE }
        }
    }

    override fun createPresenter(bundle: Bundle?): PresenterFactory<CardTopUpPresenter> = CardTopUpPresenterFactory()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCardDetailNewBinding = FragmentCardDetailNewBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The account is bound only after super has set up the binding, because the presenter's
        // callbacks write to it.
        loadCardDetails()
    }

    override fun onDestroyView() {
        // The loading view is released while the binding still exists, before super tears down the
        // view.
        binding.loadingView.release()
        super.onDestroyView()
    }

    private fun loadCardDetails() {
        // The account is bound before listeners are attached; isAddCard reads the lazy flag, so it
        // is taken from the arguments on the first call.
        presenter.bindAccount(getAccount(), isAddCard())
        bindClickListeners()
        registerResultListeners()
    }

    override fun navigateToAccountDetail(account: Account) {
        (when (account.accountType) {
            Account.AccountType.GASTRO -> R.string.card_detail_terms_and_conditions_gpc
            Account.AccountType.CAFETERIA, Account.AccountType.FLEXI -> R.string.card_detail_terms_and_conditions_fpc
            else -> null
        })?.let {
            openUrl(getString(it))
        }
    }

    fun isAddCard() = addCardFlag

    /**
     * Throws when the arguments are missing or have no account, so every caller needs a fragment
     * made by newInstance.
     */
    private fun getAccount(): Account = arguments?.getParcelableExtra("ACCOUNT_INFO", Account::class.java)
            ?: throw IllegalStateException("Accounts were not passed in arguments")

    companion object Factory {

        // The flag is true only when cardArgs is ScreenArgs.Options with showDetails set; any
        // other ScreenArgs gives false.
        fun newInstance(account: Account, cardArgs: ScreenArgs): CardDetailFragment {
            return CardDetailFragment().apply {
                arguments = bundleOf(
                        "ACCOUNT_INFO" to account,
                        "ADD_CARD" to ((cardArgs as? ScreenArgs.Options)?.showDetails ?: false)
                )
            }
        }
    }
}
