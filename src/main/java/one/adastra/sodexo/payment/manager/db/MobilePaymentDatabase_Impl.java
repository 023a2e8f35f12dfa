package one.adastra.sodexo.payment.manager.db;

import app.card.db.CardDaoImpl;
import app.card.db.CardStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import n1.r_2;
import n1.t_2;

import r1.g_2;
import r1.h_2;

public  final class MobilePaymentDatabase_Impl extends MobilePaymentDatabase {
  private volatile CardStore paymentDao;

  /**
   * Gets the lazily created Data Access Object.
   *
   * @return a data access object that deals with the card database
   */
  @Override
  public CardStore getCardDao() {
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
  protected androidx.room.c_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTablesMap = new HashMap<String, Set<String>>(0);
    return new androidx.room.c_2(this, _shadowTablesMap, _viewTablesMap, "tokens","cards");
  }

  @Override
  protected h_2 h(n1.f_2 configuration) {
    final t_2 _openCallback = new t_2(configuration, new t_2.b_2(1) {
      @Override
      public void a(g_2 _db) {
        _db.u("CREATE TABLE IF NOT EXISTS `tokens` (`id` INTEGER NOT NULL, `cardId` TEXT NOT NULL, `encryptedPaymentToken` TEXT NOT NULL, `assignedTokenAssuranceLevel` TEXT NOT NULL, `tokenExpiryDateISO` TEXT NOT NULL, `tokenRenewalDateISO` TEXT NOT NULL, `assignedPublicKey` TEXT NOT NULL, `tokenCreationDateISO` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.u("CREATE TABLE IF NOT EXISTS `cards` (`cardId` TEXT NOT NULL, `pan` TEXT NOT NULL, `accountId` INTEGER NOT NULL, `type` TEXT NOT NULL, `eccPublicKey` TEXT NOT NULL, `eccPrivateKey` TEXT NOT NULL, `expMM` TEXT NOT NULL, `expYY` TEXT NOT NULL, `defaultCard` INTEGER NOT NULL, `panHash` TEXT NOT NULL, `companyName` TEXT NOT NULL, `userIdentifier` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`cardId`))");
        _db.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '742808076aa4bb7fbb182a7840c6d422')");
      }

      @Override
      public void b(g_2 _db) {
        _db.u("DROP TABLE IF EXISTS `tokens`");
        _db.u("DROP TABLE IF EXISTS `cards`");
        if (MobilePaymentDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MobilePaymentDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) MobilePaymentDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void c(g_2 _db) {
        if (MobilePaymentDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MobilePaymentDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) MobilePaymentDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(g_2 _db) {
        MobilePaymentDatabase_Impl.this.a = _db;
        MobilePaymentDatabase_Impl.this.w(_db);
        if (MobilePaymentDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MobilePaymentDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r_2.b_2) MobilePaymentDatabase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(g_2 _db) {
      }

      @Override
      public void f(g_2 _db) {
        p1.b_2.a(_db);
      }

      @Override
      public t_2.c_2 g(g_2 _db) {
        final HashMap<String, p1.e_2.a_2> _columnsTokens = new HashMap<String, p1.e_2.a_2>(8);
        _columnsTokens.put("id", new p1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTokens.put("cardId", new p1.e_2.a_2("cardId", "TEXT", true, 0, null, 1));
        _columnsTokens.put("encryptedPaymentToken", new p1.e_2.a_2("encryptedPaymentToken", "TEXT", true, 0, null, 1));
        _columnsTokens.put("assignedTokenAssuranceLevel", new p1.e_2.a_2("assignedTokenAssuranceLevel", "TEXT", true, 0, null, 1));
        _columnsTokens.put("tokenExpiryDateISO", new p1.e_2.a_2("tokenExpiryDateISO", "TEXT", true, 0, null, 1));
        _columnsTokens.put("tokenRenewalDateISO", new p1.e_2.a_2("tokenRenewalDateISO", "TEXT", true, 0, null, 1));
        _columnsTokens.put("assignedPublicKey", new p1.e_2.a_2("assignedPublicKey", "TEXT", true, 0, null, 1));
        _columnsTokens.put("tokenCreationDateISO", new p1.e_2.a_2("tokenCreationDateISO", "TEXT", true, 0, null, 1));
        final HashSet<p1.e_2.c_2> _foreignKeysTokens = new HashSet<p1.e_2.c_2>(0);
        final HashSet<p1.e_2.e_3> _indicesTokens = new HashSet<p1.e_2.e_3>(0);
        final p1.e_2 _infoTokens = new p1.e_2("tokens", _columnsTokens, _foreignKeysTokens, _indicesTokens);
        final p1.e_2 _existingTokens = p1.e_2.a(_db, "tokens");
        if (!_infoTokens.equals(_existingTokens)) {
          return new t_2.c_2(false, "tokens(one.adastra.sodexo.payment.manager.db.entity.TokenEntity).\n"
                  + " Expected:\n" + _infoTokens + "\n"
                  + " Found:\n" + _existingTokens);
        }
        final HashMap<String, p1.e_2.a_2> _columnsCards = new HashMap<String, p1.e_2.a_2>(13);
        _columnsCards.put("cardId", new p1.e_2.a_2("cardId", "TEXT", true, 1, null, 1));
        _columnsCards.put("pan", new p1.e_2.a_2("pan", "TEXT", true, 0, null, 1));
        _columnsCards.put("accountId", new p1.e_2.a_2("accountId", "INTEGER", true, 0, null, 1));
        _columnsCards.put("type", new p1.e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsCards.put("eccPublicKey", new p1.e_2.a_2("eccPublicKey", "TEXT", true, 0, null, 1));
        _columnsCards.put("eccPrivateKey", new p1.e_2.a_2("eccPrivateKey", "TEXT", true, 0, null, 1));
        _columnsCards.put("expMM", new p1.e_2.a_2("expMM", "TEXT", true, 0, null, 1));
        _columnsCards.put("expYY", new p1.e_2.a_2("expYY", "TEXT", true, 0, null, 1));
        _columnsCards.put("defaultCard", new p1.e_2.a_2("defaultCard", "INTEGER", true, 0, null, 1));
        _columnsCards.put("panHash", new p1.e_2.a_2("panHash", "TEXT", true, 0, null, 1));
        _columnsCards.put("companyName", new p1.e_2.a_2("companyName", "TEXT", true, 0, null, 1));
        _columnsCards.put("userIdentifier", new p1.e_2.a_2("userIdentifier", "TEXT", true, 0, null, 1));
        _columnsCards.put("status", new p1.e_2.a_2("status", "TEXT", true, 0, null, 1));
        final HashSet<p1.e_2.c_2> _foreignKeysCards = new HashSet<p1.e_2.c_2>(0);
        final HashSet<p1.e_2.e_3> _indicesCards = new HashSet<p1.e_2.e_3>(0);
        final p1.e_2 _infoCards = new p1.e_2("cards", _columnsCards, _foreignKeysCards, _indicesCards);
        final p1.e_2 _existingCards = p1.e_2.a(_db, "cards");
        if (!_infoCards.equals(_existingCards)) {
          return new t_2.c_2(false, "cards(one.adastra.sodexo.payment.manager.db.entity.PaymentCardEntity).\n"
                  + " Expected:\n" + _infoCards + "\n"
                  + " Found:\n" + _existingCards);
        }
        return new t_2.c_2(true, null);
      }
    }, "742808076aa4bb7fbb182a7840c6d422", "5fb535ec4bbf458d6348a7fb6d37a7dc");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).d(configuration.b).c(_openCallback).b();
    final h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<o1.b_2> j(
      Map<Class<? extends o1.a_2>, o1.a_2> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public Set<Class<? extends o1.a_2>> o() {
    return new HashSet<>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    HashMap<Class<?>, List<Class<?>>> _dependencies = new HashMap<Class<?>, List<Class<?>>>();
    _dependencies.put(CardStore.class, CardDaoImpl.getRequiredDependencies());
    return _dependencies;
  }
}
