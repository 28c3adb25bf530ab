/*
 * Room database backed by one table, notificationquotes. createOpenHelper wraps a schema delegate
 * at version 1 in a RoomOpenHelper and hands it to the SQLite open-helper factory from the
 * configuration. That delegate creates, drops, opens and checks the table.
 * createInvalidationTracker registers the same table so observers hear of writes to it.
 * clearAllTables empties it inside a transaction, and getNotificationDao lazily builds one DAO
 * bound to this instance. The database handle is only stored in mDatabase by onOpen, before any
 * registered callback sees it.
 */
package com.bralarex.motivationalquotesinhindi.notification.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.notification.quotes.NotificationQuotesDao;
import app.notification.quotes.NotificationQuotesDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NotificationDatabase_Impl extends NotificationDatabase {

    /**
     * volatile so the unlocked null check in getNotificationDao sees an instance fully built by
     * another thread, not a half-constructed one.
     */
    public volatile NotificationQuotesDao _notificationQuotesDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The identity hash passed after the delegate must equal the one createAllTables writes
        // into room_master_table, which RoomOpenHelper checks on open. If the table definition
        // changes, both strings and validateMigration must change together.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Must list the same 16 columns, types and nullability that validateMigration
                // expects. Only id is NOT NULL, and AUTOINCREMENT makes SQLite hand out ids that
                // keep rising and are never reused after deletes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `notificationquotes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `title` TEXT, `body` TEXT, `image` TEXT, `catid` TEXT, `url` TEXT, `imageid` TEXT, `imagename` TEXT, `promotionurl` TEXT, `promotionimage` TEXT, `authorid` TEXT, `authorname` TEXT, `storycatid` TEXT, `storycatname` TEXT, `storytitle` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row keyed by that id, so running this again
                // overwrites the hash instead of adding rows.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e60ef48cf183d181ff89226a3d412764\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the data table is dropped; room_master_table stays and is rewritten when
                // createAllTables runs again.
                _db.execSQL("DROP TABLE IF EXISTS `notificationquotes`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs once after createAllTables on a fresh file. The loop only checks the list
                // entries; it calls nothing on them.
                final List<RoomDatabase.Callback> _callbacks = NotificationDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    final int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // registered callbacks must not be null
                        if (_callbacks.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            // The opened handle is stored and passed to the invalidation tracker before any
            // registered callback sees it, so callbacks can rely on both.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                NotificationDatabase_Impl.this.mDatabase = _db;
                NotificationDatabase_Impl.this.internalInitInvalidationTracker(_db);
                final List<RoomDatabase.Callback> _callbacks = NotificationDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    final int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Callbacks run in registration order; a null entry here would throw
                        // NullPointerException partway through the loop.
                        _callbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Builds the expected schema with capacity 16, one slot per column. Each Column is
                // (name, type, notNull, primary-key position): id is not null and position 1 of
                // the key, and every other column is nullable with 0, meaning outside the key.
                final HashMap<String, TableInfo.Column> _columnsNotificationquotes = new HashMap<String, TableInfo.Column>
                        (16);
                _columnsNotificationquotes.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsNotificationquotes.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsNotificationquotes.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsNotificationquotes.put("body", new TableInfo.Column("body", "TEXT", false, 0));
                _columnsNotificationquotes.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsNotificationquotes.put("catid", new TableInfo.Column("catid", "TEXT", false, 0));
                _columnsNotificationquotes.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsNotificationquotes.put("imageid", new TableInfo.Column("imageid", "TEXT", false, 0));
                _columnsNotificationquotes.put("imagename", new TableInfo.Column
                        ("imagename", "TEXT", false, 0));
                _columnsNotificationquotes.put("promotionurl", new TableInfo.Column
                        ("promotionurl", "TEXT", false, 0));
                _columnsNotificationquotes.put("promotionimage", new TableInfo.Column
                        ("promotionimage", "TEXT", false, 0));
                _columnsNotificationquotes.put("authorid", new TableInfo.Column("authorid", "TEXT", false, 0));
                _columnsNotificationquotes.put("authorname", new TableInfo.Column
                        ("authorname", "TEXT", false, 0));
                _columnsNotificationquotes.put("storycatid", new TableInfo.Column
                        ("storycatid", "TEXT", false, 0));
                _columnsNotificationquotes.put("storycatname", new TableInfo.Column
                        ("storycatname", "TEXT", false, 0));
                _columnsNotificationquotes.put("storytitle", new TableInfo.Column
                        ("storytitle", "TEXT", false, 0));
                // No foreign keys and no indices are expected, so a table carrying either fails
                // the equality check below.
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationquotes =
                        new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotificationquotes = new
                        HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotificationquotes = new TableInfo("notificationquotes",
                        _columnsNotificationquotes, _foreignKeysNotificationquotes,
                        _indicesNotificationquotes);
                // Reads the schema of the table as it exists in the opened file. A mismatch with
                // the expected schema throws with both descriptions, so the differing column can
                // be spotted.
                final TableInfo _existingNotificationquotes = TableInfo.read(_db,
                        "notificationquotes");
                if (!_infoNotificationquotes.equals(_existingNotificationquotes)) {
                    throw new IllegalStateException("Migration didn't properly handle notificationquotes(app.notification.quotes" +
                            ".NotificationQuotes).\n"
                            + " Expected:\n" + _infoNotificationquotes + "\n"
                            + " Found:\n" + _existingNotificationquotes);
                }
            }
        }, "e60ef48cf183d181ff89226a3d412764", "8427ac2fe686e080cbb7965fc0d0ab82");
        // A null context is rejected up front; the name is passed on unchanged, and for
        // SupportSQLiteOpenHelper a null name means an in-memory database.
        final Context _context = config.context;
        final String _name = config.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
                .name(_name).callback(_openCallback).build();
        // The configured factory picks the SQLite implementation; the callback set above is what
        // routes its create and open events to the delegate.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no shadow tables and no views, the tracker maps changes only onto
        // notificationquotes itself.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
        Map<String, Set<String>> _viewTables = Collections.emptyMap();
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
                new String[]{"notificationquotes"});
    }

    @Override
    public void clearAllTables() {
        // Room's main-thread assertion is relaxed only when main-thread queries were allowed on
        // the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If execSQL throws, setTransactionSuccessful is skipped and the finally block ends
            // the transaction, so the delete is rolled back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `notificationquotes`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public NotificationQuotesDao getNotificationDao() {
        // Double-checked locking: the first caller finds null, takes the lock and creates the DAO.
        // A second thread waiting on the lock re-checks, finds the instance, and returns it, so
        // only one DAO is ever built; later calls skip the lock entirely.
        if (_notificationQuotesDao != null) {
            return _notificationQuotesDao;
        } else {
            synchronized (this) {
                if (_notificationQuotesDao == null) {
                    _notificationQuotesDao = new NotificationQuotesDao_Impl(this);
                }
                return _notificationQuotesDao;
            }
        }
    }
}
