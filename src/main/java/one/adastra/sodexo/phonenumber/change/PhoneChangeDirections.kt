/*
 * Builds the NavDirections that move from the phone entry form to the verification destination. It
 * carries PhoneChangeParams in a Bundle under the key "phoneChageParams".
 */
package one.adastra.sodexo.phonenumber.change

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import one.adastra.sodexo.utils.PhoneChangeParams
import sodexo.mobile.R

class PhoneChangeDirections {
  companion object {
    /**
     * Callers only see the NavDirections interface, because the implementing class is private.
     */
    fun create(phoneChageParams: PhoneChangeParams): NavDirections =
        OpenPhoneVerification(phoneChageParams)
  }

  private class OpenPhoneVerification(
    private val phoneChageParams: PhoneChangeParams
  ) : NavDirections {
    override val actionId: Int = R.id.open_phone_verification

    /**
     * The Bundle is rebuilt on every read. The type checks below test the class, not the instance,
     * so every call takes the same branch. Parcelable is tried first and Serializable is the
     * fallback. Any other type throws when the arguments are read.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(PhoneChangeParams::class.java)) {
        result.putParcelable("phoneChageParams", this.phoneChageParams as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PhoneChangeParams::class.java)) {
        result.putSerializable("phoneChageParams", this.phoneChageParams as Serializable)
      } else {
        throw UnsupportedOperationException(PhoneChangeParams::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    /**
     * Two directions are equal only when they are the same class and hold equal params. hashCode
     * below uses the same field, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as OpenPhoneVerification

      if (phoneChageParams != other.phoneChageParams) return false

      return true
    }

    override fun hashCode(): Int{
      return phoneChageParams.hashCode()
    }

    override fun toString(): String {
      return "OpenPhoneVerification(phoneChageParams=$phoneChageParams)"
    }
  }
}
