package app.payment2

import androidx.room.TypeConverter
import app.galnetra.CardKeyManager

class CardTokenConverter(
    private val keyStoreManager: CardKeyManager
) {
    @TypeConverter
    fun fromDatabaseValue(value: String?): EncryptedString? {
        return value?.let {
            val decryptedValue = keyStoreManager.decrypt(it)
            EncryptedString(decryptedValue.orEmpty())
        }
    }

    @TypeConverter
    fun toDatabaseValue(pm: EncryptedString?): String? {
        return pm?.value?.let {
            keyStoreManager.encrypt(it)
        }
    }
}
