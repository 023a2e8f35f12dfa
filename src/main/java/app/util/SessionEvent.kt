/*
 * Kinds of session events; expiry is the only one defined.
 */
package app.util

public enum class SessionEvent {
    EXPIRED,
}
