/*
 * Looks up string resources through the application context, needing no Activity.
 */
package app.util

import android.content.Context
import one.adastra.sodexo.application.Application

fun getString2(resId: Int): String {
    val context: Context = Application.getInstance()
    return context.getString(resId)
}
