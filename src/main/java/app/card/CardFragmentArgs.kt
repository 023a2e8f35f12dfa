/*
 * Reads the card screen's required params argument from a navigation Bundle into a typed holder.
 * fromBundle is the only entry point, and it throws rather than return a partial object.
 */
package app.card

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import one.adastra.sodexo.utils.CardParams
import java.io.Serializable

data class CardFragmentArgs(
  val params: CardParams
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CardFragmentArgs {
      // Set before reading so that a Parcelable argument is unmarshalled with this app's class
      // loader.
      bundle.classLoader = CardFragmentArgs::class.java.classLoader
      val __params : CardParams?
      if (bundle.containsKey("params")) {
        // A value of some other type stored under this key fails the cast with a
        // ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(CardParams::class.java) ||
            Serializable::class.java.isAssignableFrom(CardParams::class.java)) {
          __params = bundle.get("params") as CardParams?
        } else {
          throw UnsupportedOperationException(CardParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__params == null) {
          throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
      }
      return CardFragmentArgs(__params)
    }
  }
}
