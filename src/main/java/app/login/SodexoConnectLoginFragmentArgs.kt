/*
 * Converts the single boolean navigation argument to and from a bundle under the key
 * "refreshTokenUseCase".
 */
package app.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class SodexoConnectLoginFragmentArgs(
  val refreshTokenUseCase: Boolean = false
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean(
        "refreshTokenUseCase", this.refreshTokenUseCase)
    return result
  }

  companion object {

          @JvmStatic
          fun fromBundle(bundle: Bundle): SodexoConnectLoginFragmentArgs {
      bundle.classLoader = SodexoConnectLoginFragmentArgs::class.java.classLoader
      val __refreshTokenUseCase : Boolean
      // A missing key yields false, matching the constructor default, so an empty bundle gives the
      // same args as the no-argument constructor.
      if (bundle.containsKey("refreshTokenUseCase")) {
        __refreshTokenUseCase = bundle.getBoolean("refreshTokenUseCase")
      } else {
        __refreshTokenUseCase = false
      }
      return SodexoConnectLoginFragmentArgs(__refreshTokenUseCase)
    }
  }
}
