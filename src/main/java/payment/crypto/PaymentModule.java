/*
 * Declares an empty final class with no members or behaviour.
 */
package payment.crypto;

public final class PaymentModule {
}
