/*
 * Declares one member injection method per service, one for the messaging service and one for the
 * payment service.
 */
package services

import one.adastra.sodexo.notification.service.SodexoFirebaseMessagingService
import one.adastra.sodexo.payment.manager.service.SodexoPaymentService

interface ServiceComponent {
    fun injectMessaging(service: SodexoFirebaseMessagingService)

    fun injectPayment(service: SodexoPaymentService)
}
