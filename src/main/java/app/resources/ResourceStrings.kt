/*
 * Resolves string resources with optional format arguments, taking them from a context built with
 * `configuration` when it is set, otherwise from the held context.
 */
package app.resources

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes

class ResourceStrings(context: Context) {
    private val context: Context = context
    var label: String? = null
    var configuration: Configuration? = null

    fun getString(@StringRes id: Int, vararg formatArgs: Any): String {
        // Each call with a configuration creates a fresh configuration context.
        configuration?.let {
            return context.createConfigurationContext(it).resources.getString(id, *formatArgs)
        }

        return context.resources.getString(id, *formatArgs)
    }
}
