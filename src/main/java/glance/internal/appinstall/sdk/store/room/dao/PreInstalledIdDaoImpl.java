/*
 * Implements PreInstalledIdDao on a Room table with the columns APP_ID, CREATED_AT, TRANSACTION_ID
 * and PAYLOAD_META. Writes go through statement objects built once in the constructor: an inline
 * INSERT OR REPLACE adapter and separate delete and update statements. Each read builds a new
 * query, binds the app id, reads only the first row, and releases both the cursor and the
 * statement in finally. AdjustPayloadMeta is stored as JSON text through Constants.gson. A failure
 * to serialize or parse it is logged, and the field is stored or returned as null instead of
 * aborting the call.
 */
package glance.internal.appinstall.sdk.store.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.i;
import androidx.room.y;

import glance.content.sdk.Constants;
import glance.internal.appinstall.sdk.converters.PayloadMetaConverter;
import glance.internal.appinstall.sdk.model.AdjustPayloadMeta;
import glance.internal.appinstall.sdk.store.room.entity.PreInstalledIdEntity;
import glance.internal.sdk.commons.Logger;

public final class PreInstalledIdDaoImpl implements PreInstalledIdDao {
    public final RoomDatabase database;
    public final i insertAdapter;
    public final PayloadMetaConverter payloadMetaConverter = new PayloadMetaConverter();
    public final PreInstalledIdDeleteStatement deleteAdapter;
    public final PreInstalledIdUpdateStatement updateAdapter;

    public PreInstalledIdDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new i(__db, 1) {
            @Override
            public final String b() {
                // INSERT OR REPLACE makes a row that conflicts with an existing key replace that
                // row instead of failing, so insert also acts as an overwrite.
                return "INSERT OR REPLACE INTO `PRE_INSTALLED_ID_GLANCE_ENTITY` (`APP_ID`,`CREATED_AT`,`TRANSACTION_ID`,`PAYLOAD_META`) VALUES (?,?,?,?)";
            }

            @Override
            public final void d(androidx.sqlite.db.i statement, Object item) {
                PreInstalledIdEntity entity = (PreInstalledIdEntity) item;
                if (entity.appId == null) {
                    statement.h1(1);
                } else {
                    statement.B0(1, entity.appId);
                }
                statement.N0(2, entity.createdAt);
                if (entity.transactionId == null) {
                    statement.h1(3);
                } else {
                    statement.B0(3, entity.transactionId);
                }
                AdjustPayloadMeta payloadMeta = entity.payloadMeta;
                // str stays null when payloadMeta is null and also when serialization throws, so
                // both cases write the same value to column 4, and a failed serialization drops
                // the meta without stopping the insert.
                String str = null;
                if (payloadMeta != null) {
                    try {
                        str = Constants.gson.toJson(payloadMeta);
                    } catch (Exception e) {
                        Logger.logException(e, "Unable to serialize appMeta");
                    }
                }
                if (str == null) {
                    statement.h1(4);
                } else {
                    statement.B0(4, str);
                }
            }
        };
        this.deleteAdapter = new PreInstalledIdDeleteStatement(__db);
        this.updateAdapter = new PreInstalledIdUpdateStatement(__db);
    }

    @Override
    public void insert(PreInstalledIdEntity payload) {
        // The adapter call and r() sit inside try, so when f throws, r() is skipped while h() in
        // finally still runs.
        this.database.b();
        this.database.c();
        try {
            this.insertAdapter.f(payload);
            this.database.r();
        } finally {
            this.database.h();
        }
    }

    @Override
    public String getTransactionId(String appId) {
        y _statement = y.e(1, "SELECT TRANSACTION_ID FROM PRE_INSTALLED_ID_GLANCE_ENTITY where APP_ID = ?");
        _statement.B0(1, appId);
        this.database.b();
        Cursor _cursor = androidx.room.util.b.b(this.database, _statement, false);
        try {
            // Returns null both when no row matches and when the matching row has a null
            // TRANSACTION_ID; if several rows match, only the first is read.
            String _tmp = (!_cursor.moveToFirst() || _cursor.isNull(0)) ? null : _cursor.getString(0);
            return _tmp;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }

    @Override
    public PreInstalledIdEntity get(String appId) {
        y _statement = y.e(1, "SELECT * FROM PRE_INSTALLED_ID_GLANCE_ENTITY WHERE APP_ID = ?");
        if (appId == null) {
            _statement.h1(1);
        } else {
            _statement.B0(1, appId);
        }
        this.database.b();
        Cursor _cursor = androidx.room.util.b.b(this.database, _statement, false);
        try {
            // Columns are looked up by name because SELECT * leaves their positions up to the
            // table definition; the indices found here are used for every read below.
            int _cursorIndexOfAppId = androidx.room.util.a.b(_cursor, "APP_ID");
            int _cursorIndexOfCreatedAt = androidx.room.util.a.b(_cursor, "CREATED_AT");
            int _cursorIndexOfTransactionId = androidx.room.util.a.b(_cursor, "TRANSACTION_ID");
            int _cursorIndexOfPayloadMeta = androidx.room.util.a.b(_cursor, "PAYLOAD_META");
            PreInstalledIdEntity _result = null;
            if (_cursor.moveToFirst()) {
                String _tmpAppId;
                String _tmpTransactionId;
                String _tmp;
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _tmpAppId = null;
                } else {
                    _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                }
                long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                if (_cursor.isNull(_cursorIndexOfTransactionId)) {
                    _tmpTransactionId = null;
                } else {
                    _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
                }
                if (_cursor.isNull(_cursorIndexOfPayloadMeta)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfPayloadMeta);
                }
                AdjustPayloadMeta _tmpPayloadMeta = null;
                // If the stored JSON cannot be parsed, the error is logged and the entity is still
                // returned, with a null payloadMeta.
                if (_tmp != null) {
                    try {
                        _tmpPayloadMeta = (AdjustPayloadMeta) Constants.gson.fromJson(AdjustPayloadMeta.class, _tmp);
                    } catch (Exception e) {
                        Logger.logException(e, "Unable to deserialize appMeta");
                    }
                }
                _result = new PreInstalledIdEntity(_tmpAppId, _tmpCreatedAt, _tmpTransactionId, _tmpPayloadMeta);
            }
            // Stays null when the cursor has no rows, so a missing app id gives null rather than
            // an exception.
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }

    @Override
    public Long getCreatedAt(String appId) {
        y _statement = y.e(1, "SELECT CREATED_AT FROM PRE_INSTALLED_ID_GLANCE_ENTITY WHERE APP_ID = ?");
        if (appId == null) {
            _statement.h1(1);
        } else {
            _statement.B0(1, appId);
        }
        this.database.b();
        Cursor _cursor = androidx.room.util.b.b(this.database, _statement, false);
        try {
            Long _result;
            // The return type is a boxed Long so that "no row" can be null; a row whose CREATED_AT
            // is null also gives null, so callers cannot tell these two cases apart.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = Long.valueOf(_cursor.getLong(0));
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }

    @Override
    public void deleteByCreatedAt(long createdAt) {
        // The statement comes from deleteAdapter and is handed back with c(_stmt) in the outer
        // finally. That runs after the inner finally has called h(), so the statement is returned
        // even when execution throws.
        this.database.b();
        androidx.sqlite.db.i
        _stmt = this.deleteAdapter.a();
        _stmt.N0(1, createdAt);
        try {
            this.database.c();
            try {
                _stmt.v();
                this.database.r();
            } finally {
                this.database.h();
            }
        } finally {
            this.deleteAdapter.c(_stmt);
        }
    }

    @Override
    public void updateTransactionId(long createdAt, String transactionId) {
        this.database.b();
        androidx.sqlite.db.i
        _stmt = this.updateAdapter.a();
        // createdAt goes into slot 1 and transactionId into slot 2; this order has to match the
        // placeholders in the SQL held by PreInstalledIdUpdateStatement.
        _stmt.N0(1, createdAt);
        if (transactionId == null) {
            _stmt.h1(2);
        } else {
            _stmt.B0(2, transactionId);
        }
        try {
            this.database.c();
            try {
                _stmt.v();
                this.database.r();
            } finally {
                this.database.h();
            }
        } finally {
            this.updateAdapter.c(_stmt);
        }
    }
}
