/*
 * Null-tolerant equality: identical references, including two nulls, count as equal; otherwise a
 * null first argument is unequal, and otherwise equals decides.
 */
package location.client;

public final class LocationObjects extends BaseUtils {
    public static boolean objectEquals(Object obj, Object obj2) {
        if (obj != obj2) {
            if (obj == null) {
                return false;
            }
            return obj.equals(obj2);
        }
        return true;
    }
}
