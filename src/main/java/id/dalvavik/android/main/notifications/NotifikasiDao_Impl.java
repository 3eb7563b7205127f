package id.dalvavik.android.main.notifications;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotifikasiDao_Impl extends NotifikasiDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotifikasiEntity> __insertionAdapterOfNotifikasiEntity;

  private final EntityDeletionOrUpdateAdapter<NotifikasiEntity> __deletionAdapterOfNotifikasiEntity;

  private final EntityDeletionOrUpdateAdapter<NotifikasiEntity> __updateAdapterOfNotifikasiEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotifByAddonId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotifById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVeryOldNotif;

  public NotifikasiDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotifikasiEntity = new EntityInsertionAdapter<NotifikasiEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `notifikasi` (`id`,`title`,`key`,`msg`,`readed`,`addon`,`namaAddon`,`targetid`,`type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotifikasiEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getUniqKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUniqKey());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMessage());
        }
        final int _tmp = entity.getReaded() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getIdAddon());
        if (entity.getNamaAddon() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNamaAddon());
        }
        if (entity.getIdKlien() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIdKlien());
        }
        statement.bindLong(9, entity.getType());
      }
    };
    this.__deletionAdapterOfNotifikasiEntity = new EntityDeletionOrUpdateAdapter<NotifikasiEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `notifikasi` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotifikasiEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfNotifikasiEntity = new EntityDeletionOrUpdateAdapter<NotifikasiEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `notifikasi` SET `id` = ?,`title` = ?,`key` = ?,`msg` = ?,`readed` = ?,`addon` = ?,`namaAddon` = ?,`targetid` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotifikasiEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getUniqKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUniqKey());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMessage());
        }
        final int _tmp = entity.getReaded() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getIdAddon());
        if (entity.getNamaAddon() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNamaAddon());
        }
        if (entity.getIdKlien() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIdKlien());
        }
        statement.bindLong(9, entity.getType());
        statement.bindLong(10, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from notifikasi";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotifByAddonId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from notifikasi where addon = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotifById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from notifikasi where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVeryOldNotif = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from notifikasi where id in (select id from notifikasi where id not in (select id from notifikasi order by id desc limit ?))";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NotifikasiEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotifikasiEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<NotifikasiEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotifikasiEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NotifikasiEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotifikasiEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<NotifikasiEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotifikasiEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NotifikasiEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNotifikasiEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteNotifByAddonId(final int idaddon) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotifByAddonId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, idaddon);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNotifByAddonId.release(_stmt);
    }
  }

  @Override
  public void deleteNotifById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotifById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNotifById.release(_stmt);
    }
  }

  @Override
  public void deleteVeryOldNotif(final long threshold) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVeryOldNotif.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, threshold);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteVeryOldNotif.release(_stmt);
    }
  }

  @Override
  public LiveData<List<NotifikasiEntity>> getAllNotifikasiLiveData() {
    final String _sql = "select * from notifikasi order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"notifikasi"}, false, new Callable<List<NotifikasiEntity>>() {
      @Override
      @Nullable
      public List<NotifikasiEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUniqKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
          final int _cursorIndexOfReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "readed");
          final int _cursorIndexOfIdAddon = CursorUtil.getColumnIndexOrThrow(_cursor, "addon");
          final int _cursorIndexOfNamaAddon = CursorUtil.getColumnIndexOrThrow(_cursor, "namaAddon");
          final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "targetid");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<NotifikasiEntity> _result = new ArrayList<NotifikasiEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotifikasiEntity _item;
            _item = new NotifikasiEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpUniqKey;
            if (_cursor.isNull(_cursorIndexOfUniqKey)) {
              _tmpUniqKey = null;
            } else {
              _tmpUniqKey = _cursor.getString(_cursorIndexOfUniqKey);
            }
            _item.setUniqKey(_tmpUniqKey);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _item.setMessage(_tmpMessage);
            final boolean _tmpReaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReaded);
            _tmpReaded = _tmp != 0;
            _item.setReaded(_tmpReaded);
            final int _tmpIdAddon;
            _tmpIdAddon = _cursor.getInt(_cursorIndexOfIdAddon);
            _item.setIdAddon(_tmpIdAddon);
            final String _tmpNamaAddon;
            if (_cursor.isNull(_cursorIndexOfNamaAddon)) {
              _tmpNamaAddon = null;
            } else {
              _tmpNamaAddon = _cursor.getString(_cursorIndexOfNamaAddon);
            }
            _item.setNamaAddon(_tmpNamaAddon);
            final String _tmpIdKlien;
            if (_cursor.isNull(_cursorIndexOfIdKlien)) {
              _tmpIdKlien = null;
            } else {
              _tmpIdKlien = _cursor.getString(_cursorIndexOfIdKlien);
            }
            _item.setIdKlien(_tmpIdKlien);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            _result.add(_item);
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
  public List<NotifikasiEntity> searchNotifikasi(final String search) {
    final String _sql = "select * from notifikasi where msg like ? or title like ? or targetid = ? or namaAddon like ? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 3;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 4;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUniqKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "readed");
      final int _cursorIndexOfIdAddon = CursorUtil.getColumnIndexOrThrow(_cursor, "addon");
      final int _cursorIndexOfNamaAddon = CursorUtil.getColumnIndexOrThrow(_cursor, "namaAddon");
      final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "targetid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<NotifikasiEntity> _result = new ArrayList<NotifikasiEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotifikasiEntity _item;
        _item = new NotifikasiEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpUniqKey;
        if (_cursor.isNull(_cursorIndexOfUniqKey)) {
          _tmpUniqKey = null;
        } else {
          _tmpUniqKey = _cursor.getString(_cursorIndexOfUniqKey);
        }
        _item.setUniqKey(_tmpUniqKey);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final boolean _tmpReaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReaded);
        _tmpReaded = _tmp != 0;
        _item.setReaded(_tmpReaded);
        final int _tmpIdAddon;
        _tmpIdAddon = _cursor.getInt(_cursorIndexOfIdAddon);
        _item.setIdAddon(_tmpIdAddon);
        final String _tmpNamaAddon;
        if (_cursor.isNull(_cursorIndexOfNamaAddon)) {
          _tmpNamaAddon = null;
        } else {
          _tmpNamaAddon = _cursor.getString(_cursorIndexOfNamaAddon);
        }
        _item.setNamaAddon(_tmpNamaAddon);
        final String _tmpIdKlien;
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _tmpIdKlien = null;
        } else {
          _tmpIdKlien = _cursor.getString(_cursorIndexOfIdKlien);
        }
        _item.setIdKlien(_tmpIdKlien);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NotifikasiEntity getNotifikasiForToday(final int idaddon, final String idklien,
      final long startMilis, final long endMilis) {
    final String _sql = "select * from notifikasi where addon = ? and targetid like ?||'%' and id between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idaddon);
    _argIndex = 2;
    if (idklien == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idklien);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, startMilis);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endMilis);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUniqKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "readed");
      final int _cursorIndexOfIdAddon = CursorUtil.getColumnIndexOrThrow(_cursor, "addon");
      final int _cursorIndexOfNamaAddon = CursorUtil.getColumnIndexOrThrow(_cursor, "namaAddon");
      final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "targetid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final NotifikasiEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new NotifikasiEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpUniqKey;
        if (_cursor.isNull(_cursorIndexOfUniqKey)) {
          _tmpUniqKey = null;
        } else {
          _tmpUniqKey = _cursor.getString(_cursorIndexOfUniqKey);
        }
        _result.setUniqKey(_tmpUniqKey);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _result.setMessage(_tmpMessage);
        final boolean _tmpReaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReaded);
        _tmpReaded = _tmp != 0;
        _result.setReaded(_tmpReaded);
        final int _tmpIdAddon;
        _tmpIdAddon = _cursor.getInt(_cursorIndexOfIdAddon);
        _result.setIdAddon(_tmpIdAddon);
        final String _tmpNamaAddon;
        if (_cursor.isNull(_cursorIndexOfNamaAddon)) {
          _tmpNamaAddon = null;
        } else {
          _tmpNamaAddon = _cursor.getString(_cursorIndexOfNamaAddon);
        }
        _result.setNamaAddon(_tmpNamaAddon);
        final String _tmpIdKlien;
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _tmpIdKlien = null;
        } else {
          _tmpIdKlien = _cursor.getString(_cursorIndexOfIdKlien);
        }
        _result.setIdKlien(_tmpIdKlien);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotifikasiEntity> getNotifikasiByIdAddon(final int idAddon) {
    final String _sql = "select * from notifikasi where addon = ? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idAddon);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUniqKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "readed");
      final int _cursorIndexOfIdAddon = CursorUtil.getColumnIndexOrThrow(_cursor, "addon");
      final int _cursorIndexOfNamaAddon = CursorUtil.getColumnIndexOrThrow(_cursor, "namaAddon");
      final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "targetid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<NotifikasiEntity> _result = new ArrayList<NotifikasiEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotifikasiEntity _item;
        _item = new NotifikasiEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpUniqKey;
        if (_cursor.isNull(_cursorIndexOfUniqKey)) {
          _tmpUniqKey = null;
        } else {
          _tmpUniqKey = _cursor.getString(_cursorIndexOfUniqKey);
        }
        _item.setUniqKey(_tmpUniqKey);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final boolean _tmpReaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReaded);
        _tmpReaded = _tmp != 0;
        _item.setReaded(_tmpReaded);
        final int _tmpIdAddon;
        _tmpIdAddon = _cursor.getInt(_cursorIndexOfIdAddon);
        _item.setIdAddon(_tmpIdAddon);
        final String _tmpNamaAddon;
        if (_cursor.isNull(_cursorIndexOfNamaAddon)) {
          _tmpNamaAddon = null;
        } else {
          _tmpNamaAddon = _cursor.getString(_cursorIndexOfNamaAddon);
        }
        _item.setNamaAddon(_tmpNamaAddon);
        final String _tmpIdKlien;
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _tmpIdKlien = null;
        } else {
          _tmpIdKlien = _cursor.getString(_cursorIndexOfIdKlien);
        }
        _item.setIdKlien(_tmpIdKlien);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NotifikasiEntity getNotifikasiByKey(final String key) {
    final String _sql = "select * from notifikasi where `key`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUniqKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "readed");
      final int _cursorIndexOfIdAddon = CursorUtil.getColumnIndexOrThrow(_cursor, "addon");
      final int _cursorIndexOfNamaAddon = CursorUtil.getColumnIndexOrThrow(_cursor, "namaAddon");
      final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "targetid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final NotifikasiEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new NotifikasiEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpUniqKey;
        if (_cursor.isNull(_cursorIndexOfUniqKey)) {
          _tmpUniqKey = null;
        } else {
          _tmpUniqKey = _cursor.getString(_cursorIndexOfUniqKey);
        }
        _result.setUniqKey(_tmpUniqKey);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _result.setMessage(_tmpMessage);
        final boolean _tmpReaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReaded);
        _tmpReaded = _tmp != 0;
        _result.setReaded(_tmpReaded);
        final int _tmpIdAddon;
        _tmpIdAddon = _cursor.getInt(_cursorIndexOfIdAddon);
        _result.setIdAddon(_tmpIdAddon);
        final String _tmpNamaAddon;
        if (_cursor.isNull(_cursorIndexOfNamaAddon)) {
          _tmpNamaAddon = null;
        } else {
          _tmpNamaAddon = _cursor.getString(_cursorIndexOfNamaAddon);
        }
        _result.setNamaAddon(_tmpNamaAddon);
        final String _tmpIdKlien;
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _tmpIdKlien = null;
        } else {
          _tmpIdKlien = _cursor.getString(_cursorIndexOfIdKlien);
        }
        _result.setIdKlien(_tmpIdKlien);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotifikasiEntity> getAllNotifikasi() {
    final String _sql = "select * from notifikasi order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUniqKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "readed");
      final int _cursorIndexOfIdAddon = CursorUtil.getColumnIndexOrThrow(_cursor, "addon");
      final int _cursorIndexOfNamaAddon = CursorUtil.getColumnIndexOrThrow(_cursor, "namaAddon");
      final int _cursorIndexOfIdKlien = CursorUtil.getColumnIndexOrThrow(_cursor, "targetid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<NotifikasiEntity> _result = new ArrayList<NotifikasiEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotifikasiEntity _item;
        _item = new NotifikasiEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpUniqKey;
        if (_cursor.isNull(_cursorIndexOfUniqKey)) {
          _tmpUniqKey = null;
        } else {
          _tmpUniqKey = _cursor.getString(_cursorIndexOfUniqKey);
        }
        _item.setUniqKey(_tmpUniqKey);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final boolean _tmpReaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReaded);
        _tmpReaded = _tmp != 0;
        _item.setReaded(_tmpReaded);
        final int _tmpIdAddon;
        _tmpIdAddon = _cursor.getInt(_cursorIndexOfIdAddon);
        _item.setIdAddon(_tmpIdAddon);
        final String _tmpNamaAddon;
        if (_cursor.isNull(_cursorIndexOfNamaAddon)) {
          _tmpNamaAddon = null;
        } else {
          _tmpNamaAddon = _cursor.getString(_cursorIndexOfNamaAddon);
        }
        _item.setNamaAddon(_tmpNamaAddon);
        final String _tmpIdKlien;
        if (_cursor.isNull(_cursorIndexOfIdKlien)) {
          _tmpIdKlien = null;
        } else {
          _tmpIdKlien = _cursor.getString(_cursorIndexOfIdKlien);
        }
        _item.setIdKlien(_tmpIdKlien);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
