/*
 * Drives the payment cards screen: it loads cards from the payment manager, turns each into a
 * PaymentCardItem whose control list reflects NFC issues, card status and token counts, and tracks
 * which card is selected. The cards list is the shared state; selection, token counts and NFC
 * errors each rebuild its controls and push the result to the view. Each long-running operation
 * reports progress through its own BehaviorSubject, and observeStates merges them into one state
 * for the view. Loading starts with loadCards; token counts arrive later through refreshCards,
 * which a non-empty card load triggers.
 */
package one.adastra.sodexo.payment.cards

import android.annotation.SuppressLint
import mvp.BasePresenter
import brivalix.NfcIssue
import app.payment.PaymentCardItem
import app.payment.PaymentCardsScreen
import app.payment.cards.PaymentCardManager
import app.payment.cards.PaymentPrefs
import app.payment.cards.TokenState
import app.payment4.CardTokenRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import sodexo.mobile.R
import timber.log.Timber

/**
 * @see CardsFragment
 */
class CardsPresenter : BasePresenter<PaymentCardsScreen>() {

    /**
     * Current state.
     */
    private var cards: List<PaymentCardItem> = emptyList()
    /**
     * Token counts keyed by card id, replaced by onTokensRenewed; a card absent from the map
     * counts as zero in zeroTokenItems.
     */
    private var cardTokenCounts: Map<String, Int> = emptyMap()
    /**
     * NFC issues supplied through setErrors; they add error controls to every card and, when
     * NotSupported is present, stop loadCards before any card is fetched.
     */
    private var errors: List<NfcIssue> = emptyList()

    /**
     * Each operation has its own state stream starting in ContentState, so combineLatest in
     * combineStates can emit at once without waiting for a first value.
     */
    private val loadStateSubject = BehaviorSubject.createDefault<CardState>(CardState.ContentState)
    private val nfcStateSubject = BehaviorSubject.createDefault<CardState>(CardState.ContentState)
    private val renewStateSubject = BehaviorSubject.createDefault<CardState>(CardState.ContentState)
    private val deleteStateSubject = BehaviorSubject.createDefault<CardState>(CardState.ContentState)
    private val replaceStateSubject = BehaviorSubject.createDefault<CardState>(CardState.ContentState)
    private val removeStateSubject = BehaviorSubject.createDefault<CardState>(CardState.ContentState)
    /**
     * The streams combined by combineStates and reset together by handleCardsEmpty; a stream left
     * out of this list never reaches the view.
     */
    private val stateSubjects: List<BehaviorSubject<CardState>> = listOf(
            loadStateSubject,
            nfcStateSubject,
            renewStateSubject,
            deleteStateSubject,
            replaceStateSubject,
            removeStateSubject
    )
    /**
     * Holds the current combineLatest subscription so the next combineStates call can dispose the
     * previous one.
     */
    private var statesDisposable: Disposable? = null

    /**
     * [PaymentCardManager] reference.
     */
    @Inject
    lateinit var paymentManager: PaymentCardManager

    /**
     * [PaymentPrefs] reference.
     */
    @Inject
    lateinit var paymentSharedPreferences: PaymentPrefs

    /**
     * Read only by loadQrCode.
     */
    @Inject
    lateinit var qrManager: CardTokenRepository

    /**
     * Injects presenter.
     */
    override fun inject() {
        // Fills the lateinit fields; any method touching them before this runs throws.
        component().injectCardsPresenter(this)
    }

    /**
     * Hands the selected card to the view's showCardDetails; nothing happens when no card is
     * selected.
     */
    fun deleteSelectedCard() {
        findSelectedCard()
                ?.let { view()?.showCardDetails(it) }
    }

    /**
     * Runs only while a card is selected, but that card is not passed on: the whole encrypted
     * result goes to showQrCode and failures are only logged.
     */
    fun loadQrCode() {
        this.findSelectedCard()?.let {
            this.subscribeSingle(
                    this.qrManager.fetchEncryptedCards(),
                    onSuccess = { this.view()?.showQrCode(it) },
                    onError = { Timber.e(it) }
            )
        }
    }

    /**
     * Selects the card.
     */
    fun selectCard(position: Int) {
        // An out-of-range position yields a null id, which is stored and leaves no card selected.
        // Example: with cards A and B, position 1 stores B's id and marks only B; position 5
        // clears the selection.
        val selectedCardId = cards.getOrNull(position)?.let { it.entity.cardId }
        paymentSharedPreferences.selectedCardId = selectedCardId
        Timber.d("Selected card ID: $selectedCardId")
        // Rebuilds every item so only cards with the chosen id are flagged, clearing the flag on
        // the previous one.
        cards = cards.map { it.copy(selected = it.entity.cardId == selectedCardId) }
        // Does nothing when no card matched, so the previous controls stay on screen.
        updateSelectedCardUi()
    }

    /**
     * Opens card detail.
     */
    fun openCardDetail() {
        findSelectedCard()?.also {
            view()?.updateCard(it)
        }
    }

    /**
     * Cancels a card.
     */
    fun removeSelectedCard() {
        // Without a selection nothing is started and no state changes.
        val card = findSelectedCard() ?: return
        deleteStateSubject.onNext(CardState.LoadingState)
        // doFinally returns the delete state to content after success or failure; both callbacks
        // are empty, so a failure shows up only as that reset.
        subscribeCompletable(
                completable = paymentManager.removeCard(card.entity.cardId)
                        .doFinally { deleteStateSubject.onNext(CardState.ContentState) },
                onComplete = {},
                onError = {}
        )
    }

    private fun observeQrPayments() {
        // After the manager's refresh succeeds, refreshCards reloads token counts and rebuilds
        // controls; a failed refresh is ignored.
        subscribeCompletable(
                paymentManager.refreshCards(),
                onComplete = { refreshCards() },
                onError = {}
        )
    }

    private fun updateSelectedCardUi() {
        // Pushes only the selected card's controls to the view; with no selection the view is left
        // untouched.
        findSelectedCard()
                ?.let { view()?.showCards(it.controls) }
    }

    private fun buildCardItems(list: List<PaymentCardItem>): List<PaymentCardItem> {
        // NFC error controls depend only on the errors field, so they are built once and shared by
        // every card.
        val errorControls = errorItems(errors)
        return list.map { card ->
            val controls = mutableListOf<CardControl>()
            val status = statusItems(card)
            val tokens = zeroTokenItems(card)
            controls.addAll(errorControls)
            controls.addAll(status)
            controls.addAll(tokens)
            // With no NFC error, status problem or missing tokens the card is shown as ready, its
            // actions framed by the NFC setup hint, QR payment and assistance entries. Example: an
            // expired non-default card with no NFC issues instead gets card.expired, then make
            // primary, delete, register another card and help.tutorial.
            if ((errorControls + status + tokens).isEmpty()) {
                controls.add(
                        CardControl.GenericCardControl(
                                id = "nfc.ok",
                                icon = R.drawable.ic_nfc,
                                text = R.string.payment_cards_nfc_configuration,
                                action = CardAction.ShowHelpAction
                        )
                )
                controls.addAll(buildCardActions(card))
                controls.add(
                        CardControl.GenericCardControl(
                                id = "payment.with.qr",
                                icon = R.drawable.ic_qr_code_2_24,
                                text = R.string.payment_cards_payment_by_qr,
                                action = CardAction.BackAction
                        )
                )
                controls.add(
                        CardControl.GenericCardControl(
                                id = "help.assistance",
                                icon = R.drawable.ic_info_24,
                                text = R.string.payment_cards_help_need_assistance,
                                action = CardAction.CancelAction
                        )
                )
            } else {
                controls.addAll(buildCardActions(card))
                controls.add(
                        CardControl.GenericCardControl(
                                id = "help.tutorial",
                                icon = R.drawable.ic_info_24,
                                text = R.string.payment_cards_help_nfc_payment,
                                action = CardAction.RefreshAction
                        )
                )
            }
            // Returns a copy, so selection and entity stay as they were and only the controls
            // change.
            card.copy(controls = controls.toList())
        }
    }

    private fun statusItems(card: PaymentCardItem): List<CardControl> {
        // Unlisted statuses map to null, which listOfNotNull drops, so such a card gets no status
        // control.
        return listOfNotNull(
                when (card.entity.status) {
                    "CRD_NOT_ACT" -> CardControl.CardErrorInfo(
                            id = "card.not.activated",
                            icon = R.drawable.ic_info,
                            text = R.string.payment_card_message_to_be_activated,
                            action = CardAction.ContactSupportAction
                    )
                    "CRD_BLK_TMP" -> CardControl.CardErrorInfo(
                            id = "card.temporarily.blocked",
                            icon = R.drawable.ic_info,
                            text = R.string.payment_card_message_blocked,
                            action = CardAction.ShowUnblockCardDialog(card)
                    )
                    "CRD_EXP" -> CardControl.CardErrorInfo(
                            id = "card.expired",
                            icon = R.drawable.ic_info,
                            text = R.string.payment_card_message_expired,
                            action = CardAction.ShowExpirationCardDialog(card)
                    )
                    "CRD_NOT_MNF",
                    "CRD_IN_PRD",
                    "CRD_CANC",
                    "BLOCKED",
                    "CLOSING",
                    "CLOSED",
                    "CRD_MNF" -> CardControl.CardErrorInfo(
                            id = "card.status.unknown",
                            icon = R.drawable.ic_info,
                            text = R.string.payment_cards_status_unknown,
                            action = CardAction.ReloadCardAction
                    )
                    else -> null
                }
        )
    }

    private fun errorItems(errors: List<NfcIssue>): List<CardControl> {
        return ArrayList<CardControl.CardErrorInfo>().let {
            for (item in errors) {
                // Disabled is matched by type and NotDefaultPayment by equality; any other issue,
                // such as NotSupported, adds no control. Example: [Disabled, NotDefaultPayment]
                // yields nfc.not.enabled followed by nfc.not.configured.
                val error = when {
                    item is NfcIssue.Disabled -> CardControl.CardErrorInfo(
                            id = "nfc.not.enabled",
                            icon = R.drawable.ic_nfc,
                            text = R.string.payment_cards_enable_nfc,
                            action = CardAction.ShowHelpAction
                    )
                    item == NfcIssue.NotDefaultPayment -> CardControl.CardErrorInfo(
                            id = "nfc.not.configured",
                            icon = R.drawable.ic_nfc,
                            text = R.string.payment_cards_setup_contactless_payment,
                            action = CardAction.OpenCardListAction
                    )
                    else -> null
                }
                if (error != null) {
                    it.add(error)
                }
            }
            it
        }
    }

    @SuppressLint("CheckResult")
    private fun combineStates(): BehaviorSubject<CardState> {
        val subject = BehaviorSubject.createDefault<CardState>(CardState.ContentState)
        // An error state wins over loading, loading wins over content.
        statesDisposable?.dispose()
        // combineLatest emits as soon as all six defaults are present and then on every change of
        // any stream. Example: load Loading and delete Error(e) give Error(e); all Content give
        // Content.
        statesDisposable = Observable.combineLatest(stateSubjects) { states ->
            (states.firstOrNull { it is CardState.ErrorState }
                    ?: states.firstOrNull { it == CardState.LoadingState }
                    ?: CardState.ContentState) as CardState
        }
                .subscribe { subject.onNext(it) }
        // Callers receive a fresh subject whose first value is ContentState until the combination
        // emits.
        return subject
    }

    /**
     * First card flagged selected, or null when none is.
     */
    private fun findSelectedCard() = cards.find { it.selected }

    private fun buildCardActions(card: PaymentCardItem): List<CardControl> =
            ArrayList<CardControl>().let {
                // Only non-default cards offer becoming the primary card; delete and
                // register-another are added for every card.
                if (card.entity.isDefaultCard.not()) {
                    it.add(
                            CardControl.GenericCardControl(
                                    id = "make.primary.card",
                                    icon = R.drawable.ic_bank_card_primary_24_px,
                                    text = R.string.payment_cards_set_primary_card,
                                    action = CardAction.RetryAction
                            )
                    )
                }
                it.add(
                        CardControl.GenericCardControl(
                                id = "delete.card",
                                icon = R.drawable.ic_bank_card_delete_24_px,
                                text = R.string.payment_cards_remove_card,
                                action = CardAction.ConfirmAction
                        )
                )
                it.add(
                        CardControl.GenericCardControl(
                                id = "register.another.card",
                                icon = R.drawable.ic_bank_card_add_24_px,
                                text = R.string.payment_cards_conntect_card,
                                action = CardAction.DismissDialogAction
                        )
                )
                it
            }

    private fun zeroTokenItems(card: PaymentCardItem): List<CardControl> {
        // Whether the count means Missing is decided by toCardType; before any token refresh every
        // card is looked up with 0.
        val tokenCount = cardTokenCounts[card.entity.cardId] ?: 0
        return listOfNotNull(
                if (paymentManager.toCardType(tokenCount) == TokenState.Missing) {
                    CardControl.CardErrorInfo(
                            id = "card.zero.token",
                            icon = R.drawable.ic_info,
                            text = R.string.payment_cards_zero_tokens_error,
                            action = CardAction.AddCardAction
                    )
                } else null
        )
    }

    private fun showEmptyState() {
        // An empty list only hides progress here; the empty view itself comes from
        // handleCardsEmpty.
        view()?.hideProgress()
    }

    /**
     * Called when cards are loaded.
     */
    private fun onCardsLoaded(list: List<PaymentCardItem>) {
        // Replaces the whole list; the items arrive already built with controls and with the
        // previous selection kept by card id.
        cards = list
        view()?.showPaymentCards(cards)

        if (cards.isEmpty()) {
            showEmptyState()
        } else {
            // Each non-empty emission starts a manager refresh that ends in refreshCards, so token
            // counts and controls are updated after every load.
            observeQrPayments()
            // the pager reports no page when the first card arrives at its current page: select that card
            if (findSelectedCard() == null) selectCard(0) else updateSelectedCardUi()
        }
        // Clears a loading or error state left from an earlier load.
        loadStateSubject.onNext(CardState.ContentState)
    }

    private fun onCardsError(e: Throwable) {
        // The error stays in the load stream until a later load or handleCardsEmpty resets it, and
        // it outranks every other state.
        loadStateSubject.onNext(CardState.ErrorState(e))
    }

    fun loadCards() {
        // NotSupported short-circuits loading: the dialog is shown and no cards are requested.
        if (errors.contains(NfcIssue.NotSupported)) {
            view()?.showNoNfcDialog()
            loadStateSubject.onNext(CardState.ContentState)
            return
        }
        val employees = paymentManager.getEmployees()
        // Tells the view whether the messages refer to the user's only employee.
        val single = employees.size == 1
        // This local list shadows the errors field: it holds company names of employees without an
        // account id, and employees without a company name are skipped.
        val errors = employees.asSequence()
                .filter { e -> e.accountId.isNullOrEmpty() }
                .mapNotNull { e -> e.company.name }.toList()
        if (errors.isNotEmpty()) {
            view()?.showErrorMessages(errors, single)
            loadStateSubject.onNext(CardState.ContentState)
        } else {
            subscribeFlowable(
                    paymentManager.observeCards()
                            .map { list ->
                                val found = findSelectedCard()?.entity?.cardId
                                buildCardItems(list.map {
                                    PaymentCardItem(
                                            entity = it,
                                            controls = emptyList(),
                                            selected = (it.cardId) == found
                                    )
                                })
                            },
                    onNext = { onCardsLoaded(it) },
                    onError = { onCardsError(it) }
            )
        }
    }

    fun deleteCard(card: PaymentCardItem) {
        // Tracked in the remove stream, separate from removeSelectedCard's delete stream, so both
        // can be loading at once.
        removeStateSubject.onNext(CardState.LoadingState)
        // The refresh indicator is hidden only on success; either outcome returns the stream to
        // content.
        subscribeCompletable(
                completable = paymentManager.cancelCard(card),
                onComplete = {
                    view()?.hideRefresh()
                    removeStateSubject.onNext(CardState.ContentState)
                },
                onError = { removeStateSubject.onNext(CardState.ContentState) }
        )
    }

    fun replaceCard() {
        // Unlinks the selected card and, only on success, opens the add-card screen; the replace
        // state is reset on either outcome.
        val card = findSelectedCard() ?: return
        replaceStateSubject.onNext(CardState.LoadingState)
        subscribeCompletable(
                completable = paymentManager.unlinkCard(card.entity)
                        .doFinally { replaceStateSubject.onNext(CardState.ContentState) },
                onComplete = { view()?.showAddCardScreen() },
                onError = {}
        )
    }

    fun setPaymentEnabled(value: Boolean) {
        // Only persisted in preferences; nothing else in this presenter reads the flag.
        paymentSharedPreferences.isPaymentEnabled = value
    }

    fun handleCardsEmpty() {
        // With cards present, all six streams are forced back to content, clearing any pending
        // loading or error state.
        if (cards.isEmpty()) view()?.showEmpty()
        else stateSubjects.forEach { it.onNext(CardState.ContentState) }
    }

    private fun onRenewStarted() {
        // Resets the renew stream to content; it runs from doFinally once the renew chain ends,
        // whatever its outcome.
        renewStateSubject.onNext(CardState.ContentState)
    }

    private fun buildCompletable(): Completable {
        // onErrorComplete turns a reload failure into completion, so token counts are still
        // fetched afterwards.
        return this.paymentManager.reloadAllCards()
            .onErrorComplete()
    }

    fun refreshCards(refresh: Boolean = false) {
        // Only an explicit refresh shows loading; the call from observeQrPayments passes false and
        // stays silent.
        if (refresh) {
            this.renewStateSubject.onNext(CardState.LoadingState)
        }

        // Count failures go to onTokensRenewError, which ignores them, so the previous counts and
        // controls remain.
        this.subscribeSingle(
            this.buildCompletable()
                .andThen(this.paymentManager.countCardsByType())
                .doFinally { this.onRenewStarted() },
            onSuccess = { this.onTokensRenewed(it) },
            onError = { this.onTokensRenewError(it) }
        )
    }

    private fun onTokensRenewed(tokenCounts: Map<String, Int>) {
        this.cardTokenCounts = tokenCounts
        // Rebuilds controls on the current items; their selection flags come along unchanged.
        this.cards = this.buildCardItems(this.cards)
        this.updateSelectedCardUi()
        this.view()?.showPaymentCards(this.cards)
        Timber.d("Tokens were renewed")
    }

    private fun onTokensRenewError(e: Throwable) = Unit

    fun setErrors(errors: List<NfcIssue>) {
        // Rebuilding here makes new NFC issues appear at once instead of waiting for the next
        // load.
        this.errors = errors
        cards = this.buildCardItems(cards)
        updateSelectedCardUi()
        view()?.showPaymentCards(cards)
    }

    fun observeStates() {
        // Each call creates a new combination and disposes the previous one, so only the latest
        // subject keeps receiving states.
        subscribeObservable(observable = combineStates(), onNext = {
            onStateChanged(it)
        })
    }

    private fun onStateChanged(state: CardState) {
        view()?.showCardAction(state)
    }
}
