package account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A subscription attached to an account; only its presence is shown. */
@Parcelize
class Subscription : Parcelable
