/*
 * Defines the states shown under the phone and PAN inputs. Each state records which input it
 * belongs to and may carry a message resource; the empty-input states carry none.
 */
package one.adastra.sodexo.phonenumber.change

import androidx.annotation.StringRes
import sodexo.mobile.R

sealed class PhoneChangeItem(
    val type: InputType,
    @StringRes val messageRes: Int? = null
) {
    object EmptyPhoneItem : PhoneChangeItem(InputType.PHONE)
    object EmptyPanItem : PhoneChangeItem(InputType.PAN)
    object PanErrorItem : PhoneChangeItem(InputType.PAN, R.string.phone_number_change_error_pan)
    object PhoneErrorItem : PhoneChangeItem(InputType.PHONE, R.string.text_profile_phone_input_error)
    object MobileErrorItem : PhoneChangeItem(InputType.PHONE, R.string.phone_number_change_error_mobile)

    enum class InputType {
        PHONE, PAN
    }
}
