package one.adastra.sodexo.payment.manager.db

import androidx.room.RoomDatabase
import app.card.db.CardStore

abstract class MobilePaymentDatabase : RoomDatabase() {
    abstract fun getCardDao(): CardStore
}
