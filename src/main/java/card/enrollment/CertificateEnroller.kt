/*
 * Obtains card certificates from a SCEP server. It either enrolls a card or renews its certificate
 * once that certificate has expired or expires within a month. Both paths build a PKCS#10 request
 * for a fresh 2048-bit RSA key pair and send it through a jscep Client inside a Single. When the
 * server answers pending, the returned Single polls with the transaction id until certificates are
 * issued, the server reports failure, or the retry limit is reached. Enrollment signs its SCEP
 * messages with a self-signed requester certificate and sends the PIN as challenge password;
 * renewal signs them with the card's current certificate and key.
 */
package card.enrollment

import android.content.Context
import app.galnetra.CardKeyManager
import app.payment3.PaymentCardEntity
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.bouncycastle.asn1.DERPrintableString
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.pkcs.PKCS10CertificationRequest
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder
import org.jscep.client.Client
import org.jscep.client.DefaultCallbackHandler
import org.jscep.client.verification.CertificateVerifier
import org.jscep.transaction.TransactionId
import org.jscep.transport.UrlConnectionTransportFactory
import one.adastra.sodexo.payment.registration.RegisteredPaymentCard
import security.SslSocketFactoryProvider
import sodexo.mobile.R
import java.math.BigInteger
import java.net.URL
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStoreException
import java.security.PrivateKey
import java.security.cert.CertificateExpiredException
import java.security.cert.X509Certificate
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.security.auth.x500.X500Principal
import kotlin.time.Duration.Companion.seconds

/**
 * Holds only the Android context, used to read server URLs and build the socket factory, and the
 * key manager, used by renewal to read the card's stored certificate and key. All per-request
 * state lives in the Singles it returns.
 */
class CertificateEnroller(private val context: Context, private val keyStoreManager: CardKeyManager) {

    /**
     * Returns RenewNotRequired without contacting the server when the stored certificate stays
     * valid for at least a month. Otherwise it sends a renewal request, and on success returns the
     * issued certificates with the new private key and secondaryTokens passed through unchanged as
     * validTokens. A missing keystore, a missing certificate or a not-yet-valid certificate throws
     * from this call itself, not through the Single.
     */
    fun renewCertificate(
        paymentCard: PaymentCardEntity,
        deviceId: String,
        secondaryTokens: Int
    ): Single<RenewResponse> {

        val cardStore = keyStoreManager.loadCardStore(paymentCard.cardId)
            ?: throw KeyStoreException("Keystore does not exist for card ${paymentCard.cardId}")

        val cardCert = cardStore.getCertificate(paymentCard.cardId) as? X509Certificate
            ?: throw KeyStoreException("Keystore does not contain certificate with alias ${paymentCard.cardId}")

        // The threshold is one calendar month from now. On 10 January it is 10 February, so a
        // certificate ending on 1 February is renewed and one ending on 15 February is not.
        val validUntil = Calendar.getInstance()
        validUntil.add(Calendar.MONTH, 1)

        val presetValidUntil = validUntil.time

        // if card cert expires more than one month away, no need to renew
        val renewNeeded = try {
            // check if card cert expired
            cardCert.checkValidity(Calendar.getInstance().time)
            // if needed check if card cert expires soon
            cardCert.notAfter.before(presetValidUntil)
        } catch (ce: CertificateExpiredException) {
            // will renew as card cert expired
            true
        }

        // renewNeeded is true when checkValidity threw CertificateExpiredException or the end date
        // falls before the threshold. A certificate whose validity has not started makes
        // checkValidity throw a different exception, which is not caught here.
        if (!renewNeeded) {
            return Single.just(RenewResponse.RenewNotRequired)
        }

        // get private key
        val pKey = keyStoreManager.getPrivateKey(cardStore, paymentCard.cardId)!!

        val scepClient = createScepClient(context, R.string.url_scep_cert_renewal)

        // The renewal CSR carries a new key pair, while the old card key fetched above only signs
        // the SCEP messages, both the initial request and every poll.
        val keyGen = KeyPairGenerator.getInstance("RSA")
        keyGen.initialize(2048)
        val pair = keyGen.genKeyPair()

        // With deviceId d1 and card id c9 the subject is CN=d1-c9; the same subject is passed to
        // every poll together with the transaction id.
        val subject = X500Principal("CN=" + deviceId + "-" + paymentCard.cardId)
        val validationRequest =
            JcaPKCS10CertificationRequestBuilder(
                subject,
                pair.public
            )
                .build(JcaContentSignerBuilder("SHA1withRSA").build(pair.private))

        // A Pending answer switches to polling, where each poll subscription first waits
        // retryDelay. A poll that is still pending errors with PendingException and is
        // resubscribed. Because RxJava counts retries from 1, the predicate allows at most five
        // polls before that error reaches the caller. A successful poll is delayed by a further
        // retryDelay. Server failures are not PendingException, so they end the flow at once.
        return createRenewalFlow(
            scepClient,
            cardCert,
            pKey,
            validationRequest,
            secondaryTokens
        )
            .flatMap { enrollResponse ->
                if (enrollResponse is RenewResponse.Pending) {
                    // request status using this transId...
                    createRenewalFromSubject(
                        scepClient,
                        cardCert,
                        pKey,
                        secondaryTokens,
                        subject,
                        enrollResponse.transId
                    ).delaySubscription(retryDelay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
                        .retry { iteration, throwable ->
                        // poll again while the request is still pending
                        throwable is PendingException && iteration < 5
                    }
                        .delay(retryDelay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
                } else {
                    Single.just(enrollResponse)
                }
            }
            // the renewed certificate belongs to the new key pair, not to the old key
            .map { if (it is RenewResponse.Success) it.copy(privateKey = pair.private) else it }
    }

    /**
     * Enrolls a card with two 2048-bit key pairs. The requester pair's self-signed certificate
     * signs the SCEP messages. The entity pair's public key goes into the CSR, and its private key
     * is returned in Success next to the issued certificates.
     */
    fun enrollCard(
        insertedPin: String,
        paymentCard: RegisteredPaymentCard,
        deviceId: String
    ): Single<EnrollResponse.Success> {

        val scepClient = createScepClient(context, R.string.url_scep_cert_enrol)

        /*
         * create the certificate request
         */
        val keypairGenerator = createKeyPairGenerator()

        // create the key pair for the requester
        val requesterKeyPair = keypairGenerator.genKeyPair()

        // Serves as the CSR subject and, as a string, as the issuer name of the requester
        // certificate, whose subject is the same principal, so that certificate is self-issued.
        val subjectString = "CN=" + deviceId + "-" + paymentCard.cardId
        val subject = X500Principal(subjectString)

        // createKeyPairGenerator already set the generator to 2048 bits, so the entity pair below
        // has the same size as the requester pair.
        keypairGenerator.initialize(2048)

        // create the request
        val keyPair = keypairGenerator.genKeyPair()
        val pubKey = keyPair.public
        val entityPrivateKey = keyPair.private
        val signer = JcaContentSignerBuilder("SHA1withRSA").build(entityPrivateKey)
        val requestGenerator = JcaPKCS10CertificationRequestBuilder(subject, pubKey)

        // attach the attributes
        requestGenerator.addAttribute(
            PKCSObjectIdentifiers.pkcs_9_at_challengePassword,
            DERPrintableString(insertedPin)
        )

        // The CSR carries the PIN as its PKCS#9 challenge password attribute and is signed with
        // the entity private key that matches the public key it contains.
        val enrollmentRequest = requestGenerator.build(signer)

        // Polling reuses the requester certificate returned in Pending, so every poll is signed by
        // the same certificate and requester key as the first request. The retry and delay rules
        // match those in renewCertificate.
        return createEnrollmentFlow(subjectString, scepClient, requesterKeyPair, enrollmentRequest, subject, entityPrivateKey)
        .flatMap { enrollResponse ->
            when (enrollResponse) {
                is EnrollResponse.Success -> Single.just(enrollResponse)
                is EnrollResponse.Pending -> {
                    // request status using this transId...
                    enrollWithRequesterCert(enrollResponse.requesterCert, requesterKeyPair, scepClient, entityPrivateKey, subject, enrollResponse.transId)
                        .delaySubscription(retryDelay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
                        .retry { iteration, throwable ->
                            // poll again while the request is still pending
                            throwable is PendingException && iteration < 5
                        }
                        .delay(retryDelay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
                }
            }
        }
    }

    companion object {

        /**
         * One second, applied before every poll subscription and again after a successful poll, so
         * a request issued on the first poll takes at least two seconds to complete.
         */
        private val retryDelay = 1.seconds

        /**
         * Sends the initial renewal request signed with the current card certificate and key. A
         * success reply becomes Success with the returned certificates, a pending reply becomes
         * Pending with the transaction id, and a failure reply becomes an error naming the
         * failInfo.
         */
        private fun pollRenewal(
            enroller: CertificateEnroller,
            scepClient: Client,
            cardCert: X509Certificate,
            privateKey: PrivateKey,
            csr: PKCS10CertificationRequest,
            validTokens: Int,
            emitter: SingleEmitter<RenewResponse>
        ) {
            // An expired or not-yet-valid CA certificate throws here, before any request is sent;
            // Single.create catches it and the Single fails with that exception.
            enroller.checkCertificateValidity(scepClient)

            val reply = scepClient.enrol(cardCert, privateKey, csr)
            if (reply.isSuccess) {

                // A null selector makes the store return all of its certificates.
                val certs = reply.certStore.getCertificates(null)

                val certList = certs.toList()
                emitter.onSuccess(
                    RenewResponse.Success(
                        certList,
                        privateKey,
                        validTokens
                    )
                )
            } else if (reply.isPending) {
                // pending: hand back the transaction id for polling
                val transId = reply.transactionId
                emitter.onSuccess(RenewResponse.Pending(transId))
            } else if (reply.isFailure) {
                val messageSignono = reply.failInfo
                // Failures become a plain Throwable, which the retry predicates do not match, so a
                // rejected request is never polled again.
                emitter.onError(Throwable("Name: ${messageSignono.name}, value: ${messageSignono.value}"))
            }
        }

        /**
         * Enrollment counterpart of pollRenewal. It sends the CSR signed with the requester key
         * and, on pending, returns the requester certificate with the transaction id so later
         * polls can sign with it.
         */
        private fun pollEnrollmentFlow(
            enroller: CertificateEnroller,
            scepClient: Client,
            principalName: String,
            requesterKeyPair: KeyPair,
            requesterSubject: X500Principal,
            csr: PKCS10CertificationRequest,
            entityPrivateKey: PrivateKey,
            emitter: SingleEmitter<EnrollResponse>
        ) {
            enroller.checkCertificateValidity(scepClient)

            // A new self-signed certificate is made on every call, which is why Pending hands this
            // one back for polling.
            val requesterCert = enroller.createSelfSignedCertificate(principalName, requesterKeyPair, scepClient, requesterSubject)

            // create the request
            val reply = scepClient.enrol(requesterCert, requesterKeyPair.private, csr)
            // see the result of the initial message poll
            if (reply.isSuccess) {

                val certs = reply.certStore.getCertificates(null)

                val certList = certs.toList()
                emitter.onSuccess(
                    EnrollResponse.Success(
                        certList,
                        entityPrivateKey
                    )
                )
            } else if (reply.isPending) {
                // pending: hand back the transaction id for polling
                val transId = reply.transactionId

                emitter.onSuccess(
                    EnrollResponse.Pending(
                        transId,
                        requesterCert
                    )
                )
            } else if (reply.isFailure) {
                val messageSignono = reply.failInfo
                emitter.onError(Throwable("Name: ${messageSignono.name}, value: ${messageSignono.value}"))
            }
        }

        /**
         * Polls a pending enrollment. Unlike the initial request it skips the CA validity check,
         * and it reports pending as PendingException, the one error the caller's retry predicate
         * repeats.
         */
        private fun pollRequesterCertificate(
            scepClient: Client,
            requesterCert: X509Certificate,
            requesterKeyPair: KeyPair,
            requesterSubject: X500Principal,
            transId: TransactionId,
            entityPrivateKey: PrivateKey,
            emitter: SingleEmitter<EnrollResponse.Success>
        ) {
            scepClient.poll(
                requesterCert,
                requesterKeyPair.private,
                requesterSubject,
                transId
            ).let {
                // enrolled: emit the issued certificates
                if (it.isSuccess) {

                    val certs = it.certStore.getCertificates(null)

                    val certList = certs.toList()
                    emitter.onSuccess(
                        EnrollResponse.Success(
                            certList,
                            entityPrivateKey
                        )
                    )
                } else if (it.isPending) {
                    // still pending: fail so that the caller retries
                    emitter.onError(PendingException)
                } else if (it.isFailure) {
                    val messageSignono = it.failInfo
                    emitter.onError(Throwable("Name: ${messageSignono.name}, value: ${messageSignono.value}"))
                }

            }
        }

        /**
         * A null certificate turns into the text null, which fails the check, so the method
         * returns false instead of throwing.
         */
        private fun isExpectedCaCertificate(certificate: X509Certificate?): Boolean {
            val subjectDN = certificate?.subjectDN.toString()
            return subjectDN.contains("Examplecorp")
        }

    }

    /**
     * Wraps pollRenewal so the request is sent on subscribe, and each new subscription sends it
     * again.
     */
    private fun createRenewalFlow(
        scepClient: Client,
        cardCert: X509Certificate,
        privateKey: PrivateKey,
        csr: PKCS10CertificationRequest,
        validTokens: Int
    ): Single<RenewResponse> {
        return Single.create { emitter ->
            pollRenewal(this, scepClient, cardCert, privateKey, csr, validTokens, emitter)
        }
    }

    /**
     * Renewal poll: it signs with the current card key like the initial request and, like
     * pollRequesterCertificate, maps pending to PendingException so the caller's retry can repeat
     * it.
     */
    private fun createRenewalFromSubject(
        scepClient: Client,
        cardCert: X509Certificate,
        privateKey: PrivateKey,
        validTokens: Int,
        entitySubject: X500Principal,
        transId: TransactionId
    ): Single<RenewResponse> {
        return Single.create { emitter ->
            scepClient.poll(
                cardCert,
                privateKey,
                entitySubject,
                transId
            ).let {
                // renewed: emit the issued certificates
                if (it.isSuccess) {

                    val certs = it.certStore.getCertificates(null)

                    val certList = certs.toList()
                    emitter.onSuccess(
                        RenewResponse.Success(
                            certList,
                            privateKey,
                            validTokens
                        )
                    )
                } else if (it.isPending) {
                    // still pending: fail so that the caller retries
                    emitter.onError(PendingException)
                } else if (it.isFailure) {
                    val messageSignono = it.failInfo
                    emitter.onError(Throwable("Name: ${messageSignono.name}, value: ${messageSignono.value}"))
                }

            }
        }
    }

    /**
     * Each subscription creates a new requester certificate and sends a new enrollment request.
     */
    private fun createEnrollmentFlow(
        principalName: String,
        scepClient: Client,
        requesterKeyPair: KeyPair,
        csr: PKCS10CertificationRequest,
        requesterSubject: X500Principal,
        entityPrivateKey: PrivateKey
    ): Single<EnrollResponse> {
        return Single.create { emitter ->
            pollEnrollmentFlow(this, scepClient, principalName, requesterKeyPair, requesterSubject, csr, entityPrivateKey, emitter)
        }
    }

    /**
     * Wraps pollRequesterCertificate; each resubscription on retry sends a new poll with the same
     * transaction id.
     */
    private fun enrollWithRequesterCert(requesterCert: X509Certificate, requesterKeyPair: KeyPair, scepClient: Client, entityPrivateKey: PrivateKey, requesterSubject: X500Principal, transId: TransactionId): Single<EnrollResponse.Success> {
        return Single.create { emitter ->
            pollRequesterCertificate(scepClient, requesterCert, requesterKeyPair, requesterSubject, transId, entityPrivateKey, emitter)
        }
    }

    /**
     * Checks every X509 certificate the CA returned against the current time and throws on the
     * first expired or not-yet-valid one. A null CA store and non-X509 entries are skipped.
     */
    private fun checkCertificateValidity(scepClient: Client) {
        val certs = scepClient.caCertificate?.getCertificates(null)
        certs?.forEach {
            val cal = Calendar.getInstance()
            (it as? X509Certificate)?.checkValidity(cal.time)
        }
    }

    /**
     * The public methods pass different string resources, so enrollment and renewal can use
     * different SCEP URLs. The verifier accepts a CA certificate only if its subject DN contains a
     * fixed marker string, and traffic goes through the socket factory from
     * SslSocketFactoryProvider.
     */
    private fun createScepClient(context: Context, resId: Int): Client {
        val scepUrl = URL(context.getString(resId))

        val filter = CertificateVerifier {
            isExpectedCaCertificate(it)
        }

        val validator = DefaultCallbackHandler(filter)

        val client = Client(scepUrl, validator)
        client.setTransportFactory(UrlConnectionTransportFactory(SslSocketFactoryProvider.create(context)))
        return client
    }

    private fun createKeyPairGenerator(): KeyPairGenerator {
        val keypairGenerator = KeyPairGenerator.getInstance("RSA")
        keypairGenerator.initialize(2048)
        return keypairGenerator
    }

    /**
     * Issuer and subject come from the same subject string, so the certificate is self-issued and
     * signed with its own key. It uses the strongest signature algorithm the CA advertises, and
     * its serial number is always 1.
     */
    private fun createSelfSignedCertificate(subjectString: String, pair: KeyPair, scepClient: Client, subject: X500Principal): X509Certificate {
        val reqIss = X500Principal(subjectString)
        val s = scepClient.caCapabilities.strongestSignatureAlgorithm
        val gen = JcaContentSignerBuilder(s)
        val keyPair = pair.private
        val signer = gen.build(keyPair)
        val period = createValidityPeriod()
        val dt = period.first
        val dt1 = period.second
        val certGen = JcaX509v3CertificateBuilder(
            reqIss,
            BigInteger.ONE,
            dt,
            dt1,
            subject,
            pair.public
        )
        val requestCert = certGen.build(signer)
        return JcaX509CertificateConverter().getCertificate(requestCert)
    }

    /**
     * Both dates come from one calendar, first minus one day and then plus two, so at noon on the
     * 10th the window runs from noon on the 9th to noon on the 11th.
     */
    private fun createValidityPeriod(): Pair<Date, Date> {
        // valid from one day ago until one day ahead
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -1)
        val dt = cal.time
        cal.add(Calendar.DATE, 2)
        val dt1 = cal.time
        return Pair<Date, Date>(dt, dt1)
    }
}
