package workshop2

/**
 * What a list item's data binding calls back; the item layouts bind it as their handler variable.
 */
interface WorkshopHandler
