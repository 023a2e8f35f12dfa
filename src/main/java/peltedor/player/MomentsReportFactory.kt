/*
 * Each call builds a new PreferenceStore for the given context under one fixed store name.
 */
package peltedor.player

import android.content.Context
import storage.PreferenceStore

internal class MomentsReportFactory(private val context: Context) : Function0<PreferenceStore> {
    override fun invoke(): PreferenceStore {
        return PreferenceStore(
            context, "stryly-moments-report-status")
    }
}
