package one.adastra.sodexo.workshops.fragment.filter

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.FilterDao

@Database(entities = [FilterDto::class], version = 1)
abstract class FilterDatabase : RoomDatabase() {

    abstract fun getDao(): FilterDao

    companion object {
        fun create(context: Context) = Room.inMemoryDatabaseBuilder(context, FilterDatabase::class.java)
            .f()
            .build()
    }
}
