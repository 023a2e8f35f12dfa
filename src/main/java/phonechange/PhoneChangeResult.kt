/*
 * Two outcomes of a phone change, each a singleton object.
 */
package phonechange

sealed interface PhoneChangeResult {

    object Succeeded : PhoneChangeResult

    object Cancelled : PhoneChangeResult
}
