package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import z1.a_2

abstract class BaseFragment<VB : a_2> : Fragment() {
    private var binding: VB? = null

    @get:StyleRes
    open val themeResId: Int? = null

    protected fun getHostActivity(): BaseActivity<*>? {
        return activity as BaseActivity<*>?
    }

    open fun getScreenName(): String {
        return this.javaClass.simpleName
    }

    protected fun hasBinding() = binding != null

    protected fun requireBinding(): VB {
        return binding!!
    }

    protected abstract fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    @Suppress("RedundantNullableReturnType") // False positive
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBindingInflater().invoke(inflater, container, false)
        return requireBinding().b()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        themeResId?.let { themeRes ->
            val themedContext = ContextThemeWrapper(requireContext(), themeRes)
            return super.onGetLayoutInflater(savedInstanceState).cloneInContext(themedContext)
        } ?: return super.onGetLayoutInflater(savedInstanceState)
    }
}
