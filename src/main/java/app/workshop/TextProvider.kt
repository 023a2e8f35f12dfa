/*
 * A Gson-mapped pair of a name and a list of activity ids, with equality and hashing over both
 * fields.
 */
package app.workshop

import com.google.gson.annotations.SerializedName

class TextProvider(@SerializedName("name") var name: String? = null,
                   @SerializedName("activityId") var activityIds: List<String>? = null) {

    override fun hashCode(): Int {
        val prime = 31
        // A null field counts as 0, so a name "a" with null ids gives 31*97 = 3007.
        var result = if (name == null) 0 else name.hashCode()
        result = prime * result + if (activityIds == null) 0 else activityIds.hashCode()
        return result
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj)
            return true
        if (obj == null)
            return false
        // An exact class match means a subclass instance never equals a TextProvider.
        if (javaClass != obj.javaClass)
            return false
        val other = obj as TextProvider
        if (name == null) {
            if (other.name != null)
                return false
        } else if (name != other.name)
            return false
        if (activityIds == null) {
            if (other.activityIds != null)
                return false
        } else if (activityIds != other.activityIds)
            return false
        return true
    }

    override fun toString(): String {
        return "WorkshopProduct(name=$name, activityid=$activityIds)"
    }
}
