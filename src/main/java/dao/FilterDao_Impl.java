/*
 * Implements FilterDao on a RoomDatabase. Saves go through one insertion adapter inside a
 * transaction. Both reads share queryFilters, which maps every row of the filters table to a
 * WorkshopFilterParams. observeFilters registers an invalidation observer on the table, emits the
 * current rows at once, queries again after each change, and removes the observer when the
 * subscriber cancels.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import workshop.WorkshopFilterParams;

public final class FilterDao_Impl implements FilterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WorkshopFilterParams> __insertionAdapterOfWorkshopFilterParams;

  public FilterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO, so the compiled insert statement is reused across saves.
    this.__insertionAdapterOfWorkshopFilterParams = new EntityInsertionAdapter<WorkshopFilterParams>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE applies the REPLACE conflict strategy from the interface: a row whose key
        // already exists is deleted and the new one inserted.
        return "INSERT OR REPLACE INTO `filters` (`id`,`productId`,`categoryId`,`categoryName`,`subCategoryId`,`latitude`,`longitude`,`locationName`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WorkshopFilterParams entity) {
        // Placeholders are 1-based and follow the column order of the INSERT; id is bound as a
        // long.
        statement.bindLong(1, entity.getId());
        // Every other column is text and may be null; latitude and longitude are also stored as
        // strings.
        bindNullable(statement, 2, entity.getProductId());
        bindNullable(statement, 3, entity.getCategoryId());
        bindNullable(statement, 4, entity.getCategoryName());
        bindNullable(statement, 5, entity.getSubCategoryId());
        bindNullable(statement, 6, entity.getLatitude());
        bindNullable(statement, 7, entity.getLongitude());
        bindNullable(statement, 8, entity.getLocationName());
      }
    };
  }

  private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public Completable saveFilters(final WorkshopFilterParams params) {
    // Deferred: nothing is written until the Completable is subscribed, and each subscription
    // inserts again.
    return Completable.fromAction(() -> {
      __db.beginTransaction();
      try {
        __insertionAdapterOfWorkshopFilterParams.insert(params);
        // Marking success before endTransaction commits the insert. If insert throws,
        // endTransaction rolls back and the error reaches the subscriber.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    });
  }

  @Override
  public Single<List<WorkshopFilterParams>> getFilters() {
    return Single.fromCallable(this::queryFilters);
  }

  @Override
  public Flowable<List<WorkshopFilterParams>> observeFilters() {
    // LATEST backpressure keeps only the newest list when the subscriber falls behind, which suits
    // full-table snapshots.
    return Flowable.create(emitter -> {
      // Watches only the filters table; Room calls onInvalidated after a write to it.
      final InvalidationTracker.Observer _observer = new InvalidationTracker.Observer(new String[] {"filters"}) {
        @Override
        public void onInvalidated(Set<String> tables) {
          if (!emitter.isCancelled()) {
            emitter.onNext(queryFilters());
          }
        }
      };
      __db.getInvalidationTracker().addObserver(_observer);
      // Removing the observer on cancel stops the tracker from querying again for a stream that
      // has ended.
      emitter.setCancellable(() -> __db.getInvalidationTracker().removeObserver(_observer));
      // The observer is added before this first emission, so a write landing in between is not
      // lost; at worst the rows are emitted twice.
      emitter.onNext(queryFilters());
    }, BackpressureStrategy.LATEST);
  }

  private List<WorkshopFilterParams> queryFilters() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM filters", 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter, but a
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<WorkshopFilterParams> _result = new ArrayList<WorkshopFilterParams>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new WorkshopFilterParams(
            _cursor.getInt(_cursorIndexOfId),
            _cursor.isNull(_cursorIndexOfProductId) ? null : _cursor.getString(_cursorIndexOfProductId),
            _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId),
            _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName),
            _cursor.isNull(_cursorIndexOfSubCategoryId) ? null : _cursor.getString(_cursorIndexOfSubCategoryId),
            _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getString(_cursorIndexOfLatitude),
            _cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getString(_cursorIndexOfLongitude),
            _cursor.isNull(_cursorIndexOfLocationName) ? null : _cursor.getString(_cursorIndexOfLocationName)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
