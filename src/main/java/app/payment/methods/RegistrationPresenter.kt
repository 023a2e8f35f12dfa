/*
 * Loads the user's account groups, turns each account's card into a selectable prefilled item, and
 * registers the one the user picks as a payment card. loadPaymentMethods drives an Rx chain: the
 * account groups, then one zip per group over per-account card lookups, then a map from group
 * header to items, minus cards that paymentManager already stores. showGroups flattens that map
 * into methodItems, the one list shared by selection and registration. onItemSelected rewrites
 * methodItems so at most one prefilled item is selected. registerSelectedMethod reads that
 * selection, builds the card with a fresh key pair and sends it.
 */
package app.payment.methods

import android.util.Base64
import account.Account
import app.payment.cards.PaymentCardManager
import app.payment3.PaymentCardEntity
import crypto.KeyPairFactory
import mvp.BasePresenter
import one.adastra.sodexo.main.model.listall.AccountGroup
import one.adastra.sodexo.payment.registration.RegisteredPaymentCard
import io.reactivex.Observable
import util.CardNumberUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class RegistrationPresenter : BasePresenter<RegistrationView>(), PaymentMethodListener {
    @Inject
    lateinit var paymentManager: PaymentCardManager

    /**
     * The flattened list shown in the view; it is replaced whole, never changed in place, on each
     * load and each selection.
     */
    private var methodItems = emptyList<PaymentMethodItem>()

    override fun inject() {
        component.injectRegistrationPresenter(this)
    }

    fun loadPaymentMethods() {
        view?.showProgress()
        // The register button stays disabled until onItemSelected finds a selected item.
        view?.setButtonEnabled(enabled = false)
        accountRepository.accountGroups
                .flatMap { buildAllGroups(it) }
                .execute({ showGroups(it) }, { onGroupsError(it) })
    }

    /**
     * Zips one observable per group into a map keyed by group header, and associate keeps the
     * groups' order. With no groups, zip over an empty list completes without emitting, so
     * defaultIfEmpty supplies an empty map and showGroups still runs. Any failing lookup fails the
     * whole zip and goes to onGroupsError.
     */
    private fun buildAllGroups(groups: List<AccountGroup>): Observable<Map<PaymentMethodItem.GroupItem, List<PaymentMethodItem.PrefilledItem>>> =
            Observable.zip(groups.map { buildGroupItem(it) }) { result ->
                // zip delivers the results untyped
                result.map { it as Pair<PaymentMethodItem.GroupItem, List<PaymentMethodItem.PrefilledItem>> }
                        .associate { it }
            }.defaultIfEmpty(emptyMap())

    private fun buildGroupItem(group: AccountGroup): Observable<Pair<PaymentMethodItem.GroupItem, List<PaymentMethodItem.PrefilledItem>>> {
        // A missing mobile number becomes an empty string, but the company name must be non-null
        // or the !! below throws while the list is built.
        val mobileNumber = group.employee.mobileNumber ?: ""
        val companyName = group.employee.company.name
        val accountMethods = group.accounts
                .map { buildAccountMethod(it, mobileNumber, companyName!!, group.adUserCode) }
        // Stored cards are read once per group, when the chain is built, and are used to hide
        // cards that are already registered.
        val storedCards = paymentManager.getStoredCards()
        // Empty zip is handled as in buildAllGroups: a group without accounts yields an empty item
        // list, which showGroups later drops.
        return Observable.zip(accountMethods) { result -> result.map { it as PaymentMethodItem.PrefilledItem } }
                .defaultIfEmpty(emptyList())
                .map { completeList ->
                    Pair(PaymentMethodItem.GroupItem(group.employee), completeList.excludeRegistered(storedCards))
                }
    }

    /**
     * Two chained lookups per account, first the card info and then the PAN for that card's id;
     * each item starts unselected.
     */
    private fun buildAccountMethod(account: Account, mobileNumber: String, companyName: String, adUserCode: String): Observable<PaymentMethodItem.PrefilledItem> =
            accountRepository.getCardInfo(account.accountId)
                    .flatMap { cardInfo ->
                        accountRepository.getCardPan(cardInfo.card.id)
                                .map { cardPan ->
                                    PaymentMethodItem.PrefilledItem(account, cardInfo, cardPan.pan, mobileNumber, companyName, adUserCode, cardInfo.card.status, false)
                                }
                    }

    private fun showGroups(map: Map<PaymentMethodItem.GroupItem, List<PaymentMethodItem.PrefilledItem>>) {
        // Each group adds its header followed by its items, or nothing when its list is empty, so
        // a header never appears alone. For example, groups with 2, 0 and 1 items give 3 + 0 + 2 =
        // 5 entries.
        methodItems = map.map { group ->
            mutableListOf<PaymentMethodItem>().apply {
                if (group.value.isNotEmpty()) {
                    add(group.key)
                    addAll(group.value)
                }
            }.toList()
        }.flatten()
        view?.showMethods(methodItems)
        view?.hideProgress()
    }

    private fun onGroupsError(it: Throwable) {
        view?.hideProgress()
        view?.showError(it.message)
    }

    /**
     * "MM" gives a zero-padded month, e.g. March gives "03"; a new formatter is made per call.
     */
    private fun formatMonth(date: Date) =
            SimpleDateFormat("MM", Locale.getDefault()).format(date)

    /**
     * "yy" keeps only the last two digits of the year.
     */
    private fun formatYear(date: Date) =
            SimpleDateFormat("yy", Locale.getDefault()).format(date)

    private fun List<PaymentMethodItem.PrefilledItem>.excludeRegistered(storedCards: List<PaymentCardEntity>): List<PaymentMethodItem.PrefilledItem> =
            filter {
                // Matching uses exact string equality between the number derived from the card id
                // and each stored cardId, and any match removes the item.
                val cardNumber = CardNumberUtils.toCardNumber(it.cardInfo.card.id)
                storedCards.none { storedCard -> storedCard.cardId.equals(cardNumber) }
            }

    override fun onItemSelected(method: PaymentMethodItem) {
        // Only the prefilled item equal to the chosen one becomes selected and all others are
        // cleared, so at most one stays selected. Choosing a group header clears every selection.
        methodItems = methodItems.map {
            when (it) {
                is PaymentMethodItem.PrefilledItem -> it.copy(isSelected = method == it)
                is PaymentMethodItem.GroupItem -> it
            }
        }
        view?.showMethods(methodItems)
        view?.setButtonEnabled(methodItems.findSelectedMethod() != null)
    }

    fun registerSelectedMethod() {
        // Nothing happens when no item is selected, and only prefilled items are registered.
        methodItems.findSelectedMethod()?.let { method ->
            when (method) {
                is PaymentMethodItem.PrefilledItem -> registerCard(method)
                else -> {
                }
            }
        }
    }

    private fun List<PaymentMethodItem>.findSelectedMethod() =
            find { item -> item.isSelected }

    private fun registerCard(prefilledItem: PaymentMethodItem.PrefilledItem) {
        view?.showProgress()

        val card: RegisteredPaymentCard
        // Conversion, including key generation, runs before any request, so if it fails the
        // progress is hidden, the message is shown and the method returns.
        try {
            card = prefilledItem.toRegisteredCard()
        } catch (e: Exception) {
            view?.hideProgress()
            view?.showError(e.message)
            return
        }

        // On success the view receives the same card object built above.
        paymentManager.registerPaymentCard(card)
                .execute(
                        {
                            view?.hideProgress()
                            view?.showRegisteredCard(card)
                        },
                        {
                            view?.hideProgress()
                            view?.showError(it.message)
                        })
    }

    private fun PaymentMethodItem.PrefilledItem.toRegisteredCard(): RegisteredPaymentCard {
        // Each registration creates a new key pair, and both halves are Base64-encoded without
        // line breaks.
        val keyPair = KeyPairFactory.create()
        val cardNumber = CardNumberUtils.toCardNumber(cardInfo.card.id)
        // Pads to 16 characters with leading zeros, e.g. "1234" becomes "0000000000001234"; longer
        // numbers stay unchanged.
        val paddedCardNumber = cardNumber.padStart(16, '0')
        val publicKey = Base64.encodeToString(keyPair.public.encoded, Base64.NO_WRAP)
        val privateKey = Base64.encodeToString(keyPair.private.encoded, Base64.NO_WRAP)
        // Expiry month and year both come from the card's expiration date, the short PAN field is
        // its last four characters, and the status is the card status taken from the lookup.
        return RegisteredPaymentCard(
                paddedCardNumber,
                account.accountId,
                account.accountType,
                formatMonth(cardInfo.card.expirationDate),
                formatYear(cardInfo.card.expirationDate),
                cardPan.toString().takeLast(4),
                cardPan.toString(),
                true,
                true,
                publicKey,
                privateKey,
                mobileNumber,
                companyName,
                adUserCode,
                status)
    }
}
