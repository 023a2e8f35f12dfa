/*
 * Inflates a ViewBinding through the subclass's bindingInflater in onCreateView and clears it in
 * onDestroyView, so binding is valid only between those two callbacks. When themeResId is set, the
 * layout inflater is cloned onto a themed context, so the inflated views pick up that theme.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null

    /**
     * Throws a NullPointerException outside the view lifecycle, and hasBinding lets callers check
     * first.
     */
    protected val binding: VB
        get() = requireBinding()

    @get:StyleRes
    open val themeResId: Int? = null

    protected val hostActivity: BaseActivity<*, *, *>?
        get() = activity as BaseActivity<*, *, *>?

    open fun getScreenName(): String {
        return this.javaClass.simpleName
    }

    protected fun hasBinding() = _binding != null

    protected fun requireBinding(): VB {
        return _binding!!
    }

    protected abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to views after they are
        // destroyed.
        _binding = null
        super.onDestroyView()
    }

    @Suppress("RedundantNullableReturnType") // False positive
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = bindingInflater.invoke(inflater, container, false)
        return requireBinding().root
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        themeResId?.let { themeRes ->
            val themedContext = ContextThemeWrapper(requireContext(), themeRes)
            return super.onGetLayoutInflater(savedInstanceState).cloneInContext(themedContext)
        } ?: return super.onGetLayoutInflater(savedInstanceState)
    }
}
