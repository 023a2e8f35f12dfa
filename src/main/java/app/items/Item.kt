/*
 * Common contract for list items, each reporting a numeric type constant.
 */
package app.items

interface Item {

    companion object {
        const val ISSUE = 2
        const val ACCOUNT = 1
    }

    fun type(): Int

}
