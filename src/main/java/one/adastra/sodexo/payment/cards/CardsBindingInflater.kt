/*
 * Inflates FragmentPaymentCardsBinding as a function object taking an inflater, an optional parent
 * and an attach flag. invoke only forwards to inflateBinding, so the shared instance can be passed
 * wherever a function of this shape is expected.
 */
package one.adastra.sodexo.payment.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FragmentPaymentCardsBinding

internal class CardsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPaymentCardsBinding {

    /**
     * Invokes the binding inflater.
     */
    override fun invoke(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentPaymentCardsBinding {
        return inflateBinding(inflater, root, attachToRoot)
    }

    /**
     * Inflates binding.
     */
    fun inflateBinding(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentPaymentCardsBinding {
        return FragmentPaymentCardsBinding.inflate(inflater, root, attachToRoot)
    }

    companion object {
        /**
         * One shared instance, exposed as a static field for Java callers.
         */
        @JvmField
        val INSTANCE = CardsBindingInflater()
    }
}
