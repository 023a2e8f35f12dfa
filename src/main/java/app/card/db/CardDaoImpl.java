package app.card.db;

import android.database.Cursor;

import androidx.room.RxRoom;

import he.g_2;
import he.w_2;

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

import n1.h_2;
import n1.i_2;
import n1.j_2;
import n1.r_2;
import n1.u_2;
import n1.z_2;

import p1.a_2;
import p1.b_2;
import p1.d_2;

import r1.k_2;

public final class CardDaoImpl implements CardStore {
  private final r_2 __db;

  private final j_2<PaymentCardEntity> __insertionAdapterOfPaymentCardEntity;

  private final j_2<TokenEntity> __insertionAdapterOfTokenEntity;

  private final i_2<PaymentCardEntity> __updateAdapterOfPaymentCardEntity;

  private final z_2 __preparedStmtOfDeleteCard;

  private final z_2 __preparedStmtOfDeleteTokens;

  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  public CardDaoImpl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentCardEntity = new j_2<PaymentCardEntity>(__db) {
      @Override
      protected String e() {
        return "INSERT OR ABORT INTO `cards` (`cardId`,`pan`,`accountId`,`type`,`eccPublicKey`,`eccPrivateKey`,`expMM`,`expYY`,`defaultCard`,`panHash`,`companyName`,`userIdentifier`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(final k_2 statement, final PaymentCardEntity entity) {
        statement.v(1, entity.getCardId());
        statement.v(2, entity.getPan());
        statement.T(3, entity.getAccountId());
        statement.v(4, entity.getType());
        statement.v(5, entity.getEccPublicKey());
        statement.v(6, entity.getEccPrivateKey());
        statement.v(7, entity.getExpMM());
        statement.v(8, entity.getExpYY());
        final int _tmp = entity.isDefaultCard() ? 1 : 0;
        statement.T(9, _tmp);
        statement.v(10, entity.getPanHash());
        statement.v(11, entity.getCompanyName());
        final String _tmp_1 = accessUserIdentifierDao(CardDaoImpl.this).toDatabaseValue(entity.getUserIdentifier());
        if (_tmp_1 == null) {
          statement.o0(12);
        } else {
          statement.v(12, _tmp_1);
        }
        statement.v(13, entity.getStatus());
      }
    };
    this.__insertionAdapterOfTokenEntity = new j_2<TokenEntity>(__db) {
      @Override
      protected String e() {
        return "INSERT OR ABORT INTO `tokens` (`id`,`cardId`,`encryptedPaymentToken`,`assignedTokenAssuranceLevel`,`tokenExpiryDateISO`,`tokenRenewalDateISO`,`assignedPublicKey`,`tokenCreationDateISO`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(final k_2 statement, final TokenEntity entity) {
        statement.T(1, entity.getId());
        statement.v(2, entity.getCardId());
        statement.v(3, entity.getEncryptedToken());
        statement.v(4, entity.getAssuranceLevel());
        final String _tmp = getConverter(CardDaoImpl.this).formatDateTime(entity.getExpiryDate());
        if (_tmp == null) {
          statement.o0(5);
        } else {
          statement.v(5, _tmp);
        }
        final String _tmp_1 = getConverter(CardDaoImpl.this).formatDateTime(entity.getRenewalDate());
        if (_tmp_1 == null) {
          statement.o0(6);
        } else {
          statement.v(6, _tmp_1);
        }
        statement.v(7, entity.getPublicKey());
        final String _tmp_2 = getConverter(CardDaoImpl.this).formatDateTime(entity.getCreationDate());
        if (_tmp_2 == null) {
          statement.o0(8);
        } else {
          statement.v(8, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfPaymentCardEntity = new i_2<PaymentCardEntity>(__db) {
      @Override
      protected String e() {
        return "UPDATE OR ABORT `cards` SET `cardId` = ?,`pan` = ?,`accountId` = ?,`type` = ?,`eccPublicKey` = ?,`eccPrivateKey` = ?,`expMM` = ?,`expYY` = ?,`defaultCard` = ?,`panHash` = ?,`companyName` = ?,`userIdentifier` = ?,`status` = ? WHERE `cardId` = ?";
      }

      @Override
      protected void i(final k_2 statement, final PaymentCardEntity entity) {
        statement.v(1, entity.getCardId());
        statement.v(2, entity.getPan());
        statement.T(3, entity.getAccountId());
        statement.v(4, entity.getType());
        statement.v(5, entity.getEccPublicKey());
        statement.v(6, entity.getEccPrivateKey());
        statement.v(7, entity.getExpMM());
        statement.v(8, entity.getExpYY());
        final int _tmp = entity.isDefaultCard() ? 1 : 0;
        statement.T(9, _tmp);
        statement.v(10, entity.getPanHash());
        statement.v(11, entity.getCompanyName());
        final String _tmp_1 = accessUserIdentifierDao(CardDaoImpl.this).toDatabaseValue(entity.getUserIdentifier());
        if (_tmp_1 == null) {
          statement.o0(12);
        } else {
          statement.v(12, _tmp_1);
        }
        statement.v(13, entity.getStatus());
        statement.v(14, entity.getCardId());
      }
    };
    this.__preparedStmtOfDeleteCard = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM cards WHERE cardId IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTokens = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM tokens WHERE cardId IN (?)";
        return _query;
      }
    };
  }

  private DateTimeConverter getConverter(CardDaoImpl cardDaoImpl) {
    return cardDaoImpl.__dateTimeConverter;
  }

  private r_2 getDatabase(CardDaoImpl cardDaoImpl) {
    return cardDaoImpl.__db;
  }

  private synchronized CardTokenConverter getUserIdentifierDao() {
    if (userIdentifierDao == null) {
      userIdentifierDao = __db.r(CardTokenConverter.class);
    }
    return userIdentifierDao;
  }

  private CardTokenConverter accessUserIdentifierDao(CardDaoImpl cardDaoImpl) {
    return cardDaoImpl.getUserIdentifierDao();
  }

  private CardTokenConverter userIdentifierDao;

  public static List<Class<?>> getRequiredDependencies() {
    return Arrays.<Class<?>>asList(CardTokenConverter.class);
  }

  @Override
  public void deleteTokenIds(final List<Long> tokenIds) {
    __db.d();
    final StringBuilder builder = d_2.b();
    builder.append("DELETE FROM tokens WHERE id in (");
    final int _inputSize = tokenIds.size();
    d_2.a(builder, _inputSize);
    builder.append(")");
    final String _sql = builder.toString();
    final k_2 _stmt = __db.f(_sql);
    int _argIndex = 1;
    for (Long _item : tokenIds) {
      _stmt.T(_argIndex, _item);
      _argIndex++;
    }
    __db.e();
    try {
      _stmt.A();
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public void saveCards(final List<PaymentCardEntity> cards) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfPaymentCardEntity.j(cards);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public List<PaymentCardEntity> getCards() {
    final String _sql = "SELECT * FROM cards ORDER BY CASE WHEN defaultCard = 1 THEN 0 ELSE 1 END";
    final u_2 _statement = u_2.e(_sql, 0);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCardId = a_2.d(_cursor, "cardId");
      final int _cursorIndexOfPan = a_2.d(_cursor, "pan");
      final int _cursorIndexOfAccountId = a_2.d(_cursor, "accountId");
      final int _cursorIndexOfType = a_2.d(_cursor, "type");
      final int _cursorIndexOfEccPublicKey = a_2.d(_cursor, "eccPublicKey");
      final int _cursorIndexOfEccPrivateKey = a_2.d(_cursor, "eccPrivateKey");
      final int _cursorIndexOfExpMM = a_2.d(_cursor, "expMM");
      final int _cursorIndexOfExpYY = a_2.d(_cursor, "expYY");
      final int _cursorIndexOfDefaultCard = a_2.d(_cursor, "defaultCard");
      final int _cursorIndexOfPanHash = a_2.d(_cursor, "panHash");
      final int _cursorIndexOfCompanyName = a_2.d(_cursor, "companyName");
      final int _cursorIndexOfUserIdentifier = a_2.d(_cursor, "userIdentifier");
      final int _cursorIndexOfStatus = a_2.d(_cursor, "status");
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
      _statement.l();
    }
  }

  @Override
  public w_2<List<PaymentCardEntity>> observeCards() {
    final String _sql = "SELECT * FROM cards ORDER BY CASE WHEN defaultCard = 1 THEN 0 ELSE 1 END";
    final u_2 _statement = u_2.e(_sql, 0);
    return RxRoom.createSingle(new Callable<List<PaymentCardEntity>>() {
      @Override
      public List<PaymentCardEntity> call() throws Exception {
        final Cursor _cursor = b_2.b(getDatabase(CardDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfCardId = a_2.d(_cursor, "cardId");
          final int _cursorIndexOfPan = a_2.d(_cursor, "pan");
          final int _cursorIndexOfAccountId = a_2.d(_cursor, "accountId");
          final int _cursorIndexOfType = a_2.d(_cursor, "type");
          final int _cursorIndexOfEccPublicKey = a_2.d(_cursor, "eccPublicKey");
          final int _cursorIndexOfEccPrivateKey = a_2.d(_cursor, "eccPrivateKey");
          final int _cursorIndexOfExpMM = a_2.d(_cursor, "expMM");
          final int _cursorIndexOfExpYY = a_2.d(_cursor, "expYY");
          final int _cursorIndexOfDefaultCard = a_2.d(_cursor, "defaultCard");
          final int _cursorIndexOfPanHash = a_2.d(_cursor, "panHash");
          final int _cursorIndexOfCompanyName = a_2.d(_cursor, "companyName");
          final int _cursorIndexOfUserIdentifier = a_2.d(_cursor, "userIdentifier");
          final int _cursorIndexOfStatus = a_2.d(_cursor, "status");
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
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.l();
      }
    });
  }

  @Override
  public w_2<List<TokenEntity>> observeTokens(final String cardId) {
    final String _sql = "SELECT * FROM tokens WHERE cardId IN (?)";
    final u_2 _statement = u_2.e(_sql, 1);
    int _argIndex = 1;
    _statement.v(_argIndex, cardId);
    return RxRoom.createSingle(new Callable<List<TokenEntity>>() {
      @Override
      public List<TokenEntity> call() throws Exception {
        final Cursor _cursor = b_2.b(getDatabase(CardDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.d(_cursor, "id");
          final int _cursorIndexOfCardId = a_2.d(_cursor, "cardId");
          final int _cursorIndexOfEncryptedToken = a_2.d(_cursor, "encryptedPaymentToken");
          final int _cursorIndexOfAssuranceLevel = a_2.d(_cursor, "assignedTokenAssuranceLevel");
          final int _cursorIndexOfExpiryDate = a_2.d(_cursor, "tokenExpiryDateISO");
          final int _cursorIndexOfRenewalDate = a_2.d(_cursor, "tokenRenewalDateISO");
          final int _cursorIndexOfPublicKey = a_2.d(_cursor, "assignedPublicKey");
          final int _cursorIndexOfCreationDate = a_2.d(_cursor, "tokenCreationDateISO");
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
            _item = new TokenEntity(_tmpId,_tmpCardId,_tmpEncryptedToken,_tmpAssuranceLevel,_tmpExpiryDate,_tmpRenewalDate,_tmpPublicKey,_tmpCreationDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.l();
      }
    });
  }

  @Override
  public g_2<List<PaymentCardEntity>> observeCardChanges() {
    final String _sql = "SELECT * FROM cards ORDER BY CASE WHEN defaultCard = 1 THEN 0 ELSE 1 END";
    final u_2 _statement = u_2.e(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"cards"}, new Callable<List<PaymentCardEntity>>() {
      @Override
      public List<PaymentCardEntity> call() throws Exception {
        final Cursor _cursor = b_2.b(getDatabase(CardDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfCardId = a_2.d(_cursor, "cardId");
          final int _cursorIndexOfPan = a_2.d(_cursor, "pan");
          final int _cursorIndexOfAccountId = a_2.d(_cursor, "accountId");
          final int _cursorIndexOfType = a_2.d(_cursor, "type");
          final int _cursorIndexOfEccPublicKey = a_2.d(_cursor, "eccPublicKey");
          final int _cursorIndexOfEccPrivateKey = a_2.d(_cursor, "eccPrivateKey");
          final int _cursorIndexOfExpMM = a_2.d(_cursor, "expMM");
          final int _cursorIndexOfExpYY = a_2.d(_cursor, "expYY");
          final int _cursorIndexOfDefaultCard = a_2.d(_cursor, "defaultCard");
          final int _cursorIndexOfPanHash = a_2.d(_cursor, "panHash");
          final int _cursorIndexOfCompanyName = a_2.d(_cursor, "companyName");
          final int _cursorIndexOfUserIdentifier = a_2.d(_cursor, "userIdentifier");
          final int _cursorIndexOfStatus = a_2.d(_cursor, "status");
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

      @Override
      protected void finalize() {
        _statement.l();
      }
    });
  }

  @Override
  public List<TokenEntity> getTokens(final String cardId) {
    final String _sql = "SELECT * FROM tokens WHERE cardId IN (?)";
    final u_2 _statement = u_2.e(_sql, 1);
    int _argIndex = 1;
    _statement.v(_argIndex, cardId);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a_2.d(_cursor, "id");
      final int _cursorIndexOfCardId = a_2.d(_cursor, "cardId");
      final int _cursorIndexOfEncryptedToken = a_2.d(_cursor, "encryptedPaymentToken");
      final int _cursorIndexOfAssuranceLevel = a_2.d(_cursor, "assignedTokenAssuranceLevel");
      final int _cursorIndexOfExpiryDate = a_2.d(_cursor, "tokenExpiryDateISO");
      final int _cursorIndexOfRenewalDate = a_2.d(_cursor, "tokenRenewalDateISO");
      final int _cursorIndexOfPublicKey = a_2.d(_cursor, "assignedPublicKey");
      final int _cursorIndexOfCreationDate = a_2.d(_cursor, "tokenCreationDateISO");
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
      _cursor.close();
      _statement.l();
    }
  }

  @Override
  public void saveCard(final PaymentCardEntity card) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfPaymentCardEntity.k(card);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public void saveTokens(final List<TokenEntity> tokens) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfTokenEntity.j(tokens);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteTokensForCard(final String cardId) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteTokens.b();
    int _argIndex = 1;
    _stmt.v(_argIndex, cardId);
    try {
      __db.e();
      try {
        _stmt.A();
        __db.C();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfDeleteTokens.h(_stmt);
    }
  }

  @Override
  public void deleteCardById(final String cardId) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteCard.b();
    int _argIndex = 1;
    _stmt.v(_argIndex, cardId);
    try {
      __db.e();
      try {
        _stmt.A();
        __db.C();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfDeleteCard.h(_stmt);
    }
  }

  @Override
  public void setCardWithTokens(final PaymentCardEntity targetCard,
      final List<TokenEntity> tokenEntityList, final String userIdentifier) {
    __db.e();
    try {
      CardStore.CardStoreDefaults.updateCard(CardDaoImpl.this, targetCard, tokenEntityList, userIdentifier);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public void updateActiveCard(final String paymentCardUUID, final String userIdentifier) {
    __db.e();
    try {
      CardStore.CardStoreDefaults.markDefaultCard(CardDaoImpl.this, paymentCardUUID, userIdentifier);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public void updateCardHolder(final String cardId, final String userIdentifier) {
    __db.e();
    try {
      CardStore.CardStoreDefaults.removeCard(CardDaoImpl.this, cardId, userIdentifier);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteAllCards(final String userId) {
    __db.e();
    try {
      CardStore.CardStoreDefaults.removeInactiveTokens(CardDaoImpl.this, userId);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public void saveCardsForUser(final List<PaymentCardEntity> cards, final String userId) {
    __db.e();
    try {
      CardStore.CardStoreDefaults.mergeCards(CardDaoImpl.this, cards, userId);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public List<PaymentCardEntity> getCardsByUser(final String userId) {
    return CardStore.CardStoreDefaults.filterCardsByUser(CardDaoImpl.this, userId);
  }

  @Override
  public w_2<PaymentCardEntity> observeCard(final String cardId) {
    final String _sql = "SELECT * FROM cards WHERE cardId IN (?)";
    final u_2 _statement = u_2.e(_sql, 1);
    int _argIndex = 1;
    if (cardId == null) {
      _statement.o0(_argIndex);
    } else {
      _statement.v(_argIndex, cardId);
    }
    return RxRoom.createSingle(new Callable<PaymentCardEntity>() {
      @Override
      public PaymentCardEntity call() throws Exception {
        final Cursor _cursor = b_2.b(getDatabase(CardDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfCardId = a_2.d(_cursor, "cardId");
          final int _cursorIndexOfPan = a_2.d(_cursor, "pan");
          final int _cursorIndexOfAccountId = a_2.d(_cursor, "accountId");
          final int _cursorIndexOfType = a_2.d(_cursor, "type");
          final int _cursorIndexOfEccPublicKey = a_2.d(_cursor, "eccPublicKey");
          final int _cursorIndexOfEccPrivateKey = a_2.d(_cursor, "eccPrivateKey");
          final int _cursorIndexOfExpMM = a_2.d(_cursor, "expMM");
          final int _cursorIndexOfExpYY = a_2.d(_cursor, "expYY");
          final int _cursorIndexOfDefaultCard = a_2.d(_cursor, "defaultCard");
          final int _cursorIndexOfPanHash = a_2.d(_cursor, "panHash");
          final int _cursorIndexOfCompanyName = a_2.d(_cursor, "companyName");
          final int _cursorIndexOfUserIdentifier = a_2.d(_cursor, "userIdentifier");
          final int _cursorIndexOfStatus = a_2.d(_cursor, "status");
          final PaymentCardEntity _result;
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
            throw new h_2("Query returned empty result set: " +_statement.d());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.l();
      }
    });
  }
}
