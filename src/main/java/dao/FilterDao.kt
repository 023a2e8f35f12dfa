/*
 * Room data access for the filters table. It offers a one-time read, a stream that emits the whole
 * table again after changes, and an insert that replaces any conflicting row.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import workshop.WorkshopFilterParams

@Dao
interface FilterDao {

    @Query("SELECT * FROM filters")
    fun getFilters(): Single<List<WorkshopFilterParams>>

    @Query("SELECT * FROM filters")
    fun observeFilters(): Flowable<List<WorkshopFilterParams>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveFilters(params: WorkshopFilterParams): Completable
}
