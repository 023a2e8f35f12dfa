/*
 * Room row in the cards table for one stored payment card, keyed by cardId; isDefaultCard is
 * stored in a column named defaultCard.
 */
package app.payment3

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.converter.UserIdentifier

@Entity(tableName = "cards")
data class PaymentCardEntity(
    @PrimaryKey
    val cardId: String,
    val pan: String,
    val accountId: Long,
    val type: String,
    val eccPublicKey: String,
    val eccPrivateKey: String,
    val expMM: String,
    val expYY: String,
    @ColumnInfo(name = "defaultCard")
    val isDefaultCard: Boolean,
    val panHash: String,
    val companyName: String,
    val userIdentifier: UserIdentifier,
    val status: String,
)
