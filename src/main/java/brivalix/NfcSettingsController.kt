/*
 * Reads the device's NFC state and whether the app's payment service can take card-emulation
 * payments, and opens system NFC settings screens through the fragment's activity-result API.
 * Construction reads the context, adapter and CardEmulation from the fragment, so the fragment
 * must already be attached. It also registers the launcher, which AndroidX only allows before the
 * fragment is started. checkIssues builds its list from these reads. launchScreen sends a
 * SettingsAction through SettingsContract, which records the action and, once the user returns,
 * hands the callback a fresh Parameters snapshot.
 */
package brivalix

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.cardemulation.CardEmulation
import android.provider.Settings
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import app.logging.Logger
import one.adastra.sodexo.payment.manager.service.SodexoPaymentService

class NfcSettingsController(
    private val fragment: Fragment,
    callback: ActivityResultCallback<Parameters?>
) {

    enum class SettingsAction(val action: String) {
        NFC_SETTINGS(Settings.ACTION_NFC_SETTINGS),
        NFC_PAYMENT_SETTINGS(Settings.ACTION_NFC_PAYMENT_SETTINGS)
    }

    private val context = fragment.requireContext()
    private val packageManager = context.packageManager
    /**
     * A null manager leaves the adapter and CardEmulation null too, and every later check then
     * falls back to false.
     */
    private val nfcManager = context.getSystemService(Context.NFC_SERVICE) as? NfcManager
    private val nfcAdapter = nfcManager?.defaultAdapter
    private val cardEmulation = nfcAdapter?.let { CardEmulation.getInstance(it) }

    private val settingsLauncher: ActivityResultLauncher<SettingsAction> =
        fragment.registerForActivityResult(SettingsContract(), callback)

    private val serviceName = ComponentName(
        fragment.requireContext(),
        SodexoPaymentService::class.java
    )

    /**
     * Fixed at construction, unlike isNfcEnabled, which is read on each call because the user can
     * toggle NFC while the screen is open.
     */
    private val nfcSupported: Boolean = (nfcAdapter != null)

    private val hceSupported: Boolean =
        packageManager.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)

    /**
     * isNfcEnabled is read at call time, so a snapshot taken after returning from settings
     * reflects any toggle the user made there.
     */
    private fun buildParameters(
        screen: SettingsAction?
    ) = Parameters(
        isNfcSupported = nfcSupported,
        isNfcEnabled = isNfcEnabled(),
        hasHceEmulation = hceSupported,
        requestedAction = screen
    )

    /**
     * True when the payment category lets a foreground app's preferred service override the
     * default; false when there is no CardEmulation.
     */
    private fun allowsForegroundPayment(): Boolean {
        return cardEmulation?.categoryAllowsForegroundPreference(CardEmulation.CATEGORY_PAYMENT)
            ?: false
    }

    private fun isDefaultPaymentService(): Boolean {
        return cardEmulation?.isDefaultServiceForCategory(
            serviceName,
            CardEmulation.CATEGORY_PAYMENT
        ) ?: false
    }

    private fun isNfcEnabled() = (nfcAdapter?.isEnabled ?: false)

    private val preferredServiceName = ComponentName(
        fragment.requireContext(),
        SodexoPaymentService::class.java
    )

    /**
     * requireActivity throws when the fragment is detached; that exception, like any from
     * CardEmulation, is logged and not rethrown. Android expects the preferred service to be set
     * only while the activity is in the foreground.
     */
    fun setPreferredPaymentService(enable: Boolean) {
        try {
            if (enable) {
                cardEmulation?.setPreferredService(
                    fragment.requireActivity(),
                    preferredServiceName
                )
            } else {
                cardEmulation?.unsetPreferredService(
                    fragment.requireActivity()
                )
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Checks are independent. With no adapter, the list holds NotSupported, Disabled and
     * NotDefaultPayment, because every lookup then falls back to false. An empty list means no
     * problem was found.
     */
    fun checkIssues(): List<NfcIssue> {
        val issues = mutableListOf<NfcIssue>()

        if (nfcAdapter == null) {
            issues.add(NfcIssue.NotSupported)
        }

        if (!isNfcEnabled()) {
            issues.add(NfcIssue.Disabled)
        }

        // Payment is usable if the service is the default, or if the foreground preference may
        // override the default.
        if (!isDefaultPaymentService() &&
            !allowsForegroundPayment()
        ) {
            issues.add(NfcIssue.NotDefaultPayment)
        }

        return issues.toList()
    }

    fun launchScreen(screen: SettingsAction) {
        settingsLauncher.launch(screen)
    }

    private inner class SettingsContract :
        ActivityResultContract<SettingsAction, Parameters?>() {

        /**
         * Set by createIntent and read by parseResult so the result can name the screen. It lives
         * only in memory, so a recreated contract reports a null requestedAction.
         */
        private var pendingAction: SettingsAction? = null

        override fun createIntent(
            context: Context,
            input: SettingsAction
        ): Intent {
            return when (input) {
                SettingsAction.NFC_SETTINGS ->
                    Intent(Settings.ACTION_NFC_SETTINGS).also {
                        pendingAction = SettingsAction.NFC_SETTINGS
                    }

                SettingsAction.NFC_PAYMENT_SETTINGS ->
                    Intent(Settings.ACTION_NFC_PAYMENT_SETTINGS).also {
                        pendingAction = SettingsAction.NFC_PAYMENT_SETTINGS
                    }
            }
        }

        /**
         * Returning null lets the launcher open the screen. If no activity resolves the intent,
         * the callback gets a snapshot at once with settingsActivityNotAvailable set, and no
         * screen opens.
         */
        override fun getSynchronousResult(
            context: Context,
            input: SettingsAction
        ): SynchronousResult<Parameters?>? {
            val intent = createIntent(context, input)
            if (intent.resolveActivity(context.packageManager) != null) return null
            return SynchronousResult(
                buildParameters(input).copy(settingsActivityNotAvailable = true)
            )
        }

        /**
         * The result code and intent are ignored; the state is read again instead.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Parameters {
            return buildParameters(pendingAction)
        }
    }

    /**
     * settingsActivityNotAvailable is true only on the synchronous path.
     */
    data class Parameters(
        val isNfcSupported: Boolean,
        val isNfcEnabled: Boolean,
        val hasHceEmulation: Boolean,
        val requestedAction: SettingsAction?,
        val settingsActivityNotAvailable: Boolean = false
    )

}
