/*
 * Builds the navigation action from the pairing screen to the Sodexo One login destination,
 * attaching a SodexoOneLoginParams. The companion factory wraps the params in a private
 * NavDirections whose bundle is assembled on demand.
 */
package one.adastra.sodexo.login.fragment.sodexoconnect.pairing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import one.adastra.sodexo.login.fragment.sodexoone.SodexoOneLoginParams
import sodexo.mobile.R

class PairingFragmentDirections private constructor() {
  private data class ActionToSodexoOneLogin(
    val `data`: SodexoOneLoginParams
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_sodexo_one_login

    /**
     * Stores the params under the "data" key, as a Parcelable if the class implements it,
     * otherwise as a Serializable. If the class implements neither, it throws on every access.
     */
    override val arguments: Bundle
      @Suppress("UNCHECKED_CAST")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SodexoOneLoginParams::class.java)) {
          result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SodexoOneLoginParams::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(SodexoOneLoginParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionToSodexoOneLogin(data: SodexoOneLoginParams): NavDirections =
        ActionToSodexoOneLogin(data)
  }
}
