/*
 * Room converter that stores user identifiers encrypted with the card key manager and decrypts
 * them on read. Because it is a provided converter, it must be registered on the database builder.
 */
package app.payment2

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import app.converter.UserIdentifier
import app.galnetra.CardKeyManager

@ProvidedTypeConverter
class CardTokenConverter(
    private val keyStoreManager: CardKeyManager
) {
    @TypeConverter
    fun fromDatabaseValue(value: String?): UserIdentifier? {
        return value?.let {
            // A null decryption result becomes an identifier with an empty value, not null.
            val decryptedValue = keyStoreManager.decrypt(it)
            UserIdentifier(decryptedValue.orEmpty())
        }
    }

    @TypeConverter
    fun toDatabaseValue(pm: UserIdentifier?): String? {
        // A null identifier or a null inner value is stored as null without encrypting.
        return pm?.value?.let {
            keyStoreManager.encrypt(it)
        }
    }
}
