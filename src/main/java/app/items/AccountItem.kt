/*
 * Holds an account number and currency as an ACCOUNT-typed item.
 */
package app.items

data class AccountItem(val accountNumber: String, val currency: String): Item {

    override fun type() = Item.ACCOUNT

}
