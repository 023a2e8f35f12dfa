/*
 * Empty final class; it has no members and no behavior.
 */
package app.placeholder;

public final class ReservedMarkerA {
}
