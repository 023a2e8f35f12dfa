/*
 * Maps each broadcast ServiceEvent to an ApduResult: a Sending event becomes Loading only for
 * CRYPTOGRAM_SENT and Done otherwise, NotFoundEvent becomes Empty, Error keeps its throwable, and
 * any other event is Done.
 */
package one.adastra.sodexo.payment.manager.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import payment.crypto.PaymentEventListener

/**
 * Receives the events [SodexoPaymentService] broadcasts and hands them to [listener].
 */
class PaymentResponseReceiver(private val listener: PaymentEventListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // An intent without the event extra is dropped without calling the listener.
        @Suppress("DEPRECATION")
        val event = intent.getParcelableExtra<SodexoPaymentService.ServiceEvent>(EXTRA_RESPONSE) ?: return
        listener.onEvent(
            when (event) {
                is SodexoPaymentService.ServiceEvent.Sending ->
                    if (event.commandState == PaymentResponseCode.CRYPTOGRAM_SENT) ApduResult.Loading else ApduResult.Done
                SodexoPaymentService.ServiceEvent.NotFoundEvent -> ApduResult.Empty
                is SodexoPaymentService.ServiceEvent.Error -> ApduResult.Error(event.throwable)
                else -> ApduResult.Done
            }
        )
    }

    companion object {
        private const val ACTION = "one.adastra.sodexo.payment.service.action"
        private const val EXTRA_RESPONSE = "response"

        /**
         * Register the receiver with this filter; only intents with ACTION reach onReceive.
         */
        fun intentFilter() = IntentFilter(ACTION)
    }
}
