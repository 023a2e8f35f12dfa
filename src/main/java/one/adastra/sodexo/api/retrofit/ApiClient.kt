package one.adastra.sodexo.api.retrofit

import android.content.Context
import app.api.ForceUpdateService
import app.devices.DeviceApi
import app.update.LoginPrefs
import app.util.Session
import app.workshop.api.WorkshopApi
import bi.SodexoRestApi
import cardapi.CardVerificationApi
import cardapi.ProvisioningApi
import java.security.KeyStore
import java.util.UUID
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import notifications.api.PushApi
import okhttp3.OkHttpClient
import sodexo.mobile.R

/**
 * Builds the Retrofit services of the app's servers. The base URLs are the string resources of
 * res/values/config.xml: url_api (ma.rest and ts-backend), url_push_devices, url_push_history and
 * url_workshops. A `jwt` header in a response is the session token: it is kept in [Session] for
 * the calls that send it and in [loginPreferences] for pairing; a `sessionId` header (a Sodexo
 * Connect login) is kept in [loginPreferences] for the re-login.
 */
class ApiClient(private val context: Context) : RetrofitServiceBase() {

    lateinit var loginPreferences: LoginPrefs

    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request()).also { response ->
                    response.header(HEADER_JWT)?.let(::storeToken)
                    response.header(HEADER_SESSION_ID)?.let { loginPreferences.sessionId = it }
                }
            }
            .build()
    }

    private fun storeToken(jwt: String) {
        Session.getInstance().token = jwt
        loginPreferences.jwt = jwt
    }

    private val apiUrl: String get() = context.getString(R.string.url_api)

    val authApi: SodexoRestApi by lazy {
        buildRetrofit(apiUrl, httpClient, defaultGson()).create(SodexoRestApi::class.java)
    }

    val pushApi: DeviceApi by lazy {
        buildRetrofit(context.getString(R.string.url_push_devices), httpClient, defaultGson()).create(DeviceApi::class.java)
    }

    val provisioningApi: ProvisioningApi by lazy {
        buildRetrofit(apiUrl, httpClient, defaultGson()).create(ProvisioningApi::class.java)
    }

    val forceUpdateService: ForceUpdateService by lazy {
        buildRetrofit(apiUrl, httpClient, defaultGson()).create(ForceUpdateService::class.java)
    }

    private val workshopApi: WorkshopApi by lazy {
        buildRetrofit(context.getString(R.string.url_workshops), httpClient, defaultGson()).create(WorkshopApi::class.java)
    }

    fun getDatorApi(): WorkshopApi = workshopApi

    fun createSodexoPushApi(): PushApi =
        buildRetrofit(context.getString(R.string.url_push_history), httpClient, defaultGson()).create(PushApi::class.java)

    /**
     * The token backend over mutual TLS: the client certificate is the card's key store, opened
     * with [password]; the server is trusted through the CA certificate that store keeps.
     */
    fun createPrivateApi(keyStore: KeyStore, password: String): CardVerificationApi {
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, password.toCharArray()) }
            .keyManagers
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore) }
        val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
        val sslContext = SSLContext.getInstance("TLS").apply { init(keyManagers, arrayOf(trustManager), null) }
        val client = httpClient.newBuilder()
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .build()
        return buildRetrofit(context.getString(R.string.url_api_private), client, defaultGson()).create(CardVerificationApi::class.java)
    }

    fun generateRequestId(): String = UUID.randomUUID().toString()

    private companion object {
        const val HEADER_JWT = "jwt"
        const val HEADER_SESSION_ID = "sessionId"
    }
}
