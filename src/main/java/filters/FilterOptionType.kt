/*
 * Tells whether a filter option is a workshop category or a subcategory.
 */
package filters

enum class FilterOptionType {
    WORKSHOP_CATEGORY,
    WORKSHOP_SUBCATEGORY
}
