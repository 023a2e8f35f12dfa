package one.adastra.sodexo.payment.manager.service

/**
 * What the device does along with an answer.
 */
enum class ResponseAction {
    None,
    Vibrate
}
