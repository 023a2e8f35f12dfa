/*
 * Room row in the tokens table for one payment token, keyed by id and linked to a card by cardId;
 * several properties map to differently named columns, and creationDate also has a Gson name.
 */
package app.payment3

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

@Entity(tableName = "tokens")
data class TokenEntity(
    @PrimaryKey
    val id: Long,
    val cardId: String,
    @ColumnInfo(name = "encryptedPaymentToken")
    val encryptedToken: String,
    @ColumnInfo(name = "assignedTokenAssuranceLevel")
    val assuranceLevel: String,
    @ColumnInfo(name = "tokenExpiryDateISO")
    val expiryDate: LocalDateTime,
    @ColumnInfo(name = "tokenRenewalDateISO")
    val renewalDate: LocalDateTime,
    @ColumnInfo(name = "assignedPublicKey")
    val publicKey: String,
    @SerializedName("tokenCreationDateISO")
    @ColumnInfo(name = "tokenCreationDateISO")
    val creationDate: LocalDateTime,
) {
    /**
     * Computed on each read against the current clock.
     */
    val isExpired: Boolean
        get() = expiryDate.isBefore(LocalDateTime.now())
}
