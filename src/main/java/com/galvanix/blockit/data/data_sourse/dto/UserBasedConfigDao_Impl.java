package com.galvanix.blockit.data.data_sourse.dto;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserBasedConfigDao_Impl implements UserBasedConfigDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<UserBasedConfig> __insertionAdapterOfUserBasedConfig;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserBasedConfig;

  public UserBasedConfigDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfUserBasedConfig = new EntityInsertionAdapter<UserBasedConfig>(__db) {
      @Override
      protected String createQuery() {
        // On a uniqueness conflict SQLite replaces the existing row instead of failing, so
        // inserting the same key twice overwrites rather than throws.
        return "INSERT OR REPLACE INTO `user_based_config` (`ruleByTimeType`,`isPausedEnable`,`tillMint`,`allowInThisHr`,`allowInThisDay`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, UserBasedConfig entity) {
        if (entity.getRuleByTimeType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRuleByTimeType());
        }
        // The nullable Boolean is stored as 1 for true, 0 for false, or SQL NULL, so all three
        // states survive a round trip.
        final Integer _tmp = entity.isPausedEnable() == null ? null : (entity.isPausedEnable() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        // These three values are primitives and have no null case; they are always bound as
        // integers.
        statement.bindLong(3, entity.getTillMint());
        statement.bindLong(4, entity.getAllowInThisHr());
        statement.bindLong(5, entity.getAllowInThisDay());
      }
    };
    this.__preparedStmtOfDeleteAllUserBasedConfig = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_based_config";
        return _query;
      }
    };
  }

  @Override
  public Object insertUserBasedConfig(final UserBasedConfig userBasedConfig,
      final Continuation<? super Unit> continuation) {
    // The true flag runs the block through Room's transaction path, off the caller's thread, and
    // the coroutine suspends until it finishes.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, endTransaction in the finally block runs without
        // setTransactionSuccessful and rolls the write back.
        db.beginTransaction();
        try {
          __insertionAdapterOfUserBasedConfig.insert(userBasedConfig);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllUserBasedConfig(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The compiled DELETE is shared between calls; the outer finally must release it even when
        // the transaction fails, or later callers cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserBasedConfig.acquire();
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllUserBasedConfig.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<UserBasedConfig>> getAllUserBasedConfig() {
    final String _sql = "SELECT * FROM user_based_config";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow re-runs the query each time user_based_config is invalidated by a write, so every
    // insert or delete emits a fresh list.
    return CoroutinesRoom.createFlow(db, false, new String[] {"user_based_config"}, new Callable<List<UserBasedConfig>>() {
      @Override
      public List<UserBasedConfig> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfRuleByTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleByTimeType");
          final int _cursorIndexOfIsPausedEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isPausedEnable");
          final int _cursorIndexOfTillMint = CursorUtil.getColumnIndexOrThrow(_cursor, "tillMint");
          final int _cursorIndexOfAllowInThisHr = CursorUtil.getColumnIndexOrThrow(_cursor, "allowInThisHr");
          final int _cursorIndexOfAllowInThisDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allowInThisDay");
          // Presizes the list to the row count, for example 3 rows gives capacity 3, so adding
          // items never grows the backing array.
          final List<UserBasedConfig> _result = new ArrayList<UserBasedConfig>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserBasedConfig _item;
            final String _tmpRuleByTimeType;
            if (_cursor.isNull(_cursorIndexOfRuleByTimeType)) {
              _tmpRuleByTimeType = null;
            } else {
              _tmpRuleByTimeType = _cursor.getString(_cursorIndexOfRuleByTimeType);
            }
            final Boolean _tmpIsPausedEnable;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsPausedEnable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPausedEnable);
            }
            // Any non-zero stored value reads as true, for example 2 gives true, and NULL stays
            // null rather than becoming false.
            _tmpIsPausedEnable = _tmp == null ? null : _tmp != 0;
            final long _tmpTillMint;
            _tmpTillMint = _cursor.getLong(_cursorIndexOfTillMint);
            final long _tmpAllowInThisHr;
            _tmpAllowInThisHr = _cursor.getLong(_cursorIndexOfAllowInThisHr);
            final long _tmpAllowInThisDay;
            _tmpAllowInThisDay = _cursor.getLong(_cursorIndexOfAllowInThisDay);
            _item = new UserBasedConfig(_tmpRuleByTimeType,_tmpIsPausedEnable,_tmpTillMint,_tmpAllowInThisHr,_tmpAllowInThisDay);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused for every re-run of the flow, so it is released only when the
      // callable itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<UserBasedConfig> getOneUserBasedConfig() {
    // Without ORDER BY, SQLite decides which row is returned when several exist.
    final String _sql = "SELECT * FROM user_based_config LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(db, false, new String[] {"user_based_config"}, new Callable<UserBasedConfig>() {
      @Override
      public UserBasedConfig call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfRuleByTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleByTimeType");
          final int _cursorIndexOfIsPausedEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isPausedEnable");
          final int _cursorIndexOfTillMint = CursorUtil.getColumnIndexOrThrow(_cursor, "tillMint");
          final int _cursorIndexOfAllowInThisHr = CursorUtil.getColumnIndexOrThrow(_cursor, "allowInThisHr");
          final int _cursorIndexOfAllowInThisDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allowInThisDay");
          final UserBasedConfig _result;
          if (_cursor.moveToFirst()) {
            final String _tmpRuleByTimeType;
            if (_cursor.isNull(_cursorIndexOfRuleByTimeType)) {
              _tmpRuleByTimeType = null;
            } else {
              _tmpRuleByTimeType = _cursor.getString(_cursorIndexOfRuleByTimeType);
            }
            final Boolean _tmpIsPausedEnable;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsPausedEnable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPausedEnable);
            }
            _tmpIsPausedEnable = _tmp == null ? null : _tmp != 0;
            final long _tmpTillMint;
            _tmpTillMint = _cursor.getLong(_cursorIndexOfTillMint);
            final long _tmpAllowInThisHr;
            _tmpAllowInThisHr = _cursor.getLong(_cursorIndexOfAllowInThisHr);
            final long _tmpAllowInThisDay;
            _tmpAllowInThisDay = _cursor.getLong(_cursorIndexOfAllowInThisDay);
            _result = new UserBasedConfig(_tmpRuleByTimeType,_tmpIsPausedEnable,_tmpTillMint,_tmpAllowInThisHr,_tmpAllowInThisDay);
          } else {
            // An empty table emits null, so collectors must handle a null config.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getUserBasedConfigByRuleType(final String ruleType,
      final Continuation<? super UserBasedConfig> continuation) {
    final String _sql = "SELECT * FROM user_based_config where ruleByTimeType = ?";
    // The second argument reserves one bind slot for the ruleType placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the comparison "= NULL", which never matches in SQL, so a null ruleType
    // always yields null.
    if (ruleType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ruleType);
    }
    // Cancelling the calling coroutine triggers this signal and aborts the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<UserBasedConfig>() {
      @Override
      public UserBasedConfig call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfRuleByTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleByTimeType");
          final int _cursorIndexOfIsPausedEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isPausedEnable");
          final int _cursorIndexOfTillMint = CursorUtil.getColumnIndexOrThrow(_cursor, "tillMint");
          final int _cursorIndexOfAllowInThisHr = CursorUtil.getColumnIndexOrThrow(_cursor, "allowInThisHr");
          final int _cursorIndexOfAllowInThisDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allowInThisDay");
          final UserBasedConfig _result;
          // If several rows share the rule type, only the first is returned.
          if (_cursor.moveToFirst()) {
            final String _tmpRuleByTimeType;
            if (_cursor.isNull(_cursorIndexOfRuleByTimeType)) {
              _tmpRuleByTimeType = null;
            } else {
              _tmpRuleByTimeType = _cursor.getString(_cursorIndexOfRuleByTimeType);
            }
            final Boolean _tmpIsPausedEnable;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsPausedEnable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPausedEnable);
            }
            _tmpIsPausedEnable = _tmp == null ? null : _tmp != 0;
            final long _tmpTillMint;
            _tmpTillMint = _cursor.getLong(_cursorIndexOfTillMint);
            final long _tmpAllowInThisHr;
            _tmpAllowInThisHr = _cursor.getLong(_cursorIndexOfAllowInThisHr);
            final long _tmpAllowInThisDay;
            _tmpAllowInThisDay = _cursor.getLong(_cursorIndexOfAllowInThisDay);
            _result = new UserBasedConfig(_tmpRuleByTimeType,_tmpIsPausedEnable,_tmpTillMint,_tmpAllowInThisHr,_tmpAllowInThisDay);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This is a one-shot query, so the statement is released right after the cursor closes,
          // unlike the flows above.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Every column maps directly to an SQLite type, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
