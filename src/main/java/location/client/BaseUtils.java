/*
 * Empty base class extended by LocationObjects; it declares no members.
 */
package location.client;

class BaseUtils {
}
