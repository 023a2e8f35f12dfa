/*
 * Drives the screen for one card account. bindAccount stores the account and loads its card info,
 * which renders the card type, number, expiry, top-up number and button states. Each card action
 * sends the card id to a repository call, and handleCardResponse turns the Retrofit reply into a
 * message plus an account refresh. Reloading the account or removing the top-up card leads to a
 * confirmation or to the add-card retry dialog. The account field is lateinit, so bindAccount must
 * run before any method that reads it.
 */
package app.card.addcard

import account.Account
import account.TopUpCard
import app.consent.AccountRepository
import app.error.ErrorResponse
import app.util.Session
import mvp.BasePresenter
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import one.adastra.sodexo.card.fragment.card.model.CardInfo
import one.adastra.sodexo.utils.AddCardParams
import retrofit2.Response
import sodexo.mobile.R

class CardTopUpPresenter : BasePresenter<CardTopUpView>() {
    @Inject
    lateinit var sessionManager: AccountRepository

    private lateinit var account: Account

    /**
     * Null until a card info load succeeds; the card actions and updateCardButtons do nothing
     * while it is null.
     */
    private var cardInfo: CardInfo? = null

    private fun onActivateSuccess(value: Response<Void>) {
        handleCardResponse(value, R.string.card_activate_success)
    }

    private fun onActivateFailure(e: Throwable) {
        showError(e, R.string.card_activate_failed)
    }

    private fun showAddCardRetryDialog() {
        getView()?.showErrorDialog(
            R.string.card_top_up_unable_to_add_title,
            R.string.card_top_up_unable_to_add_message,
            ::startAddCardProcess,
        )
    }

    private fun startAddCardProcess() {
        getView()?.navigateToAddCard()
    }

    private fun showAccountDetails(account: Account) {
        getView()?.showAccount(account)
        getView()?.hideLoading()
    }

    private fun showError(e: Throwable, errorMessageRes: Int) {
        e.printStackTrace()
        getView()?.hideLoading()
        getView()?.showErrorMessage(errorMessageRes)
    }

    /**
     * Retrofit gives an error body only for unsuccessful HTTP replies. A 2xx reply shows the
     * success resource and starts a fresh account download; an error reply shows the parsed
     * ErrorResponse message and stops there.
     */
    private fun handleCardResponse(value: Response<Void>, successMessageRes: Int) {
        // An error body, when present, carries the server's message for the user
        val error =
            value.errorBody()
                ?.string()
                ?.let { Gson().fromJson(it, ErrorResponse::class.java) }

        getView()?.hideLoading()
        if (error != null) {
            getView()?.showMessage(error.message)
            getView()?.hideLoading()
        } else {
            getView()?.showErrorMessage(successMessageRes)
            downloadAccountInfo()
        }
    }

    /**
     * Replaces the stored account and re-renders any loaded card info, since the card type, phone
     * number and button states all read the account. It then confirms the top-up card or offers to
     * add it again.
     */
    private fun onAccountLoaded(accountResponse: Account) {
        account = accountResponse

        cardInfo?.let {
            showCardInfo(it)
        }
        if (accountResponse.topUpCard != null) {
            getView()?.showToast(R.string.card_top_up_card_added)
        } else {
            showAddCardRetryDialog()
        }
    }

    /**
     * A failed reload is treated like a missing top-up card, so the add-card flow is offered
     * again.
     */
    private fun onAccountLoadError(e: Throwable) {
        showAddCardRetryDialog()
    }

    /**
     * Unlike reloadAccount, the result only reaches the view and is not stored in the account
     * field. On failure the view gets a retry that calls this method again.
     */
    private fun downloadAccountInfo() {
        getView()?.showLoading()
        subscribe(
            fetchAccount(),
            ::showAccountDetails,
            ::onAccountDownloadFail,
        )
    }

    /**
     * The flag is honoured only on the first attempt, because the retry built in showCardInfoRetry
     * always passes false.
     */
    private fun loadCardInfo(cardId: Long, shouldStarAddCardProcess: Boolean) {
        getView()?.showLoading()
        subscribe(
            accountRepository.getCardInfo(cardId),
            { cardInfo ->
                showCardInfo(cardInfo)
                if (shouldStarAddCardProcess) startAddCardProcess()
            },
            { e -> showCardInfoRetry(cardId, e) },
        )
    }

    /**
     * Reads account, so it throws if bindAccount has not run. The request runs on the IO scheduler
     * and its result is delivered on the Android main thread.
     */
    private fun fetchAccount(): Observable<Account> =
        accountRepository
            .getAccountDetail(account.accountId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

    /**
     * There are three independent toggles. For example, a free-time account with an active card
     * gets its actions disabled by the first check, while the other two checks follow the card
     * status alone.
     */
    private fun updateCardButtons() {
        val info = cardInfo ?: return
        if (!account.isFreeTime() && info.isCardActive()) {
            getView()?.enableCardActions()
        } else {
            getView()?.disableCardActions()
        }
        if (info.isActiveOrNotActivated()) {
            getView()?.showActivatedActions()
        } else {
            getView()?.hideActivatedActions()
        }
        if (info.isBlockedTemporarily()) {
            getView()?.showBlockedTemporarilyState()
        } else {
            getView()?.hideBlockedState()
        }
    }

    private fun onAccountDownloadFail(e: Throwable) {
        e.printStackTrace()
        getView()?.showRetryError(::downloadAccountInfo, R.string.card_unable_to_refresh)
    }

    private fun onBlockSuccess(value: Response<Void>) {
        handleCardResponse(value, R.string.card_block_success)
    }

    private fun onBlockFailure(e: Throwable) {
        showError(e, R.string.card_block_failed)
    }

    private fun showCardInfoRetry(cardId: Long, e: Throwable) {
        e.printStackTrace()
        getView()?.showRetryAction {
            loadCardInfo(
                cardId,
                false,
            )
        }
    }

    private fun showCardInfo(cardInfo: CardInfo) {
        this.cardInfo = cardInfo
        updateCardButtons()
        getView()?.hideLoading()

        val cardNumber = cardInfo.card.cardNumber
        // Order matters: an account that is both gastro and free-time is labelled gastro.
        val typeRes =
            when {
                account.isGastro() -> R.string.card_type_gastro
                account.isFreeTime() -> R.string.card_type_active
                else -> R.string.card_type_flexi
            }

        val dateFormatter = SimpleDateFormat("MM/yy", Locale.GERMANY)
        val expDate = dateFormatter.format(cardInfo.card.expirationDate)

        val topUpCard = account.topUpCard
        val rawPhoneNumber = topUpCard?.maskedPAN
        val phoneNumber =
            rawPhoneNumber?.let {
                // A 10-character value becomes groups of 4, 4 and 2 joined by single spaces.
                it.chunked(4).joinToString(separator = " ")
            }

        // The top-up card number is only shown while that card is active
        val activePhoneNumber =
            if (topUpCard?.topUpCardStatus == TopUpCard.TopUpCardStatus.ACTIVE) {
                phoneNumber
            } else {
                null
            }

        // Only cafeteria or flexi accounts require an active top-up number; other accounts pass a
        // possibly null number to showPhoneNumber.
        if (account.isCafeteriaOrFlexi() && activePhoneNumber == null) {
            getView()?.showMissingAccountInfo()
        } else {
            getView()?.showPhoneNumber(activePhoneNumber)
        }

        getView()?.showCardDetails(typeRes, cardNumber, expDate, cardInfo.card)
    }

    private fun onChangePinSuccess(value: Response<Void>) {
        handleCardResponse(value, R.string.card_change_PIN_success)
    }

    private fun onChangePinFailure(e: Throwable) {
        showError(e, R.string.card_change_PIN_failed)
    }

    /**
     * The download is asynchronous, so the toast does not wait for it.
     */
    private fun onRemoveCardSuccess() {
        downloadAccountInfo()
        getView()?.showToast(R.string.card_top_up_card_removed)
    }

    /**
     * The dialog action calls onRemoveTopUpCard again, so removal can be retried repeatedly.
     */
    private fun onRemoveCardFailure(e: Throwable) {
        getView()?.hideLoading()
        getView()?.showErrorDialog(
            R.string.card_top_up_unable_to_remove_title,
            R.string.card_top_up_unable_to_remove_message,
            ::onRemoveTopUpCard,
        )
    }

    private fun onAskForNewCardSuccess(value: Response<Void>) {
        handleCardResponse(value, R.string.card_ask_for_new_success)
    }

    private fun onAskForNewCardFailure(e: Throwable) {
        showError(e, R.string.card_ask_for_new_failed)
    }

    /**
     * Like the other card actions, this does nothing until card info has loaded, and its reply
     * goes through handleCardResponse with its own messages.
     */
    fun activateCard() {
        cardInfo?.card?.let { card ->
            val accountId = card.id
            getView()?.showLoading()
            subscribe(
                accountRepository.deleteAccount(accountId),
                ::onActivateSuccess,
                ::onActivateFailure,
            )
        }
    }

    /**
     * Unlike downloadAccountInfo, the result replaces the account field and drives the top-up card
     * toast or the retry dialog.
     */
    fun reloadAccount() {
        getView()?.showLoading()
        subscribe(
            accountRepository.getAccountDetail(account.accountId),
            ::onAccountLoaded,
            ::onAccountLoadError,
        )
    }

    fun openAccount() {
        getView()?.navigateToAccountDetail(account)
    }

    /**
     * A missing session token becomes an empty string. Both bindAccount and inject must have run
     * first.
     */
    fun buildAddCardParams(): AddCardParams {
        val accountType = account.accountTypeName
        val accountId = account.accountId.toString()
        val employeeCode = sessionManager.getPrimaryEmployeeCode()
        val token = Session.getInstance().token ?: ""
        return AddCardParams(accountType, accountId, employeeCode, token)
    }

    /**
     * The entry point, which must precede every method that reads account. The flag opens the
     * add-card screen once card info loads.
     */
    fun bindAccount(
        account: Account,
        shouldStarAddCardProcess: Boolean,
    ) {
        this.account = account
        loadCardInfo(account.accountId, shouldStarAddCardProcess)
    }

    fun blockCard() {
        cardInfo?.card?.let { card ->
            val accountId = card.id
            getView()?.showLoading()
            subscribe(
                accountRepository.activateAccount(accountId),
                ::onBlockSuccess,
                ::onBlockFailure,
            )
        }
    }

    override fun inject() {
        injector().injectCardTopUpPresenter(this)
    }

    /**
     * On failure it shows the same dialog used for a missing top-up card, whose action reopens the
     * add-card screen.
     */
    fun handleAddCardResult(success: Boolean) {
        if (success) {
            getView()?.showAddCardSuccess()
        } else {
            showAddCardRetryDialog()
        }
    }

    fun changePin() {
        cardInfo?.card?.let { card ->
            val accountId = card.id
            getView()?.showLoading()
            subscribe(
                accountRepository.unblockCard(accountId),
                ::onChangePinSuccess,
                ::onChangePinFailure,
            )
        }
    }

    /**
     * Uses a Completable, so success carries no reply body and bypasses handleCardResponse.
     */
    fun onRemoveTopUpCard() {
        getView()?.showLoading()
        subscribeCompletable(
            sessionManager.blockCard(account.accountId),
            ::onRemoveCardSuccess,
            ::onRemoveCardFailure,
        )
    }

    fun askForNewCard() {
        cardInfo?.card?.let { card ->
            val accountId = card.id
            getView()?.showLoading()
            subscribe(
                accountRepository.blockAccount(accountId),
                ::onAskForNewCardSuccess,
                ::onAskForNewCardFailure,
            )
        }
    }
}
