/*
 * Room database, version 1, storing token and payment card entities and using the two listed
 * converters for column types. Room generates the implementation, and getCardDao exposes its
 * CardStore.
 */
package one.adastra.sodexo.payment.manager.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.card.db.CardStore
import app.payment2.CardTokenConverter
import app.payment2.DateTimeConverter
import app.payment3.PaymentCardEntity
import app.payment3.TokenEntity

@Database(entities = [TokenEntity::class, PaymentCardEntity::class], version = 1)
@TypeConverters(DateTimeConverter::class, CardTokenConverter::class)
abstract class MobilePaymentDatabase : RoomDatabase() {
    abstract fun getCardDao(): CardStore
}
