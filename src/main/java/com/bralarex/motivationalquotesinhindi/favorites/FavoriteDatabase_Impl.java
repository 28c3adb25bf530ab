/*
 * Provides the favourites database's SQLite helper, tracker and DAO. The version 1 delegate
 * creates the favoritelist table and records the schema hash, drops only that table on reset,
 * checks that an existing table matches the expected columns, and forwards create and open events
 * to registered callbacks. clearAllTables empties the table inside one transaction, and
 * favoriteDao builds its DAO once and shares it.
 */
package com.bralarex.motivationalquotesinhindi.favorites;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.quotes.FavoriteDao;
import app.quotes.FavoriteDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of FavoriteDatabase: the favoritelist table, schema version 1.
 */
public final class FavoriteDatabase_Impl extends FavoriteDatabase {

    /**
     * Volatile so the unlocked read in favoriteDao never sees a half-built DAO.
     */
    private volatile FavoriteDao _favoriteDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1; the two hash strings passed after this delegate are compared with the stored
        // schema when the database opens.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `favoritelist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` TEXT, `prname` TEXT, `cname` TEXT, `type` TEXT, `bgcolor` TEXT, `text` TEXT, `author` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed row id 42 with INSERT OR REPLACE keeps a single hash row however often
                // this runs.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5f2c1d0c8e3a4b7f9d6e1a2b3c4d5e6f\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only favoritelist is dropped; the master table stays.
                _db.execSQL("DROP TABLE IF EXISTS `favoritelist`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                final List<RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Set before the tracker and callbacks run, so both see the opened database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                final List<RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Capacity 8 covers id plus the seven text columns.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(8);
                // id is not null with primary-key position 1; the text columns are nullable and
                // take position 0, outside the key.
                _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                for (String _name : new String[]{"image", "prname", "cname", "type", "bgcolor", "text", "author"}) {
                    _columns.put(_name, new TableInfo.Column(_name, "TEXT", false, 0));
                }
                final TableInfo _info = new TableInfo("favoritelist", _columns,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existing = TableInfo.read(_db, "favoritelist");
                // Any difference in column names, types or nullability throws, so the database is
                // never opened with a mismatched table.
                if (!_info.equals(_existing)) {
                    throw new IllegalStateException("Migration didn't properly handle favoritelist(app.quotes.FavoriteEntry).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
            }
        }, "5f2c1d0c8e3a4b7f9d6e1a2b3c4d5e6f", "0a9b8c7d6e5f4a3b2c1d0e9f8a7b6c5d");
        final Context _context = config.context;
        // A null name gives an in-memory database instead of a file.
        final String _name = config.name;
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
                .name(_name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No full-text shadow tables and no views, so only favoritelist is observed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
        Map<String, Set<String>> _viewTables = Collections.emptyMap();
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favoritelist");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `favoritelist`");
            // If the delete throws, this is skipped and endTransaction rolls the delete back.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public FavoriteDao favoriteDao() {
        if (_favoriteDao != null) {
            return _favoriteDao;
        } else {
            synchronized (this) {
                // Checked again under the lock so two threads racing past the first check still
                // create only one DAO.
                if (_favoriteDao == null) {
                    _favoriteDao = new FavoriteDaoImpl(this);
                }
                return _favoriteDao;
            }
        }
    }
}
