package com.bralarex.motivationalquotesinhindi.notification.db;

import android.content.Context;

import b.t.f_2;
import b.t.h_2;

import app.notification.quotes.NotificationQuotesDao;
import app.notification.quotes.NotificationQuotesDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NotificationDatabase_Impl extends NotificationDatabase {

    public volatile NotificationQuotesDao _notificationQuotesDao;

    @Override
    public b.v.a.c_2 a(b.t.a_2 config) {
        // Schema version is 1; the two hashes passed after this callback must match the one
        // written into room_master_table, or opening fails.
        final b.t.i_2 _openCallback = new b.t.i_2(config, new b.t.i_2.a_2(1) {
            // Runs only when the file has no tables yet: creates the quotes table, then records
            // the identity hash under the fixed row id 42.
            @Override
            public void a(b.v.a.b_2 _db) {
                ((b.v.a.f.a_2) _db).b
                        .execSQL("CREATE TABLE IF NOT EXISTS `notificationquotes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `title` TEXT, `body` TEXT, `image` TEXT, `catid` TEXT, `url` TEXT, `imageid` TEXT, `imagename` TEXT, `promotionurl` TEXT, `promotionimage` TEXT, `authorid` TEXT, `authorname` TEXT, `storycatid` TEXT, `storycatname` TEXT, `storytitle` TEXT)");
                ((b.v.a.f.a_2) _db).b
                        .execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((b.v.a.f.a_2) _db).b
                        .execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e60ef48cf183d181ff89226a3d412764\")");
            }

            // Drops the quotes table only; room_master_table is left in place.
            @Override
            public void b(b.v.a.b_2 _db) {
                ((b.v.a.f.a_2) _db).b
                        .execSQL("DROP TABLE IF EXISTS `notificationquotes`");
            }

            // Walks the registered callbacks and throws on any null entry; nothing else is done
            // with them here.
            @Override
            public void c(b.v.a.b_2 _db) {
                final List<h_2.b_2> _callbacks = NotificationDatabase_Impl.this.g;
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

            // The opened handle is stored and passed to d before any registered callback sees it,
            // so callbacks can rely on both.
            @Override
            public void d(b.v.a.b_2 _db) {
                NotificationDatabase_Impl.this.a_6 = _db;
                NotificationDatabase_Impl.this.d.a(_db);
                final List<h_2.b_2> _callbacks = NotificationDatabase_Impl.this.g;
                if (_callbacks != null) {
                    final int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        _callbacks.get(_i).a(_db);
                    }
                }
            }

            // Rebuilds the expected schema in code and compares it with what is actually on disk.
            @Override
            public void g(b.v.a.b_2 _db) {
                final HashMap<String, b.t.m.b_2.a_2> _columnsNotificationquotes = new HashMap<String, b.t.m.b_2.a_2>
                        (16);
                // Only id is marked not-null and primary key position 1; every other column is
                // nullable TEXT with position 0.
                _columnsNotificationquotes.put("id", new b.t.m.b_2.a_2("id", "INTEGER", true, 1));
                _columnsNotificationquotes.put("type", new b.t.m.b_2.a_2("type", "TEXT", false, 0));
                _columnsNotificationquotes.put("title", new b.t.m.b_2.a_2("title", "TEXT", false, 0));
                _columnsNotificationquotes.put("body", new b.t.m.b_2.a_2("body", "TEXT", false, 0));
                _columnsNotificationquotes.put("image", new b.t.m.b_2.a_2("image", "TEXT", false, 0));
                _columnsNotificationquotes.put("catid", new b.t.m.b_2.a_2("catid", "TEXT", false, 0));
                _columnsNotificationquotes.put("url", new b.t.m.b_2.a_2("url", "TEXT", false, 0));
                _columnsNotificationquotes.put("imageid", new b.t.m.b_2.a_2("imageid", "TEXT", false, 0));
                _columnsNotificationquotes.put("imagename", new b.t.m.b_2.a_2
                        ("imagename", "TEXT", false, 0));
                _columnsNotificationquotes.put("promotionurl", new b.t.m.b_2.a_2
                        ("promotionurl", "TEXT", false, 0));
                _columnsNotificationquotes.put("promotionimage", new b.t.m.b_2.a_2
                        ("promotionimage", "TEXT", false, 0));
                _columnsNotificationquotes.put("authorid", new b.t.m.b_2.a_2("authorid", "TEXT", false, 0));
                _columnsNotificationquotes.put("authorname", new b.t.m.b_2.a_2
                        ("authorname", "TEXT", false, 0));
                _columnsNotificationquotes.put("storycatid", new b.t.m.b_2.a_2
                        ("storycatid", "TEXT", false, 0));
                _columnsNotificationquotes.put("storycatname", new b.t.m.b_2.a_2
                        ("storycatname", "TEXT", false, 0));
                _columnsNotificationquotes.put("storytitle", new b.t.m.b_2.a_2
                        ("storytitle", "TEXT", false, 0));
                // Empty foreign key and index sets: any index or key added to the table on disk
                // makes the comparison below fail.
                final HashSet<b.t.m.b_2.b_3> _foreignKeysNotificationquotes =
                        new HashSet<b.t.m.b_2.b_3>(0);
                final HashSet<b.t.m.b_2.d_2> _indicesNotificationquotes = new
                        HashSet<b.t.m.b_2.d_2>(0);
                final b.t.m.b_2 _infoNotificationquotes = new b.t.m.b_2("notificationquotes",
                        _columnsNotificationquotes, _foreignKeysNotificationquotes,
                        _indicesNotificationquotes);
                final b.t.m.b_2 _existingNotificationquotes = b.t.m.b_2.a(_db,
                        "notificationquotes");
                // Any difference in name, type, nullability or key position throws, printing both
                // schemas so the mismatch can be read off.
                if (!_infoNotificationquotes.equals(_existingNotificationquotes)) {
                    throw new IllegalStateException("Migration didn't properly handle notificationquotes(com.bralarex.motivationalquotesinhindi.notification.db" +
                            ".NotificationList).\n"
                            + " Expected:\n" + _infoNotificationquotes + "\n"
                            + " Found:\n" + _existingNotificationquotes);
                }
            }
        }, "e60ef48cf183d181ff89226a3d412764", "8427ac2fe686e080cbb7965fc0d0ab82");
        final Context _context = config.b;
        final String _name = config.c;
        // Checked after the callback is built but before the helper factory is called, so a
        // missing context fails early with a clear message.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final b.v.a.c_2.b_2 _sqliteConfig = new b.v.a.c_2.b_2(_context, _name, _openCallback);
        final b.v.a.c_2 _helper = ((b.v.a.f.c_2) config.a).a(_sqliteConfig);
        return _helper;
    }

    /**
     * Only notificationquotes is tracked; there are no shadow tables or views.
     */
    @Override
    public f_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
        Map<String, Set<String>> _viewTables = Collections.emptyMap();
        return new f_2(this, _shadowTablesMap, _viewTables,
                new String[]{"notificationquotes"});
    }

    @Override
    public NotificationQuotesDao getNotificationDao() {
        // Double-checked lazy creation; the volatile field keeps other threads from seeing a
        // half-built DAO, and the lock ensures only one instance is made.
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
