/*
 * A Room database with one table of workshop filter params, built in memory. Its contents last
 * only as long as the instance, and each create call returns a separate, empty database.
 */
package one.adastra.sodexo.workshops.fragment.filter

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.FilterDao
import workshop.WorkshopFilterParams

@Database(entities = [WorkshopFilterParams::class], version = 1)
abstract class FilterDatabase : RoomDatabase() {

    abstract val dao: FilterDao

    companion object {
        fun create(context: Context) = Room.inMemoryDatabaseBuilder(context, FilterDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }
}
