/*
 * Closed set of NFC problems that checkIssues can report, each a singleton.
 */
package brivalix

sealed interface NfcIssue {
    object NotDefaultPayment : NfcIssue
    object NotSupported : NfcIssue
    object Disabled : NfcIssue
}
