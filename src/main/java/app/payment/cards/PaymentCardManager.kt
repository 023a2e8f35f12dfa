package app.payment.cards

import card.enrollment.CertificateEnroller
import card.enrollment.EnrollmentResult
import card.enrollment.ScepResult
import app.payment.PaymentCardItem
import app.galnetra.CardKeyManager
import app.payment2.PaymentCardRepository
import app.payment3.PaymentCardEntity
import app.payment3.TokenEntity
import app.consent.AccountRepository
import app.login.request.Employee
import cardapi.CardService
import device.DeviceInfoManager
import encoding.bytesToHex
import payment.token.BaseResponse
import payment.token.ProvisioningRequest
import payment.token.ProvisioningResponse
import payment.token.TokenDto
import payment.token.TokenRequest
import payment.token.ValidationRequest
import payment.token.ValidationResponse
import he.b_2
import he.g_2
import he.p_2
import he.w_2
import one.adastra.sodexo.payment.registration.RegisteredPaymentCard
import java.security.SecureRandom
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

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
    internal fun fetchCardInfo(card: PaymentCardEntity): p_2<PaymentCardEntity> {
        return sessionDataManager.getCardInfo(card.cardId)
            .H { cardInfo -> card.copy(status = cardInfo.card.status) }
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
    fun observeCards(): g_2<List<PaymentCardEntity>> {
        val adUserId = currentAdUserId() ?: return g_2.f(Throwable("No adUserId available"))
        return paymentDbManager.getCardsForUser(adUserId)
    }

    /**
     * Maps the given number to its [CardType].
     */
    fun toCardType(type: Int): CardType {
        return when (type) {
            0 -> CardType.Unspecified
            in 1..4 -> CardType.Type1
            5 -> CardType.Type2
            else -> CardType.Unknown
        }
    }

    /**
     * Collects the token counts reported for all stored cards of the
     * current user into one map.
     */
    fun countCardsByType(): w_2<Map<String, Int>> {
        val adUserId = currentAdUserId() ?: return w_2.k(Throwable("No adUserId available"))

        return paymentDbManager.observeCardsForUser(adUserId)
            .m { cards ->
                val observables = cards.map { tokenManager.countTokens(it.pan) }

                w_2.A(observables) { result ->
                    result.associate { it as Pair<String, Int> }
                }
            }
    }

    /**
     * Removes a payment card by the provided identifier of the card.
     */
    fun removeCard(cardId: String): b_2 {
        return paymentDbManager.deleteCard(cardId, currentAdUserId())
    }

    /**
     * Deletes the key store entry of the provided payment card and updates
     * the local persistence for the card.
     */
    fun unlinkCard(card: PaymentCardEntity): b_2 {
        keyStoreManager.deleteCard(card.pan)
        return paymentDbManager.updateCardToken(card.pan, currentAdUserId())
    }

    /**
     * Checks the tokens of every stored card of the current user.
     * If no adUserId is available an error is returned.
     */
    fun refreshCards(): b_2 {
        val adUserId = currentAdUserId() ?: return b_2.j(Throwable("No adUserId available"))

        return paymentDbManager.observeCardsForUser(adUserId)
            .n { cards ->
                val observables = cards.map { refreshCardTokens(it) }
                b_2.f(observables)
            }
    }

    /**
     * Looks up the valid tokens of [card] and handles the result; errors are
     * mapped with the card type collected so far.
     */
    internal fun refreshCardTokens(card: PaymentCardEntity): b_2 {
        val cardType = AtomicReference<CardType?>(CardType.Unknown)
        return tokenManager.getValidTokenCount(card.pan)
            .n(ValidTokenHandler(cardType, this, card))
            .p(ErrorMapper(cardType))
    }

    /**
     * Reloads the card info of all stored cards of the current user and
     * hands the results to [CardListUpdater].
     */
    fun removeAllCards(): b_2 {
        val adUserId = currentAdUserId() ?: return b_2.j(Throwable("No adUserId available"))

        return paymentDbManager.observeCardsForUser(adUserId)
            .n { cards ->
                val observables = cards.map { fetchCardInfo(it) }
                zipCardInfos(observables).z(CardListUpdater(this, adUserId))
            }
    }

    /**
     * Reports the card to the session service and, if the call was
     * successful, stores the card with the status `CRD_ACT`. If the call
     * fails a [Throwable] wrapping the returned error body is returned instead.
     */
    fun cancelCard(card: PaymentCardItem): b_2 {
        return sessionDataManager.getTransactions(card.paymentCard.pan.toLong(16))
            .z { response ->
                if (response.e()) {
                    paymentDbManager.updateCards(listOf(card.paymentCard.copy(status = "CRD_ACT")))
                } else {
                    return@z b_2.j(Throwable(response.d()?.p()))
                }
            }
    }

    /**
     * Stores a received key store for [card] before provisioning it.
     */
    internal fun prepareGalneTra(response: EnrollmentResult, card: PaymentCardEntity, validTokens: Int): b_2 {
        return when (response) {
            is EnrollmentResult.Issued -> {
                checkNotNull(keyStoreManager.saveCertificate(card.pan, response.certificate, response.privateKey)) {
                    "Received KeyStore not available"
                }
                provisionCard(card, validTokens)
            }
            EnrollmentResult.Existing -> provisionCard(card, validTokens)
            is EnrollmentResult.Skipped -> b_2.d()
        }
    }

    /**
     * Requests new tokens for [paymentCard] and stores them, encrypted,
     * for the current user.
     */
    fun provisionCard(paymentCard: PaymentCardEntity, validTokens: Int = 0): b_2 {

        val adUserId = currentAdUserId() ?: return b_2.j(Throwable("No adUserId available"))

        val privKeyData = String.format(Locale.US, "%02d", validTokens)

        val cardData = TokenRequest(
            generateNonce(),
            "1.0",
            "01",
            "03",
            "01",
            privKeyData
        )

        val keyStore = keyStoreManager.getKeyStore(paymentCard.pan)
            ?: throw IllegalStateException("Was not able to read card key store")

        return dieboldApiService.provisionCard(cardData, keyStore, adUserId)
            .n { response ->
                val error = ApiError.fromCode(response.resultCode)
                if (error == null) {
                    response.tokens?.let { tokens ->
                        paymentDbManager.saveTokens(
                            paymentCard,
                            tokens.map { toTokenEntity(it, paymentCard.pan) },
                            currentAdUserId()
                        )
                    } ?: b_2.j(ProvisioningException.NoTokens)
                } else {
                    b_2.j(ProvisioningException.Failed(error))
                }
            }
    }

    /**
     * Converts a received token into its stored form, with the token value
     * encrypted.
     */
    internal fun toTokenEntity(token: TokenDto, pan: String): TokenEntity {
        val encryptedToken = keyStoreManager.encryptToken(token.value)
            ?: throw IllegalStateException("Issue while encrypting token")
        return TokenEntity(
            token.id,
            pan,
            encryptedToken,
            token.counter,
            token.expiry,
            token.keyData,
            token.type,
            token.status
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
    fun validateCardCode(paymentCard: RegisteredPaymentCard, validationCode: String): w_2<ValidationResponse> {

        val adUserId = currentAdUserId() ?: return w_2.k(Throwable("No adUserId available"))

        val cardData = ValidationRequest(
            generateNonce(),
            "1.0",
            deviceId,
            paymentCard.cardId,
            validationCode
        )

        return requestScepCertificate(paymentCard, validationCode)
            .m<ValidationResponse> { response ->
                keyStoreManager.saveCardStore(paymentCard.cardId)

                vq.a_2.a.a("SCEP call success")

                // We need to get the KeyStore by calling the save certificate method
                // then call the card validation method
                val keyStore = keyStoreManager.saveCertificate(
                    paymentCard.cardId,
                    response.certificate,
                    response.privateKey
                ) ?: throw IllegalStateException("Received KeyStore not available")
                dieboldApiService.validateCard(cardData, keyStore, adUserId)
            }
    }

    /**
     * Enrolls the card at the SCEP service using the validation code and
     * the device id.
     */
    private fun requestScepCertificate(card: RegisteredPaymentCard, validationCode: String): w_2<ScepResult.Enrolled> {
        return dieboldScepService.enrollCard(validationCode, card, deviceId)
    }

    /**
     * Sends the provisioning request for a valid [RegisteredPaymentCard].
     * Invalid cards result in an error.
     */
    fun registerPaymentCard(paymentCard: RegisteredPaymentCard): p_2<ProvisioningResponse> {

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

            dieboldApiService.provisionCardRequest(cardData)
                ?.let { checkForError(it) }
        } ?: p_2.t { Throwable("payment card info is invalid") }
    }

    /**
     * Turns a response that carries an error into an error stream.
     */
    private fun <T : BaseResponse> checkForError(observable: p_2<T>): p_2<T> {
        return observable.v { response ->
            response.error?.let { error ->
                p_2.s<T>(Throwable("code: ${error.code}\ntype: ${error.type.name}\nmessage: ${error.message}"))
            } ?: p_2.G(response)
        }
    }

    /**
     * Zips a group of observables containing a set of [PaymentCardEntity].
     */
    internal fun zipCardInfos(list: List<p_2<PaymentCardEntity>>): p_2<List<PaymentCardEntity>> {

        return if (list.isEmpty()) p_2.G(emptyList())
        else p_2.h0(list) { results -> results.map { it as PaymentCardEntity } }
    }

    /**
     * Generates a nonce used for enrolling/updating the card
     *
     * @return a String containing the nonce.
     */
    private fun generateNonce(): String {
        val nonce = ByteArray(16)
        SecureRandom().nextBytes(nonce)
        return bytesToHex(nonce)
    }

    companion object {}
}
