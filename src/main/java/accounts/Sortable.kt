package accounts

/**
 * A row of the my-accounts list: sorted by [order], drawn by its [viewType]
 * (an account tells its view type by its priority).
 */
interface Sortable {
    val order: Int
    val priority: Int get() = 0
    val viewType: Int get() = priority
}
