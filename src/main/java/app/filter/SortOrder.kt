/*
 * Ascending or descending sort direction.
 */
package app.filter

enum class SortOrder {
    ASC, DESC
}
