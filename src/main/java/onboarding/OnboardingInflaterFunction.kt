/*
 * Wraps the generated binding's inflate call as a function object, which the onboarding page
 * fragment hands to its base class for layout inflation.
 */
package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.OnboardingPageBinding

internal object OnboardingInflaterFunction : Function3<LayoutInflater, ViewGroup?, Boolean, OnboardingPageBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): OnboardingPageBinding {
        return OnboardingPageBinding.inflate(p1, p2, p3)
    }
}
