package account

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/** A subscription (a prepaid pass) attached to an account. */
@Parcelize
class Subscription(val validUntil: Date? = null) : Parcelable
