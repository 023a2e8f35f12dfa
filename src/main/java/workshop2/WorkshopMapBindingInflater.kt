package workshop2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FragmentWorkshopMapNewBinding

internal object WorkshopMapBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentWorkshopMapNewBinding {
    override fun invoke(p0: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): FragmentWorkshopMapNewBinding =
        FragmentWorkshopMapNewBinding.inflate(p0, group, attachToParent)
}
