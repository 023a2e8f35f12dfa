/*
 * Room database implementation holding two tables, tokens and cards, at schema version 1.
 * createOpenHelper supplies the callback Room runs when the file is opened. That callback creates
 * tables on first use, checks the stored identity hash and the live schema against the expected
 * columns, and notifies registered callbacks. getCardDao hands out a single CardDaoImpl bound to
 * this database, and clearAllTables empties both tables in one transaction before compacting the
 * file.
 */
package one.adastra.sodexo.payment.manager.db;

import app.card.db.CardDaoImpl;
import app.card.db.CardStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public  final class MobilePaymentDatabase_Impl extends MobilePaymentDatabase {
  /**
   * Volatile so that a CardDaoImpl assigned under the lock is seen fully built by threads taking
   * the unlocked fast path.
   */
  private volatile CardStore paymentDao;

  /**
   * Gets the lazily created Data Access Object.
   *
   * @return a data access object that deals with the card database
   */
  @Override
  public CardStore getCardDao() {
    // Double-checked: the fast path skips locking once the field is set, and the second null check
    // inside the lock stops two racing threads from each creating a CardDaoImpl.
    if (paymentDao != null) {
      return paymentDao;
    } else {
      synchronized(this) {
        if(paymentDao == null) {
          paymentDao = new CardDaoImpl(this);
        }
        return paymentDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless main-thread queries were allowed in the
    // configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together or not at all; if either fails, endTransaction rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tokens`");
      _db.execSQL("DELETE FROM `cards`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failure: the checkpoint folds the write-ahead log into the main file so
      // VACUUM can reclaim the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when this call is nested in
      // an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps: no FTS shadow tables and no views, so only the two named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTablesMap = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTablesMap, "tokens","cards");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; the two strings after the delegate are the identity hash
    // checked against room_master_table and a legacy hash accepted as an alternative.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Types, NOT NULL flags and primary keys here must match onValidateSchema below, or a
        // freshly created database would fail its own check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tokens` (`id` INTEGER NOT NULL, `cardId` TEXT NOT NULL, `encryptedPaymentToken` TEXT NOT NULL, `assignedTokenAssuranceLevel` TEXT NOT NULL, `tokenExpiryDateISO` TEXT NOT NULL, `tokenRenewalDateISO` TEXT NOT NULL, `assignedPublicKey` TEXT NOT NULL, `tokenCreationDateISO` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cards` (`cardId` TEXT NOT NULL, `pan` TEXT NOT NULL, `accountId` INTEGER NOT NULL, `type` TEXT NOT NULL, `eccPublicKey` TEXT NOT NULL, `eccPrivateKey` TEXT NOT NULL, `expMM` TEXT NOT NULL, `expYY` TEXT NOT NULL, `defaultCard` INTEGER NOT NULL, `panHash` TEXT NOT NULL, `companyName` TEXT NOT NULL, `userIdentifier` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`cardId`))");
        // Row 42 holds the identity hash; it must equal the hash passed to RoomOpenHelper,
        // otherwise opening treats the schema as changed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '742808076aa4bb7fbb182a7840c6d422')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: both tables are dropped, then each registered callback
        // is told so it can react before the tables are recreated.
        _db.execSQL("DROP TABLE IF EXISTS `tokens`");
        _db.execSQL("DROP TABLE IF EXISTS `cards`");
        if (MobilePaymentDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MobilePaymentDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) MobilePaymentDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the database file is first created, after createAllTables.
        if (MobilePaymentDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MobilePaymentDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) MobilePaymentDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle and invalidation tracker are set up before user callbacks run, so
        // queries made from an onOpen callback see a ready database and tracked tables.
        MobilePaymentDatabase_Impl.this.mDatabase = _db;
        MobilePaymentDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (MobilePaymentDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MobilePaymentDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) MobilePaymentDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Drops any full-text search sync triggers once a migration finishes.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column lists name, SQL type, NOT NULL, primary key position (1 for the key column,
        // 0 otherwise), default value and how it was created; TableInfo.read builds the same
        // structure from the live file for comparison.
        final HashMap<String, TableInfo.Column> _columnsTokens = new HashMap<String, TableInfo.Column>(8);
        _columnsTokens.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTokens.put("cardId", new TableInfo.Column("cardId", "TEXT", true, 0, null, 1));
        _columnsTokens.put("encryptedPaymentToken", new TableInfo.Column("encryptedPaymentToken", "TEXT", true, 0, null, 1));
        _columnsTokens.put("assignedTokenAssuranceLevel", new TableInfo.Column("assignedTokenAssuranceLevel", "TEXT", true, 0, null, 1));
        _columnsTokens.put("tokenExpiryDateISO", new TableInfo.Column("tokenExpiryDateISO", "TEXT", true, 0, null, 1));
        _columnsTokens.put("tokenRenewalDateISO", new TableInfo.Column("tokenRenewalDateISO", "TEXT", true, 0, null, 1));
        _columnsTokens.put("assignedPublicKey", new TableInfo.Column("assignedPublicKey", "TEXT", true, 0, null, 1));
        _columnsTokens.put("tokenCreationDateISO", new TableInfo.Column("tokenCreationDateISO", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTokens = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTokens = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTokens = new TableInfo("tokens", _columnsTokens, _foreignKeysTokens, _indicesTokens);
        final TableInfo _existingTokens = TableInfo.read(_db, "tokens");
        // tokens is checked before cards, so when both differ only the tokens mismatch is
        // reported; the message shows the expected and found layouts.
        if (!_infoTokens.equals(_existingTokens)) {
          return new RoomOpenHelper.ValidationResult(false, "tokens(one.adastra.sodexo.payment.manager.db.entity.TokenEntity).\n"
                  + " Expected:\n" + _infoTokens + "\n"
                  + " Found:\n" + _existingTokens);
        }
        final HashMap<String, TableInfo.Column> _columnsCards = new HashMap<String, TableInfo.Column>(13);
        _columnsCards.put("cardId", new TableInfo.Column("cardId", "TEXT", true, 1, null, 1));
        _columnsCards.put("pan", new TableInfo.Column("pan", "TEXT", true, 0, null, 1));
        _columnsCards.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 0, null, 1));
        _columnsCards.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsCards.put("eccPublicKey", new TableInfo.Column("eccPublicKey", "TEXT", true, 0, null, 1));
        _columnsCards.put("eccPrivateKey", new TableInfo.Column("eccPrivateKey", "TEXT", true, 0, null, 1));
        _columnsCards.put("expMM", new TableInfo.Column("expMM", "TEXT", true, 0, null, 1));
        _columnsCards.put("expYY", new TableInfo.Column("expYY", "TEXT", true, 0, null, 1));
        _columnsCards.put("defaultCard", new TableInfo.Column("defaultCard", "INTEGER", true, 0, null, 1));
        _columnsCards.put("panHash", new TableInfo.Column("panHash", "TEXT", true, 0, null, 1));
        _columnsCards.put("companyName", new TableInfo.Column("companyName", "TEXT", true, 0, null, 1));
        _columnsCards.put("userIdentifier", new TableInfo.Column("userIdentifier", "TEXT", true, 0, null, 1));
        _columnsCards.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCards = new TableInfo("cards", _columnsCards, _foreignKeysCards, _indicesCards);
        final TableInfo _existingCards = TableInfo.read(_db, "cards");
        if (!_infoCards.equals(_existingCards)) {
          return new RoomOpenHelper.ValidationResult(false, "cards(one.adastra.sodexo.payment.manager.db.entity.PaymentCardEntity).\n"
                  + " Expected:\n" + _infoCards + "\n"
                  + " Found:\n" + _existingCards);
        }
        // Both tables matched, so opening proceeds with no error message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "742808076aa4bb7fbb182a7840c6d422", "5fb535ec4bbf458d6348a7fb6d37a7dc");
    // The file name and open callback are passed to whatever SQLite helper factory the
    // configuration supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns a new empty list: no automatic migrations are defined for this database.
    return new ArrayList<>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No AutoMigrationSpec classes are needed.
    return new HashSet<>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    HashMap<Class<?>, List<Class<?>>> _dependencies = new HashMap<Class<?>, List<Class<?>>>();
    // Declares which type converters the CardStore implementation needs, as reported by
    // CardDaoImpl itself.
    _dependencies.put(CardStore.class, CardDaoImpl.getRequiredDependencies());
    return _dependencies;
  }
}
