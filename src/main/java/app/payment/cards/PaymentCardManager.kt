package app.payment.cards

import card.enrollment.CertificateEnroller
import card.enrollment.EnrollResponse
import card.enrollment.RenewResponse
import app.payment.PaymentCardItem
import app.galnetra.CardKeyManager
import app.payment2.PaymentCardRepository
import app.payment3.PaymentCardEntity
import app.payment3.TokenEntity
import app.consent.AccountRepository
import app.login.request.Employee
import cardapi.CardService
import device.DeviceInfoManager
import crypto.bytesToHex
import payment.token.Response
import payment.token.ProvisioningRequest
import payment.token.ProvisioningResponse
import payment.token.TokenDto
import payment.token.TokenRequest
import payment.token.ValidationRequest
import payment.token.ValidationResponse
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import one.adastra.sodexo.payment.registration.RegisteredPaymentCard
import java.security.SecureRandom
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import timber.log.Timber

/**
 * Coordinates all payment card related flows, from fetching metadata and
 * provisioning, to validation, SCEP certificate exchange and persistence.
 */
class PaymentCardManager(
        internal val dieboldApiService: CardService,
        internal val dieboldScepService: CertificateEnroller,
        internal val keyStoreManager: CardKeyManager,
        internal val paymentDbManager: PaymentCardRepository,
        private val sessionDataManager: AccountRepository,
        internal val tokenManager: TokenManager,
        deviceInfoManager: DeviceInfoManager
) {

    internal val deviceId: String = deviceInfoManager.getDeviceId()

    internal fun currentAdUserId(): String? = sessionDataManager.getLoginResponse()?.adUserCode

    /**
     * Requests the card info of [card] and returns a copy of the entity
     * carrying the status of that card info.
     */
    internal fun fetchCardInfo(card: PaymentCardEntity): Observable<PaymentCardEntity> {
        return sessionDataManager.getCardInfo(card.cardId.toLong())
            .map { cardInfo -> card.copy(status = cardInfo.card.status) }
    }

    /**
     * Returns the known employees for the current login response. If no
     * session is available an empty list is used instead.
     */
    fun getEmployees(): List<Employee> = sessionDataManager.getLoginResponse()?.employee
        ?: emptyList()

    /**
     * Returns all locally stored cards.
     */
    fun getStoredCards(): List<PaymentCardEntity> = paymentDbManager.getAllCards()

    /**
     * Stream with the locally stored cards of the current user.
     */
    fun observeCards(): Flowable<List<PaymentCardEntity>> {
        val adUserId = currentAdUserId() ?: return Flowable.error(Throwable("No adUserId available"))
        return paymentDbManager.getCardsForUser(adUserId)
    }

    /**
     * Maps the given number of valid tokens to its [TokenState].
     */
    fun toCardType(type: Int): TokenState {
        return when (type) {
            0 -> TokenState.Missing
            in 1..4 -> TokenState.Ok
            5 -> TokenState.Full
            else -> TokenState.Unknown
        }
    }

    /**
     * Collects the token counts reported for all stored cards of the
     * current user into one map.
     */
    fun countCardsByType(): Single<Map<String, Int>> {
        val adUserId = currentAdUserId() ?: return Single.error(Throwable("No adUserId available"))

        return paymentDbManager.observeCardsForUser(adUserId)
            .flatMap { cards ->
                val observables = cards.map { tokenManager.countCardsWithId(it.cardId) }

                if (observables.isEmpty()) Single.just(emptyMap<String, Int>())
                else Single.zip(observables) { result ->
                    result.associate { it as Pair<String, Int> }
                }
            }
    }

    /**
     * Removes a payment card by the provided identifier of the card.
     */
    fun removeCard(cardId: String): Completable {
        return paymentDbManager.setCardAdUser(cardId, currentAdUserId())
    }

    /**
     * Deletes the key store entry of the provided payment card and updates
     * the local persistence for the card.
     */
    fun unlinkCard(card: PaymentCardEntity): Completable {
        keyStoreManager.deleteCard(card.cardId)
        return paymentDbManager.updateCardToken(card.cardId, currentAdUserId())
    }

    /**
     * Checks the tokens of every stored card of the current user.
     * If no adUserId is available an error is returned.
     */
    fun refreshCards(): Completable {
        val adUserId = currentAdUserId() ?: return Completable.error(Throwable("No adUserId available"))

        return paymentDbManager.observeCardsForUser(adUserId)
            .flatMapCompletable { cards ->
                val observables = cards.map { refreshCardTokens(it) }
                Completable.merge(observables)
            }
    }

    /**
     * Looks up the valid tokens of [card] and handles the result; errors are
     * mapped with the card type collected so far.
     */
    internal fun refreshCardTokens(card: PaymentCardEntity): Completable {
        val cardType = AtomicReference<TokenState?>(TokenState.Unknown)
        return tokenManager.countCards(card.cardId)
            .flatMapCompletable(ValidTokenHandler(cardType, this, card))
            .onErrorResumeNext(ErrorMapper(cardType))
    }

    /**
     * Reloads the card info of all stored cards of the current user and
     * hands the results to [CardListUpdater].
     */
    fun reloadAllCards(): Completable {
        val adUserId = currentAdUserId() ?: return Completable.error(Throwable("No adUserId available"))

        return paymentDbManager.observeCardsForUser(adUserId)
            .flatMapCompletable { cards ->
                val observables = cards.map { fetchCardInfo(it) }
                zipCardInfos(observables).flatMapCompletable(CardListUpdater(this, adUserId))
            }
    }

    /**
     * Reports the card to the session service and, if the call was
     * successful, stores the card with the status `CRD_ACT`. If the call
     * fails a [Throwable] wrapping the returned error body is returned instead.
     */
    fun cancelCard(card: PaymentCardItem): Completable {
        return sessionDataManager.deleteAccount(card.entity.cardId.toLong())
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    paymentDbManager.insertCards(listOf(card.entity.copy(status = "CRD_ACT")))
                } else {
                    return@flatMapCompletable Completable.error(Throwable(response.errorBody()?.string()))
                }
            }
    }

    /**
     * Stores a received key store for [card] before provisioning it.
     */
    internal fun prepareGalneTra(response: RenewResponse, card: PaymentCardEntity, validTokens: Int): Completable {
        return when (response) {
            is RenewResponse.Success -> {
                checkNotNull(keyStoreManager.saveCertificate(card.cardId, response.certificates, response.privateKey)) {
                    "Received KeyStore not available"
                }
                provisionCard(card, validTokens)
            }
            RenewResponse.RenewNotRequired -> provisionCard(card, validTokens)
            is RenewResponse.Pending -> Completable.complete()
        }
    }

    /**
     * Requests new tokens for [paymentCard] and stores them, encrypted,
     * for the current user.
     */
    fun provisionCard(paymentCard: PaymentCardEntity, validTokens: Int = 0): Completable {

        val adUserId = currentAdUserId() ?: return Completable.error(Throwable("No adUserId available"))

        val privKeyData = String.format(Locale.US, "%02d", validTokens)

        val cardData = TokenRequest(
            generateNonce(),
            "1.0",
            "01",
            "03",
            "01",
            privKeyData
        )

        val keyStore = keyStoreManager.loadCardStore(paymentCard.cardId)
            ?: throw IllegalStateException("Was not able to read card key store")

        return dieboldApiService.requestToken(cardData, keyStore, adUserId)
            .flatMapCompletable { response ->
                val error = ReasonCode.fromCode(response.reasonCode)
                if (error == null) {
                    response.tokens?.let { tokens ->
                        paymentDbManager.insertCardWithTokens(
                            paymentCard,
                            tokens.map { toTokenEntity(it, paymentCard.cardId) },
                            currentAdUserId()
                        )
                    } ?: Completable.error(ProvisioningException.NoTokens)
                } else {
                    Completable.error(ProvisioningException.Failed(error))
                }
            }
    }

    /**
     * Converts a received token into its stored form, with the token value
     * encrypted.
     */
    internal fun toTokenEntity(token: TokenDto, cardId: String): TokenEntity {
        val encryptedToken = keyStoreManager.encrypt(token.paymentToken)
            ?: throw IllegalStateException("Issue while encrypting token")
        return TokenEntity(
            token.tokenReferenceId,
            cardId,
            encryptedToken,
            token.assignedTokenAssuranceLevel,
            token.tokenExpiryDateISO,
            token.tokenRenewalDateISO,
            token.assignedPublicKey,
            token.tokenCreationDateISO
        )
    }

    /**
     * Validates a card using the provided [RegisteredPaymentCard]
     * and validation code associated with the user account containing
     * the card.
     *
     * After the SCEP enrollment succeeds a new key store entry is created
     * and used for the validation call.
     */
    fun validateCardCode(paymentCard: RegisteredPaymentCard, validationCode: String): Single<ValidationResponse> {

        val adUserId = currentAdUserId() ?: return Single.error(Throwable("No adUserId available"))

        val cardData = ValidationRequest(
            generateNonce(),
            "1.0",
            deviceId,
            paymentCard.cardId,
            validationCode
        )

        return requestScepCertificate(paymentCard, validationCode)
            .flatMap<ValidationResponse> { response ->
                keyStoreManager.saveCardStore(paymentCard.cardId)

                Timber.d("SCEP call success")

                // We need to get the KeyStore by calling the save certificate method
                // then call the card validation method
                val keyStore = keyStoreManager.saveCertificate(
                    paymentCard.cardId,
                    response.certificates,
                    response.privateKey
                ) ?: throw IllegalStateException("Received KeyStore not available")
                dieboldApiService.verifyCard(cardData, keyStore, adUserId)
            }
    }

    /**
     * Enrolls the card at the SCEP service using the validation code and
     * the device id.
     */
    private fun requestScepCertificate(card: RegisteredPaymentCard, validationCode: String): Single<EnrollResponse.Success> {
        return dieboldScepService.enrollCard(validationCode, card, deviceId)
    }

    /**
     * Sends the provisioning request for a valid [RegisteredPaymentCard].
     * Invalid cards result in an error.
     */
    fun registerPaymentCard(paymentCard: RegisteredPaymentCard): Observable<ProvisioningResponse> {

        val cardInfo = paymentCard.takeIf(RegisteredPaymentCard::isValid)

        return cardInfo?.let { card ->

            val scepToken = generateNonce()

            val panValidityNumber = card.expirationMonth + card.expirationYear

            val publicKey = card.publicKey!!

            val cardData = ProvisioningRequest(
                scepToken,
                "1.0",
                deviceId,
                card.pan,
                panValidityNumber,
                publicKey,
                "sodexopayments"
            )

            checkForError(dieboldApiService.provisionCard(cardData))
        } ?: Observable.error { Throwable("payment card info is invalid") }
    }

    /**
     * Turns a response that carries an error into an error stream.
     */
    private fun <T : Response> checkForError(observable: Observable<T>): Observable<T> {
        return observable.flatMap { response ->
            ReasonCode.fromCode(response.reasonCode)?.let { error ->
                Observable.error<T>(Throwable("code: ${error.code}\ntype: ${error.name}\nmessage: ${error.message}"))
            } ?: Observable.just(response)
        }
    }

    /**
     * Zips a group of observables containing a set of [PaymentCardEntity].
     */
    internal fun zipCardInfos(list: List<Observable<PaymentCardEntity>>): Observable<List<PaymentCardEntity>> {

        return if (list.isEmpty()) Observable.just(emptyList())
        else Observable.zip(list) { results -> results.map { it as PaymentCardEntity } }
    }

    /**
     * Generates a nonce used for enrolling/updating the card
     *
     * @return a String containing the nonce.
     */
    private fun generateNonce(): String {
        val nonce = ByteArray(16)
        SecureRandom().nextBytes(nonce)
        return nonce.bytesToHex()
    }

    companion object {}
}
