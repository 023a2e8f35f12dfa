/*
 * Implements f9.m_2 but adds no members or behaviour of its own.
 */
package location.client;

public final class EmptyApiCallbacks implements f9.m_2 {
}
