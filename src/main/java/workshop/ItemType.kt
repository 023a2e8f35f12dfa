/*
 * Enumerates the kinds of list row, each with a fixed integer code from 0 to 3.
 */
package workshop

enum class ItemType(val code: Int) {
    ITEM(0),
    LOAD_MORE_ITEM(1),
    NO_RESULTS_ITEM(2),
    LOADING(3);
}
