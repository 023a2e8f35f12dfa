/*
 * Static helpers that each store one dependency into a field of a given payment service object;
 * injectRequestSigner, for example, assigns paymentSharedPreferences.
 */
package payment.crypto;

import app.payment2.PaymentCardRepository;
import app.payment.cards.TokenManager;

import one.adastra.sodexo.payment.manager.service.SodexoPaymentService;

import app.payment.cards.PaymentPrefs;

public final class PaymentServiceInjector {

    public static void injectRequestSigner(
            SodexoPaymentService service,
            PaymentPrefs paymentPrefs) {
        // Each call overwrites any value already in the field.
        service.paymentSharedPreferences = paymentPrefs;
    }


    public static void injectTokenStore(
            SodexoPaymentService service,
            TokenManager tokenManager) {
        service.tokenManager = tokenManager;
    }

    public static void injectGatewayClient(
            SodexoPaymentService service,
            PaymentCardRepository dbReference) {
        service.paymentDatabase = dbReference;
    }
}
