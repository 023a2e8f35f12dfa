package app.filter

/**
 * List item carrying a month and a year.
 */
class MonthItem(val month: Int, val year: Int) : ListItem {

    /**
     * Constant 2 for every month and year.
     */
    override val viewType: Int
        get() = 2

}
