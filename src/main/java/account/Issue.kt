package account

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.parcelize.Parcelize

/** A credit issue on an account: its balance and the next amount to expire. */
@Parcelize
data class Issue(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("availableBalance")
    val availableBalance: Double? = null,
    @SerializedName("nextExpirationAmount")
    val nextExpirationAmount: Double? = null,
    @SerializedName("nextExpirationDate")
    val nextExpirationDate: Date? = null,
) : Parcelable
