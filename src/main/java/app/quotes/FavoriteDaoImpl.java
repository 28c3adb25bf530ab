/*
 * Implements FavoriteDao over the favoritelist table using Room's statement helpers. Two reusable
 * statements, one for insert and one for delete by id, are built once in the constructor against
 * the shared RoomDatabase. Insert and delete each run inside a transaction. Each query acquires a
 * pooled RoomSQLiteQuery, reads the cursor, and closes the cursor and releases the statement in a
 * finally block.
 */
package app.quotes;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteDaoImpl implements FavoriteDao {

    public final RoomDatabase database;

    /**
     * Reused for every insert; bind fills the eight placeholders in the same column order as the
     * INSERT text, and a null string field is stored as SQL NULL.
     */
    public final EntityInsertionAdapter<FavoriteEntry> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<FavoriteEntry> deleteAdapter;

    public FavoriteDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<FavoriteEntry>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteEntry value) {
                stmt.bindLong(1, value.id);
                if (value.image == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.image);
                }

                if (value.prname == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.prname);
                }

                if (value.cname == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.cname);
                }

                if (value.type == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.type);
                }

                if (value.bgcolor == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.bgcolor);
                }

                if (value.text == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.text);
                }

                if (value.author == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.author);
                }

            
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entry whose id was never set is
                // not stored with id 0. OR ABORT makes any constraint clash raise an error instead
                // of replacing a row; insert then never reaches setTransactionSuccessful, and the
                // transaction rolls back.
                return "INSERT OR ABORT INTO `favoritelist`(`id`,`image`,`prname`,`cname`,`type`,`bgcolor`,`text`,`author`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FavoriteEntry>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteEntry value) {
                // Only the id is bound, so delete matches by id alone: the entry's other fields
                // play no part, and an id with no row deletes nothing.
                stmt.bindLong(1, value.id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `favoritelist` WHERE `id` = ?";
            }
        };
        
    }


    @Override
    public void insert(FavoriteEntry item) {
        // With beginTransaction before the write and endTransaction in finally, the write commits
        // only if setTransactionSuccessful was reached; any exception from the adapter rolls it
        // back.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(FavoriteEntry item) {
        // Same commit-or-rollback pattern as insert.
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // 1 if a favorite with this id exists, else 0
    @Override
    public int countById(int id) {
        final String _sql = "SELECT EXISTS (SELECT 1 FROM favoritelist WHERE id=? )";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _result;
            // EXISTS yields one row holding 0 or 1; the 0 fallback covers a cursor with no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // On both the return path and the exception path, the cursor is closed before the
            // statement is released back to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    // every favourite, newest first
    @Override
    public List<FavoriteEntry> getFavoriteData() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favoritelist ORDER BY id DESC", 0);
        final Cursor _cursor = this.database.query(_statement);
        try {
            // The list is sized to the row count up front, and an empty table gives an empty list.
            final List<FavoriteEntry> _result = new ArrayList<FavoriteEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FavoriteEntry _item = new FavoriteEntry();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing,
                // instead of reading a wrong index.
                _item.id = _cursor.getInt(_cursor.getColumnIndexOrThrow("id"));
                _item.image = _cursor.getString(_cursor.getColumnIndexOrThrow("image"));
                _item.prname = _cursor.getString(_cursor.getColumnIndexOrThrow("prname"));
                _item.cname = _cursor.getString(_cursor.getColumnIndexOrThrow("cname"));
                _item.type = _cursor.getString(_cursor.getColumnIndexOrThrow("type"));
                _item.bgcolor = _cursor.getString(_cursor.getColumnIndexOrThrow("bgcolor"));
                _item.text = _cursor.getString(_cursor.getColumnIndexOrThrow("text"));
                _item.author = _cursor.getString(_cursor.getColumnIndexOrThrow("author"));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
