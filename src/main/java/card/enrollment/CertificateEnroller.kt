package card.enrollment

import android.content.Context
import app.galnetra.CardKeyManager
import app.payment3.PaymentCardEntity
import aq.b_2
import aq.d_2
import eq.j_2
import fq.g_2
import he.w_2
import he.x_2
import hn.f_2
import im.r1_2
import io.a_2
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

class CertificateEnroller(private val context: Context, private val keyStoreManager: CardKeyManager) {

    fun renewCertificate(
        paymentCard: PaymentCardEntity,
        deviceId: String,
        secondaryTokens: Int
    ): w_2<RenewResponse> {

        val cardStore = keyStoreManager.loadCardStore(paymentCard.cardId)
            ?: throw KeyStoreException("Keystore does not exist for card ${paymentCard.cardId}")

        val cardCert = cardStore.getCertificate(paymentCard.cardId) as? X509Certificate
            ?: throw KeyStoreException("Keystore does not contain certificate with alias ${paymentCard.cardId}")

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

        if (!renewNeeded) {
            return w_2.p(RenewResponse.RenewNotRequired)
        }

        // get private key
        val pKey = keyStoreManager.getPrivateKey(cardStore, paymentCard.cardId)!!

        val scepClient = createScepClient(context, R.string.url_scep_cert_renewal)

        val keyGen = KeyPairGenerator.getInstance("RSA")
        keyGen.initialize(2048)
        val pair = keyGen.genKeyPair()

        val subject = X500Principal("CN=" + deviceId + "-" + paymentCard.cardId)
        val validationRequest =
            jo.a_2(
                subject,
                pair.public
            )
                .b(ho.a_2("SHA1withRSA").b(pair.private))

        return createRenewalFlow(
            scepClient,
            cardCert,
            pKey,
            validationRequest,
            secondaryTokens
        )
            .m { enrollResponse ->
                if (enrollResponse is RenewResponse.Pending) {
                    // request status using this transId...
                    createRenewalFromSubject(
                        scepClient,
                        cardCert,
                        pKey,
                        secondaryTokens,
                        subject,
                        enrollResponse.transId
                    ).t { iteration, throwable ->
                        // poll again while the request is still pending
                        throwable is PendingException && iteration < 5
                    }
                        .e(retryDelay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
                } else {
                    w_2.p(enrollResponse)
                }
            }
    }

    fun enrollCard(
        insertedPin: String,
        paymentCard: RegisteredPaymentCard,
        deviceId: String
    ): w_2<EnrollResponse.Success> {

        val scepClient = createScepClient(context, R.string.url_scep_cert_enrol)

        /*
         * create the certificate request
         */
        val keypairGenerator = createKeyPairGenerator()

        // create the key pair for the requester
        val requesterKeyPair = keypairGenerator.genKeyPair()

        val subjectString = "CN=" + deviceId + "-" + paymentCard.cardId
        val subject = X500Principal(subjectString)

        keypairGenerator.initialize(2048)

        // create the request
        val keyPair = keypairGenerator.genKeyPair()
        val pubKey = keyPair.public
        val entityPrivateKey = keyPair.private
        val signer = ho.a_2("SHA1withRSA").b(entityPrivateKey)
        val requestGenerator = jo.a_2(subject, pubKey)

        // attach the attributes
        requestGenerator.a(
            ym.d_2.g0,
            r1_2(insertedPin)
        )

        val enrollmentRequest = requestGenerator.b(signer)

        return createEnrollmentFlow(subjectString, scepClient, requesterKeyPair, enrollmentRequest, subject, entityPrivateKey)
        .m { enrollResponse ->
            when (enrollResponse) {
                is EnrollResponse.Success -> w_2.p(enrollResponse)
                is EnrollResponse.Pending -> {
                    // request status using this transId...
                    enrollWithRequesterCert(enrollResponse.requesterCert, requesterKeyPair, scepClient, entityPrivateKey, subject, enrollResponse.transId)
                        .t { iteration, throwable ->
                            // poll again while the request is still pending
                            throwable is PendingException && iteration < 5
                        }
                        .e(retryDelay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
                }
            }
        }
    }

    companion object {

        private val retryDelay = 1.seconds

        private fun pollRenewal(
            enroller: CertificateEnroller,
            scepClient: b_2,
            cardCert: X509Certificate,
            privateKey: PrivateKey,
            csr: a_2,
            validTokens: Int,
            emitter: x_2<RenewResponse>
        ) {
            enroller.checkCertificateValidity(scepClient)

            val reply = scepClient.b(cardCert, privateKey, csr)
            if (reply.f()) {

                val certs = reply.a().getCertificates(null)

                val certList = certs.toList()
                emitter.a(
                    RenewResponse.Success(
                        certList,
                        privateKey,
                        validTokens
                    )
                )
            } else if (reply.e()) {
                // pending: hand back the transaction id for polling
                val transId = reply.c()
                emitter.a(RenewResponse.Pending(transId))
            } else if (reply.d()) {
                val messageSignono = reply.b()
                emitter.onError(Throwable("Name: ${messageSignono.name}, value: ${messageSignono.a()}"))
            }
        }

        private fun pollEnrollmentFlow(
            enroller: CertificateEnroller,
            scepClient: b_2,
            principalName: String,
            requesterKeyPair: KeyPair,
            requesterSubject: X500Principal,
            csr: a_2,
            entityPrivateKey: PrivateKey,
            emitter: x_2<EnrollResponse>
        ) {
            enroller.checkCertificateValidity(scepClient)

            val requesterCert = enroller.createSelfSignedCertificate(principalName, requesterKeyPair, scepClient, requesterSubject)

            // create the request
            val reply = scepClient.b(requesterCert, requesterKeyPair.private, csr)
            // see the result of the initial message poll
            if (reply.f()) {

                val certs = reply.a().getCertificates(null)

                val certList = certs.toList()
                emitter.a(
                    EnrollResponse.Success(
                        certList,
                        entityPrivateKey
                    )
                )
            } else if (reply.e()) {
                // pending: hand back the transaction id for polling
                val transId = reply.c()

                emitter.a(
                    EnrollResponse.Pending(
                        transId,
                        requesterCert
                    )
                )
            } else if (reply.d()) {
                val messageSignono = reply.b()
                emitter.onError(Throwable("Name: ${messageSignono.name}, value: ${messageSignono.a()}"))
            }
        }

        private fun pollRequesterCertificate(
            scepClient: b_2,
            requesterCert: X509Certificate,
            requesterKeyPair: KeyPair,
            requesterSubject: X500Principal,
            transId: j_2,
            entityPrivateKey: PrivateKey,
            emitter: x_2<EnrollResponse.Success>
        ) {
            scepClient.k(
                requesterCert,
                requesterKeyPair.private,
                requesterSubject,
                transId
            ).let {
                // enrolled: emit the issued certificates
                if (it.f()) {

                    val certs = it.a().getCertificates(null)

                    val certList = certs.toList()
                    emitter.a(
                        EnrollResponse.Success(
                            certList,
                            entityPrivateKey
                        )
                    )
                } else if (it.e()) {
                    // still pending: fail so that the caller retries
                    emitter.onError(PendingException)
                } else if (it.d()) {
                    val messageSignono = it.b()
                    emitter.onError(Throwable("Name: ${messageSignono.name}, value: ${messageSignono.a()}"))
                }

            }
        }

        private fun isExpectedCaCertificate(certificate: X509Certificate?): Boolean {
            val subjectDN = certificate?.subjectDN.toString()
            return subjectDN.contains("Examplecorp")
        }

    }

    private fun createRenewalFlow(
        scepClient: b_2,
        cardCert: X509Certificate,
        privateKey: PrivateKey,
        csr: a_2,
        validTokens: Int
    ): w_2<RenewResponse> {
        return w_2.d { emitter ->
            pollRenewal(this, scepClient, cardCert, privateKey, csr, validTokens, emitter)
        }
    }

    private fun createRenewalFromSubject(
        scepClient: b_2,
        cardCert: X509Certificate,
        privateKey: PrivateKey,
        validTokens: Int,
        entitySubject: X500Principal,
        transId: j_2
    ): w_2<RenewResponse> {
        return w_2.d { emitter ->
            scepClient.k(
                cardCert,
                privateKey,
                entitySubject,
                transId
            ).let {
                // renewed: emit the issued certificates
                if (it.f()) {

                    val certs = it.a().getCertificates(null)

                    val certList = certs.toList()
                    emitter.a(
                        RenewResponse.Success(
                            certList,
                            privateKey,
                            validTokens
                        )
                    )
                } else if (it.e()) {
                    // still pending: fail so that the caller retries
                    emitter.onError(PendingException)
                } else if (it.d()) {
                    val messageSignono = it.b()
                    emitter.onError(Throwable("Name: ${messageSignono.name}, value: ${messageSignono.a()}"))
                }

            }
        }
    }

    private fun createEnrollmentFlow(
        principalName: String,
        scepClient: b_2,
        requesterKeyPair: KeyPair,
        csr: a_2,
        requesterSubject: X500Principal,
        entityPrivateKey: PrivateKey
    ): w_2<EnrollResponse> {
        return w_2.d { emitter ->
            pollEnrollmentFlow(this, scepClient, principalName, requesterKeyPair, requesterSubject, csr, entityPrivateKey, emitter)
        }
    }

    private fun enrollWithRequesterCert(requesterCert: X509Certificate, requesterKeyPair: KeyPair, scepClient: b_2, entityPrivateKey: PrivateKey, requesterSubject: X500Principal, transId: j_2): w_2<EnrollResponse.Success> {
        return w_2.d { emitter ->
            pollRequesterCertificate(scepClient, requesterCert, requesterKeyPair, requesterSubject, transId, entityPrivateKey, emitter)
        }
    }

    private fun checkCertificateValidity(scepClient: b_2) {
        val certs = scepClient.f()?.getCertificates(null)
        certs?.forEach {
            val cal = Calendar.getInstance()
            (it as? X509Certificate)?.checkValidity(cal.time)
        }
    }

    private fun createScepClient(context: Context, resId: Int): b_2 {
        val scepUrl = URL(context.getString(resId))

        val filter = cq.a_2 {
            isExpectedCaCertificate(it)
        }

        val validator = d_2(filter)

        val client = b_2(scepUrl, validator)
        client.n(g_2(SslSocketFactoryProvider.create(context)))
        return client
    }

    private fun createKeyPairGenerator(): KeyPairGenerator {
        val keypairGenerator = KeyPairGenerator.getInstance("RSA")
        keypairGenerator.initialize(2048)
        return keypairGenerator
    }

    private fun createSelfSignedCertificate(subjectString: String, pair: KeyPair, scepClient: b_2, subject: X500Principal): X509Certificate {
        val reqIss = X500Principal(subjectString)
        val s = scepClient.d().g()
        val gen = ho.a_2(s)
        val keyPair = pair.private
        val signer = gen.b(keyPair)
        val period = createValidityPeriod()
        val dt = period.first
        val dt1 = period.second
        val certGen = f_2(
            reqIss,
            BigInteger.ONE,
            dt,
            dt1,
            subject,
            pair.public
        )
        val requestCert = certGen.a(signer)
        return hn.d_2().a(requestCert)
    }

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
