/*
 * Maps accounts to a new mutable list of their account type codes, keeping order and duplicates.
 */
package app.accounts

import account.Account

fun List<Account>.accountNames(): MutableList<String> {
    val accountNames = mutableListOf<String>()
    for (account in this) {
        accountNames += account.accountType.code
    }
    return accountNames
}
