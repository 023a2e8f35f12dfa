/*
 * Builds the navigation actions that leave the login fragment, exposed as companion factory
 * methods that return NavDirections. The onboarding and new-custom-account actions carry no
 * arguments. The SodexoOne login action carries a SodexoOneLoginParams stored in its argument
 * Bundle under the key "data".
 */
package one.adastra.sodexo.login.fragment.sodexoconnect.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import one.adastra.sodexo.login.fragment.sodexoone.SodexoOneLoginParams
import sodexo.mobile.R

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class SodexoConnectLoginFragmentDirections private constructor() {
  private data class ActionToLoginSodexoOne(
    public val `data`: SodexoOneLoginParams
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_login_sodexo_one

    /**
     * Rebuilt on each read. The value is stored as Parcelable if its class implements Parcelable,
     * otherwise as Serializable; any other type throws UnsupportedOperationException at the moment
     * the arguments are read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SodexoOneLoginParams::class.java)) {
          result.putParcelable("data", this.`data` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SodexoOneLoginParams::class.java)) {
          result.putSerializable("data", this.`data` as Serializable)
        } else {
          throw UnsupportedOperationException(SodexoOneLoginParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun createLoginSodexoOneAction(`data`: SodexoOneLoginParams): NavDirections =
        ActionToLoginSodexoOne(data)

    public fun createNewCustomAccountAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_new_custom)

    public fun createOnboardingAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_onboarding)
  }
}
