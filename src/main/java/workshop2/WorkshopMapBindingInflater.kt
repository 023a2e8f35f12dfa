/*
 * Wraps WorkshopMapBinding.inflate as a function object, so it can be passed wherever a
 * (LayoutInflater, ViewGroup?, Boolean) inflater function is expected.
 */
package workshop2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.WorkshopMapBinding

internal object WorkshopMapBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> WorkshopMapBinding {
    override fun invoke(p0: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): WorkshopMapBinding =
        WorkshopMapBinding.inflate(p0, group, attachToParent)
}
