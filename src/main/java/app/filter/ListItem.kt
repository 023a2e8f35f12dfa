package app.filter

/**
 * An entry of a list that reports its view type.
 */
interface ListItem {
    /**
     * A fixed number for each item kind; MonthItem returns 2.
     */
    val viewType: Int
}
