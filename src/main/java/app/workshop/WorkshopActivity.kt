/*
 * Declares WorkshopActivity as an empty class with no members or supertype.
 */
package app.workshop

class WorkshopActivity
