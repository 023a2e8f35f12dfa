/*
 * Open subclass of WorkshopBase that adds no members and inherits id and name.
 */
package workshop

open class PremiumWorkshop : WorkshopBase()
