/*
 * Another empty final class, likewise without members or behavior.
 */
package app.placeholder;

public final class ReservedMarkerB {
}
