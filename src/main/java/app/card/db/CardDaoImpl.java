/*
 * Stores and reads payment cards and their tokens in a Room SQLite database through the cards and
 * tokens tables. The constructor builds the insert, update and delete statement holders once.
 * Write methods run them inside a begin, setTransactionSuccessful, end transaction, and read
 * methods map cursor rows back into PaymentCardEntity or TokenEntity, converting user identifiers
 * and date-times through two converters. Reads come as blocking lists, as RxJava Singles that
 * query when subscribed, and as a Flowable that re-queries whenever the cards table changes.
 * Composite operations hand off to CardStore.CardStoreDefaults inside one outer transaction.
 */
package app.card.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import app.payment2.CardTokenConverter;
import app.payment2.DateTimeConverter;
import app.converter.UserIdentifier;
import app.payment3.PaymentCardEntity;
import app.payment3.TokenEntity;


/**
 * Every read looks its columns up by name with getColumnIndexOrThrow, so the names in these SQL
 * strings must match the table schema or the read throws IllegalArgumentException before any row
 * is mapped.
 */
public final class CardDaoImpl implements CardStore {
  /**
   * Database that every statement, query and transaction here runs against; it also supplies the
   * CardTokenConverter instance.
   */
  private final RoomDatabase __db;

  /**
   * Inserts one card row; built once in the constructor and reused by saveCard.
   */
  private final EntityInsertionAdapter<PaymentCardEntity> __insertionAdapterOfPaymentCardEntity;

  /**
   * Inserts token rows; saveTokens passes a whole list through it inside one transaction.
   */
  private final EntityInsertionAdapter<TokenEntity> __insertionAdapterOfTokenEntity;

  /**
   * Updates existing card rows matched by cardId; used by saveCards.
   */
  private final EntityDeletionOrUpdateAdapter<PaymentCardEntity> __updateAdapterOfPaymentCardEntity;

  /**
   * Reusable compiled DELETE of cards for one bound cardId; each use must acquire it, bind, and
   * release it so later callers can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCard;

  /**
   * Reusable compiled DELETE of tokens for one bound cardId, used with the same acquire and
   * release pattern.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTokens;

  /**
   * Converts between LocalDateTime and the text stored in the token date columns; unlike the user
   * identifier converter, it is created per DAO rather than taken from the database.
   */
  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  public CardDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds positions 1 to 13 in the same order as the INSERT column list; reordering one without
    // the other writes values into the wrong columns.
    this.__insertionAdapterOfPaymentCardEntity = new EntityInsertionAdapter<PaymentCardEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT means a row that breaks a table constraint, such as a duplicate key, makes the
        // statement fail with an exception and keeps nothing from it.
        return "INSERT OR ABORT INTO `cards` (`cardId`,`pan`,`accountId`,`type`,`eccPublicKey`,`eccPrivateKey`,`expMM`,`expYY`,`defaultCard`,`panHash`,`companyName`,`userIdentifier`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PaymentCardEntity entity) {
        statement.bindString(1, entity.getCardId());
        statement.bindString(2, entity.getPan());
        statement.bindLong(3, entity.getAccountId());
        statement.bindString(4, entity.getType());
        statement.bindString(5, entity.getEccPublicKey());
        statement.bindString(6, entity.getEccPrivateKey());
        statement.bindString(7, entity.getExpMM());
        statement.bindString(8, entity.getExpYY());
        // The boolean is stored as 1 or 0; every read below turns any nonzero value back into
        // true.
        final int _tmp = entity.isDefaultCard() ? 1 : 0;
        statement.bindLong(9, _tmp);
        statement.bindString(10, entity.getPanHash());
        statement.bindString(11, entity.getCompanyName());
        // The user identifier is turned into text by the converter the database supplies; a null
        // result is written as SQL NULL, which every card read in this class rejects with
        // IllegalStateException.
        final String _tmp_1 = accessUserIdentifierDao(CardDaoImpl.this).toDatabaseValue(entity.getUserIdentifier());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        statement.bindString(13, entity.getStatus());
      }
    };
    // Token insert binds 8 values in column order; the three date-times become text through the
    // date converter, and a null conversion is written as NULL.
    this.__insertionAdapterOfTokenEntity = new EntityInsertionAdapter<TokenEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `tokens` (`id`,`cardId`,`encryptedPaymentToken`,`assignedTokenAssuranceLevel`,`tokenExpiryDateISO`,`tokenRenewalDateISO`,`assignedPublicKey`,`tokenCreationDateISO`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TokenEntity entity) {
        // The token id is bound as a long, like every other value written from the entity's
        // getters.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCardId());
        statement.bindString(3, entity.getEncryptedToken());
        statement.bindString(4, entity.getAssuranceLevel());
        final String _tmp = getConverter(CardDaoImpl.this).formatDateTime(entity.getExpiryDate());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = getConverter(CardDaoImpl.this).formatDateTime(entity.getRenewalDate());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        statement.bindString(7, entity.getPublicKey());
        final String _tmp_2 = getConverter(CardDaoImpl.this).formatDateTime(entity.getCreationDate());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
      }
    };
    // UPDATE binds 14 values: the 13 columns plus the entity's cardId again for the WHERE clause,
    // so a card is matched by its own id and its cardId column is rewritten with that same value.
    this.__updateAdapterOfPaymentCardEntity = new EntityDeletionOrUpdateAdapter<PaymentCardEntity>(__db) {
      @Override
      protected String createQuery() {
        // A card whose cardId matches no row updates nothing and is not inserted.
        return "UPDATE OR ABORT `cards` SET `cardId` = ?,`pan` = ?,`accountId` = ?,`type` = ?,`eccPublicKey` = ?,`eccPrivateKey` = ?,`expMM` = ?,`expYY` = ?,`defaultCard` = ?,`panHash` = ?,`companyName` = ?,`userIdentifier` = ?,`status` = ? WHERE `cardId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PaymentCardEntity entity) {
        statement.bindString(1, entity.getCardId());
        statement.bindString(2, entity.getPan());
        statement.bindLong(3, entity.getAccountId());
        statement.bindString(4, entity.getType());
        statement.bindString(5, entity.getEccPublicKey());
        statement.bindString(6, entity.getEccPrivateKey());
        statement.bindString(7, entity.getExpMM());
        statement.bindString(8, entity.getExpYY());
        final int _tmp = entity.isDefaultCard() ? 1 : 0;
        statement.bindLong(9, _tmp);
        statement.bindString(10, entity.getPanHash());
        statement.bindString(11, entity.getCompanyName());
        final String _tmp_1 = accessUserIdentifierDao(CardDaoImpl.this).toDatabaseValue(entity.getUserIdentifier());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        statement.bindString(13, entity.getStatus());
        statement.bindString(14, entity.getCardId());
      }
    };
    // Deletes cards for one bound cardId; IN with a single placeholder behaves like an equality
    // test.
    this.__preparedStmtOfDeleteCard = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cards WHERE cardId IN (?)";
        return _query;
      }
    };
    // Same shape for tokens: removes every token row whose cardId equals the bound value.
    this.__preparedStmtOfDeleteTokens = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tokens WHERE cardId IN (?)";
        return _query;
      }
    };
  }

  /**
   * Instance-taking accessors let the anonymous adapters and callables reach the private fields
   * through CardDaoImpl.this.
   */
  private DateTimeConverter getConverter(CardDaoImpl cardDaoImpl) {
    return cardDaoImpl.__dateTimeConverter;
  }

  private RoomDatabase getDatabase(CardDaoImpl cardDaoImpl) {
    return cardDaoImpl.__db;
  }

  /**
   * Asks the database for the CardTokenConverter on first use and caches it; synchronized so
   * concurrent first calls from query threads do not race on the cached field.
   */
  private synchronized CardTokenConverter getUserIdentifierDao() {
    if (userIdentifierDao == null) {
      userIdentifierDao = __db.getTypeConverter(CardTokenConverter.class);
    }
    return userIdentifierDao;
  }

  private CardTokenConverter accessUserIdentifierDao(CardDaoImpl cardDaoImpl) {
    return cardDaoImpl.getUserIdentifierDao();
  }

  /**
   * Lazily filled cache for getUserIdentifierDao; it is read and written only inside that
   * synchronized method.
   */
  private CardTokenConverter userIdentifierDao;

  /**
   * Lists the converter types this DAO needs the database to provide; here only
   * CardTokenConverter, which getUserIdentifierDao fetches with getTypeConverter.
   */
  public static List<Class<?>> getRequiredDependencies() {
    return Arrays.<Class<?>>asList(CardTokenConverter.class);
  }

  /**
   * Deletes tokens by id with one statement whose placeholder count follows the list size. For ids
   * 4, 9 and 12 the SQL becomes DELETE FROM tokens WHERE id in (?,?,?), with 4, 9 and 12 bound to
   * positions 1, 2 and 3.
   */
  @Override
  public void deleteTokenIds(final List<Long> tokenIds) {
    // Throws if called from inside a suspending Room transaction, which blocking methods like this
    // do not support.
    __db.assertNotSuspendingTransaction();
    final StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("DELETE FROM tokens WHERE id in (");
    final int _inputSize = tokenIds.size();
    StringUtil.appendPlaceholders(builder, _inputSize);
    builder.append(")");
    final String _sql = builder.toString();
    // Compiled anew on each call instead of shared, because the number of placeholders changes
    // with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Each Long is unboxed for bindLong, so a null element throws NullPointerException before any
    // delete runs.
    for (Long _item : tokenIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The transaction starts after binding; if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each card by cardId inside one transaction, so either every update in the list is kept
   * or, on an exception, none are.
   */
  @Override
  public void saveCards(final List<PaymentCardEntity> cards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPaymentCardEntity.handleMultiple(cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking read of all cards with default cards first. For defaultCard values A=0, B=1 and C=0,
   * the CASE gives B the key 0 and A and C the key 1, so B comes first; the SQL leaves the order
   * of A and C unspecified. An empty table gives an empty list.
   */
  @Override
  public List<PaymentCardEntity> getCards() {
    final String _sql = "SELECT * FROM cards ORDER BY CASE WHEN defaultCard = 1 THEN 0 ELSE 1 END";
    // Takes a pooled query object with zero arguments; it must be handed back with release, which
    // the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop, so the column order of SELECT
      // * does not matter.
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
      final int _cursorIndexOfPan = CursorUtil.getColumnIndexOrThrow(_cursor, "pan");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEccPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eccPublicKey");
      final int _cursorIndexOfEccPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eccPrivateKey");
      final int _cursorIndexOfExpMM = CursorUtil.getColumnIndexOrThrow(_cursor, "expMM");
      final int _cursorIndexOfExpYY = CursorUtil.getColumnIndexOrThrow(_cursor, "expYY");
      final int _cursorIndexOfDefaultCard = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCard");
      final int _cursorIndexOfPanHash = CursorUtil.getColumnIndexOrThrow(_cursor, "panHash");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfUserIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "userIdentifier");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Presized to the cursor's row count, so the list does not grow while rows are added.
      final List<PaymentCardEntity> _result = new ArrayList<PaymentCardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentCardEntity _item;
        final String _tmpCardId;
        _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
        final String _tmpPan;
        _tmpPan = _cursor.getString(_cursorIndexOfPan);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpEccPublicKey;
        _tmpEccPublicKey = _cursor.getString(_cursorIndexOfEccPublicKey);
        final String _tmpEccPrivateKey;
        _tmpEccPrivateKey = _cursor.getString(_cursorIndexOfEccPrivateKey);
        final String _tmpExpMM;
        _tmpExpMM = _cursor.getString(_cursorIndexOfExpMM);
        final String _tmpExpYY;
        _tmpExpYY = _cursor.getString(_cursorIndexOfExpYY);
        final boolean _tmpDefaultCard;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultCard);
        _tmpDefaultCard = _tmp != 0;
        final String _tmpPanHash;
        _tmpPanHash = _cursor.getString(_cursorIndexOfPanHash);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        final String _tmp_1;
        // A NULL column is passed on as null rather than read as a string, leaving the converter
        // to decide what null means.
        if (_cursor.isNull(_cursorIndexOfUserIdentifier)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfUserIdentifier);
        }
        final UserIdentifier _tmpUserIdentifier;
        // If the converter returns null, the whole read fails with IllegalStateException instead
        // of skipping that row.
        _tmpUserIdentifier = getUserIdentifierDao().fromDatabaseValue(_tmp_1);
        if (_tmpUserIdentifier == null) {
          throw new IllegalStateException("Expected NON-NULL 'one.adastra.sodexo.payment.manager.db.UserIdentifier', but it was NULL.");
        }
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        // Arguments follow the PaymentCardEntity constructor order, which must stay in step with
        // that class.
        _item = new PaymentCardEntity(_tmpCardId,_tmpPan,_tmpAccountId,_tmpType,_tmpEccPublicKey,_tmpEccPrivateKey,_tmpExpMM,_tmpExpYY,_tmpDefaultCard,_tmpPanHash,_tmpCompanyName,_tmpUserIdentifier,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same query and mapping as getCards, wrapped in a Single that runs the query on each
   * subscription and emits the list once; later table changes are not delivered.
   */
  @Override
  public Single<List<PaymentCardEntity>> observeCards() {
    final String _sql = "SELECT * FROM cards ORDER BY CASE WHEN defaultCard = 1 THEN 0 ELSE 1 END";
    // Acquired once here and shared by every subscription to the returned Single, so it cannot be
    // released after the first query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<PaymentCardEntity>>() {
      @Override
      public List<PaymentCardEntity> call() throws Exception {
        // Runs on whichever thread subscribes, at the moment of subscription.
        final Cursor _cursor = DBUtil.query(getDatabase(CardDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfPan = CursorUtil.getColumnIndexOrThrow(_cursor, "pan");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfEccPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eccPublicKey");
          final int _cursorIndexOfEccPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eccPrivateKey");
          final int _cursorIndexOfExpMM = CursorUtil.getColumnIndexOrThrow(_cursor, "expMM");
          final int _cursorIndexOfExpYY = CursorUtil.getColumnIndexOrThrow(_cursor, "expYY");
          final int _cursorIndexOfDefaultCard = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCard");
          final int _cursorIndexOfPanHash = CursorUtil.getColumnIndexOrThrow(_cursor, "panHash");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfUserIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "userIdentifier");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<PaymentCardEntity> _result = new ArrayList<PaymentCardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PaymentCardEntity _item;
            final String _tmpCardId;
            _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            final String _tmpPan;
            _tmpPan = _cursor.getString(_cursorIndexOfPan);
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpEccPublicKey;
            _tmpEccPublicKey = _cursor.getString(_cursorIndexOfEccPublicKey);
            final String _tmpEccPrivateKey;
            _tmpEccPrivateKey = _cursor.getString(_cursorIndexOfEccPrivateKey);
            final String _tmpExpMM;
            _tmpExpMM = _cursor.getString(_cursorIndexOfExpMM);
            final String _tmpExpYY;
            _tmpExpYY = _cursor.getString(_cursorIndexOfExpYY);
            final boolean _tmpDefaultCard;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDefaultCard);
            _tmpDefaultCard = _tmp != 0;
            final String _tmpPanHash;
            _tmpPanHash = _cursor.getString(_cursorIndexOfPanHash);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUserIdentifier)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUserIdentifier);
            }
            final UserIdentifier _tmpUserIdentifier;
            _tmpUserIdentifier = accessUserIdentifierDao(CardDaoImpl.this).fromDatabaseValue(_tmp_1);
            if (_tmpUserIdentifier == null) {
              throw new IllegalStateException("Expected NON-NULL 'one.adastra.sodexo.payment.manager.db.UserIdentifier', but it was NULL.");
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item = new PaymentCardEntity(_tmpCardId,_tmpPan,_tmpAccountId,_tmpType,_tmpEccPublicKey,_tmpEccPrivateKey,_tmpExpMM,_tmpExpYY,_tmpDefaultCard,_tmpPanHash,_tmpCompanyName,_tmpUserIdentifier,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the pooled query stays held for later
          // subscriptions.
          _cursor.close();
        }
      }

      // The pooled query is returned only when the garbage collector finalizes this callable,
      // because the Single may be subscribed again until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Single emitting every token row for one cardId, queried on each subscription; no matching rows
   * gives an empty list, not an error.
   */
  @Override
  public Single<List<TokenEntity>> observeTokens(final String cardId) {
    final String _sql = "SELECT * FROM tokens WHERE cardId IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, so every subscription to this Single queries the same card.
    _statement.bindString(_argIndex, cardId);
    return RxRoom.createSingle(new Callable<List<TokenEntity>>() {
      @Override
      public List<TokenEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(getDatabase(CardDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfEncryptedToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedPaymentToken");
          final int _cursorIndexOfAssuranceLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedTokenAssuranceLevel");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenExpiryDateISO");
          final int _cursorIndexOfRenewalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenRenewalDateISO");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedPublicKey");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenCreationDateISO");
          // Presized to the row count; the list is built again on every subscription.
          final List<TokenEntity> _result = new ArrayList<TokenEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TokenEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCardId;
            _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            final String _tmpEncryptedToken;
            _tmpEncryptedToken = _cursor.getString(_cursorIndexOfEncryptedToken);
            final String _tmpAssuranceLevel;
            _tmpAssuranceLevel = _cursor.getString(_cursorIndexOfAssuranceLevel);
            final LocalDateTime _tmpExpiryDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpiryDate);
            }
            // Each of the three date columns must convert to a non-null LocalDateTime; a NULL
            // column, or text the converter returns null for, fails the whole emission with
            // IllegalStateException.
            final LocalDateTime _tmp_1 = getConverter(CardDaoImpl.this).parseDateTime(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
            } else {
              _tmpExpiryDate = _tmp_1;
            }
            final LocalDateTime _tmpRenewalDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRenewalDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRenewalDate);
            }
            final LocalDateTime _tmp_3 = getConverter(CardDaoImpl.this).parseDateTime(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
            } else {
              _tmpRenewalDate = _tmp_3;
            }
            final String _tmpPublicKey;
            _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            final LocalDateTime _tmpCreationDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCreationDate);
            }
            final LocalDateTime _tmp_5 = getConverter(CardDaoImpl.this).parseDateTime(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
            } else {
              _tmpCreationDate = _tmp_5;
            }
            // Arguments follow the TokenEntity constructor order, which differs from nothing in
            // the SELECT since columns were resolved by name.
            _item = new TokenEntity(_tmpId,_tmpCardId,_tmpEncryptedToken,_tmpAssuranceLevel,_tmpExpiryDate,_tmpRenewalDate,_tmpPublicKey,_tmpCreationDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only once this callable is finalized, as in observeCards.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flowable that queries the cards now and again each time Room marks the cards table as changed,
   * emitting the full default-first list each time; writes that touch only tokens do not trigger
   * it.
   */
  @Override
  public Flowable<List<PaymentCardEntity>> observeCardChanges() {
    final String _sql = "SELECT * FROM cards ORDER BY CASE WHEN defaultCard = 1 THEN 0 ELSE 1 END";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs each query outside a transaction, and the array names the tables whose
    // invalidation triggers a re-query.
    return RxRoom.createFlowable(__db, false, new String[] {"cards"}, new Callable<List<PaymentCardEntity>>() {
      @Override
      public List<PaymentCardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(getDatabase(CardDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfPan = CursorUtil.getColumnIndexOrThrow(_cursor, "pan");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfEccPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eccPublicKey");
          final int _cursorIndexOfEccPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eccPrivateKey");
          final int _cursorIndexOfExpMM = CursorUtil.getColumnIndexOrThrow(_cursor, "expMM");
          final int _cursorIndexOfExpYY = CursorUtil.getColumnIndexOrThrow(_cursor, "expYY");
          final int _cursorIndexOfDefaultCard = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCard");
          final int _cursorIndexOfPanHash = CursorUtil.getColumnIndexOrThrow(_cursor, "panHash");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfUserIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "userIdentifier");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<PaymentCardEntity> _result = new ArrayList<PaymentCardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PaymentCardEntity _item;
            final String _tmpCardId;
            _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            final String _tmpPan;
            _tmpPan = _cursor.getString(_cursorIndexOfPan);
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpEccPublicKey;
            _tmpEccPublicKey = _cursor.getString(_cursorIndexOfEccPublicKey);
            final String _tmpEccPrivateKey;
            _tmpEccPrivateKey = _cursor.getString(_cursorIndexOfEccPrivateKey);
            final String _tmpExpMM;
            _tmpExpMM = _cursor.getString(_cursorIndexOfExpMM);
            final String _tmpExpYY;
            _tmpExpYY = _cursor.getString(_cursorIndexOfExpYY);
            final boolean _tmpDefaultCard;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDefaultCard);
            _tmpDefaultCard = _tmp != 0;
            final String _tmpPanHash;
            _tmpPanHash = _cursor.getString(_cursorIndexOfPanHash);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUserIdentifier)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUserIdentifier);
            }
            final UserIdentifier _tmpUserIdentifier;
            // Same non-null rule for the user identifier: one row the converter cannot map makes
            // this emission fail with IllegalStateException.
            _tmpUserIdentifier = getUserIdentifierDao().fromDatabaseValue(_tmp_1);
            if (_tmpUserIdentifier == null) {
              throw new IllegalStateException("Expected NON-NULL 'one.adastra.sodexo.payment.manager.db.UserIdentifier', but it was NULL.");
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item = new PaymentCardEntity(_tmpCardId,_tmpPan,_tmpAccountId,_tmpType,_tmpEccPublicKey,_tmpEccPrivateKey,_tmpExpMM,_tmpExpYY,_tmpDefaultCard,_tmpPanHash,_tmpCompanyName,_tmpUserIdentifier,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared pooled query lives as long as this callable, since every table change reuses
      // it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking form of observeTokens with the same non-null date rule; it reads the date converter
   * field directly instead of going through getConverter.
   */
  @Override
  public List<TokenEntity> getTokens(final String cardId) {
    final String _sql = "SELECT * FROM tokens WHERE cardId IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cardId);
    // Checked after binding but before querying, so a call from a suspending transaction fails
    // without touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
      final int _cursorIndexOfEncryptedToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedPaymentToken");
      final int _cursorIndexOfAssuranceLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedTokenAssuranceLevel");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenExpiryDateISO");
      final int _cursorIndexOfRenewalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenRenewalDateISO");
      final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedPublicKey");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenCreationDateISO");
      final List<TokenEntity> _result = new ArrayList<TokenEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TokenEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCardId;
        _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
        final String _tmpEncryptedToken;
        _tmpEncryptedToken = _cursor.getString(_cursorIndexOfEncryptedToken);
        final String _tmpAssuranceLevel;
        _tmpAssuranceLevel = _cursor.getString(_cursorIndexOfAssuranceLevel);
        final LocalDateTime _tmpExpiryDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfExpiryDate);
        }
        // A null from parsing, whether from a NULL column or unparseable text, ends the read with
        // IllegalStateException.
        final LocalDateTime _tmp_1 = __dateTimeConverter.parseDateTime(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
        } else {
          _tmpExpiryDate = _tmp_1;
        }
        final LocalDateTime _tmpRenewalDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRenewalDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRenewalDate);
        }
        final LocalDateTime _tmp_3 = __dateTimeConverter.parseDateTime(_tmp_2);
        if (_tmp_3 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
        } else {
          _tmpRenewalDate = _tmp_3;
        }
        final String _tmpPublicKey;
        _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
        final LocalDateTime _tmpCreationDate;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreationDate);
        }
        final LocalDateTime _tmp_5 = __dateTimeConverter.parseDateTime(_tmp_4);
        if (_tmp_5 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
        } else {
          _tmpCreationDate = _tmp_5;
        }
        _item = new TokenEntity(_tmpId,_tmpCardId,_tmpEncryptedToken,_tmpAssuranceLevel,_tmpExpiryDate,_tmpRenewalDate,_tmpPublicKey,_tmpCreationDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are released here on every exit path, including the exceptions
      // thrown above.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts one card in its own transaction; a constraint clash such as a duplicate key aborts the
   * insert and the exception reaches the caller.
   */
  @Override
  public void saveCard(final PaymentCardEntity card) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaymentCardEntity.insert(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all tokens in one transaction; if any row aborts, endTransaction rolls back the rows
   * this call already inserted.
   */
  @Override
  public void saveTokens(final List<TokenEntity> tokens) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTokenEntity.insert(tokens);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every token of one card inside a transaction, using the shared statement, which the
   * outer finally releases whether or not the delete succeeds.
   */
  @Override
  public void deleteTokensForCard(final String cardId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTokens.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, cardId);
    try {
      // The transaction sits inside the try that releases the statement, so a failure in
      // beginTransaction still returns the statement.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTokens.release(_stmt);
    }
  }

  /**
   * Deletes the card row matching cardId, with the same acquire, transaction and release pattern
   * as deleteTokensForCard.
   */
  @Override
  public void deleteCardById(final String cardId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCard.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, cardId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCard.release(_stmt);
    }
  }

  /**
   * Runs CardStoreDefaults.updateCard on this DAO inside one outer transaction, so any
   * transactional DAO writes it makes join that transaction and are committed only if it returns
   * without throwing.
   */
  @Override
  public void setCardWithTokens(final PaymentCardEntity targetCard,
      final List<TokenEntity> tokenEntityList, final String userIdentifier) {
    __db.beginTransaction();
    try {
      CardStore.CardStoreDefaults.updateCard(CardDaoImpl.this, targetCard, tokenEntityList, userIdentifier);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same outer-transaction wrapper, around CardStoreDefaults.markDefaultCard with the card id and
   * user identifier.
   */
  @Override
  public void updateActiveCard(final String paymentCardUUID, final String userIdentifier) {
    __db.beginTransaction();
    try {
      CardStore.CardStoreDefaults.markDefaultCard(CardDaoImpl.this, paymentCardUUID, userIdentifier);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same outer-transaction wrapper, around CardStoreDefaults.removeCard with the card id and user
   * identifier.
   */
  @Override
  public void updateCardHolder(final String cardId, final String userIdentifier) {
    __db.beginTransaction();
    try {
      CardStore.CardStoreDefaults.removeCard(CardDaoImpl.this, cardId, userIdentifier);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same outer-transaction wrapper, around CardStoreDefaults.removeInactiveTokens with only the
   * user id.
   */
  @Override
  public void deleteAllCards(final String userId) {
    __db.beginTransaction();
    try {
      CardStore.CardStoreDefaults.removeInactiveTokens(CardDaoImpl.this, userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same outer-transaction wrapper, around CardStoreDefaults.mergeCards with the card list and
   * user id.
   */
  @Override
  public void saveCardsForUser(final List<PaymentCardEntity> cards, final String userId) {
    __db.beginTransaction();
    try {
      CardStore.CardStoreDefaults.mergeCards(CardDaoImpl.this, cards, userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Delegates to CardStoreDefaults.filterCardsByUser directly, without opening a transaction.
   */
  @Override
  public List<PaymentCardEntity> getCardsByUser(final String userId) {
    return CardStore.CardStoreDefaults.filterCardsByUser(CardDaoImpl.this, userId);
  }

  /**
   * Single emitting the one card with this cardId; when no row matches, it signals
   * EmptyResultSetException instead of emitting null.
   */
  @Override
  public Single<PaymentCardEntity> observeCard(final String cardId) {
    final String _sql = "SELECT * FROM cards WHERE cardId IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and cardId IN (NULL) matches no row in SQL, so a null id always
    // ends in EmptyResultSetException.
    if (cardId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardId);
    }
    return RxRoom.createSingle(new Callable<PaymentCardEntity>() {
      @Override
      public PaymentCardEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(getDatabase(CardDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfPan = CursorUtil.getColumnIndexOrThrow(_cursor, "pan");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfEccPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eccPublicKey");
          final int _cursorIndexOfEccPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eccPrivateKey");
          final int _cursorIndexOfExpMM = CursorUtil.getColumnIndexOrThrow(_cursor, "expMM");
          final int _cursorIndexOfExpYY = CursorUtil.getColumnIndexOrThrow(_cursor, "expYY");
          final int _cursorIndexOfDefaultCard = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCard");
          final int _cursorIndexOfPanHash = CursorUtil.getColumnIndexOrThrow(_cursor, "panHash");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfUserIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "userIdentifier");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final PaymentCardEntity _result;
          // Only the first row is mapped; any further rows with the same id are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpCardId;
            _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            final String _tmpPan;
            _tmpPan = _cursor.getString(_cursorIndexOfPan);
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpEccPublicKey;
            _tmpEccPublicKey = _cursor.getString(_cursorIndexOfEccPublicKey);
            final String _tmpEccPrivateKey;
            _tmpEccPrivateKey = _cursor.getString(_cursorIndexOfEccPrivateKey);
            final String _tmpExpMM;
            _tmpExpMM = _cursor.getString(_cursorIndexOfExpMM);
            final String _tmpExpYY;
            _tmpExpYY = _cursor.getString(_cursorIndexOfExpYY);
            final boolean _tmpDefaultCard;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDefaultCard);
            _tmpDefaultCard = _tmp != 0;
            final String _tmpPanHash;
            _tmpPanHash = _cursor.getString(_cursorIndexOfPanHash);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUserIdentifier)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUserIdentifier);
            }
            final UserIdentifier _tmpUserIdentifier;
            _tmpUserIdentifier = accessUserIdentifierDao(CardDaoImpl.this).fromDatabaseValue(_tmp_1);
            if (_tmpUserIdentifier == null) {
              throw new IllegalStateException("Expected NON-NULL 'one.adastra.sodexo.payment.manager.db.UserIdentifier', but it was NULL.");
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _result = new PaymentCardEntity(_tmpCardId,_tmpPan,_tmpAccountId,_tmpType,_tmpEccPublicKey,_tmpEccPrivateKey,_tmpExpMM,_tmpExpYY,_tmpDefaultCard,_tmpPanHash,_tmpCompanyName,_tmpUserIdentifier,_tmpStatus);
          } else {
            _result = null;
          }
          if (_result == null) {
            // The error message carries the SQL text of the query that found nothing.
            throw new EmptyResultSetException("Query returned empty result set: " +_statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only when this callable is finalized, so repeated
        // subscriptions can reuse the bound id.
        _statement.release();
      }
    });
  }
}
