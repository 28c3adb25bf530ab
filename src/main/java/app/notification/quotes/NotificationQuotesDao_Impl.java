/*
 * Stores and reads NotificationQuotes rows in the notificationquotes table through Room. The
 * constructor builds an insertion adapter whose query and bind method map the entity's sixteen
 * fields to columns by position. insert runs that adapter inside a transaction. getAll runs a
 * fixed SELECT and copies each cursor row into a new entity, looking columns up by name. Both
 * methods go through the RoomDatabase passed to the constructor.
 */
package app.notification.quotes;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class NotificationQuotesDao_Impl implements NotificationQuotesDao {
    public final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by every insert call.
     */
    public final EntityInsertionAdapter<NotificationQuotes> __insertionAdapterOfNotificationQuotes;

    public NotificationQuotesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotificationQuotes = new EntityInsertionAdapter<NotificationQuotes>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL when id is 0, which lets SQLite choose the key if id is
                // the integer primary key; a nonzero id is stored as given. OR ABORT makes a
                // conflict, such as a duplicate id, fail the statement with an exception.
                return "INSERT OR ABORT INTO `notificationquotes`(`id`,`type`,`title`,`body`,`image`,`catid`,`url`,`imageid`,`imagename`,`promotionurl`,`promotionimage`,`authorid`,`authorname`,`storycatid`,`storycatname`,`storytitle`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationQuotes value) {
                // Placeholder numbers follow the column list in order (1 id, 2 type, … 16
                // storytitle); moving a column on one side without the other misfiles every later
                // field.
                stmt.bindLong(1, value.id);
                // Each String is bound as SQL NULL when null, because bindString does not accept
                // null.
                if (value.type == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.type);
                }
                if (value.title == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.title);
                }
                if (value.body == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.body);
                }
                if (value.image == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.image);
                }
                if (value.catId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.catId);
                }
                if (value.url == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.url);
                }
                if (value.imageId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.imageId);
                }
                if (value.imageName == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.imageName);
                }
                if (value.promotionUrl == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.promotionUrl);
                }
                if (value.promotionImage == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.promotionImage);
                }
                if (value.authorId == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.authorId);
                }
                if (value.authorName == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.authorName);
                }
                if (value.storyCatId == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.storyCatId);
                }
                if (value.storyCatName == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.storyCatName);
                }
                if (value.storyTitle == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.storyTitle);
                }
            }
        };
        // Deletion adapter is constructed but not kept in a field
        new EntityDeletionOrUpdateAdapter<NotificationQuotes>(__db) {
            @Override
            public String createQuery() {
                // Removes only the row whose id equals the one bound value.
                return "DELETE FROM `notificationquotes` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationQuotes value) {
                stmt.bindLong(1, value.id);
            }
        };
    }

    @Override
    public void insert(NotificationQuotes quote) {
        // If the insert throws, setTransactionSuccessful is skipped, endTransaction in finally
        // rolls the write back, and the exception reaches the caller.
        __db.beginTransaction();
        try {
            __insertionAdapterOfNotificationQuotes.insert(quote);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // every stored notification, newest first
    @Override
    public List<NotificationQuotes> getAll() {
        // acquire takes a pooled statement with zero bind arguments; the release in finally
        // returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notificationquotes ORDER BY id DESC", 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // The list is sized from the row count; an empty table yields an empty list, not null.
            final List<NotificationQuotes> _result = new ArrayList<NotificationQuotes>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NotificationQuotes _item = new NotificationQuotes();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing; a
                // NULL column comes back as a null String.
                _item.id = _cursor.getInt(_cursor.getColumnIndexOrThrow("id"));
                _item.type = _cursor.getString(_cursor.getColumnIndexOrThrow("type"));
                _item.title = _cursor.getString(_cursor.getColumnIndexOrThrow("title"));
                _item.body = _cursor.getString(_cursor.getColumnIndexOrThrow("body"));
                _item.image = _cursor.getString(_cursor.getColumnIndexOrThrow("image"));
                _item.catId = _cursor.getString(_cursor.getColumnIndexOrThrow("catid"));
                _item.url = _cursor.getString(_cursor.getColumnIndexOrThrow("url"));
                _item.imageId = _cursor.getString(_cursor.getColumnIndexOrThrow("imageid"));
                _item.imageName = _cursor.getString(_cursor.getColumnIndexOrThrow("imagename"));
                _item.promotionUrl = _cursor.getString(_cursor.getColumnIndexOrThrow("promotionurl"));
                _item.promotionImage = _cursor.getString(_cursor.getColumnIndexOrThrow("promotionimage"));
                _item.authorId = _cursor.getString(_cursor.getColumnIndexOrThrow("authorid"));
                _item.authorName = _cursor.getString(_cursor.getColumnIndexOrThrow("authorname"));
                _item.storyCatId = _cursor.getString(_cursor.getColumnIndexOrThrow("storycatid"));
                _item.storyCatName = _cursor.getString(_cursor.getColumnIndexOrThrow("storycatname"));
                _item.storyTitle = _cursor.getString(_cursor.getColumnIndexOrThrow("storytitle"));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
