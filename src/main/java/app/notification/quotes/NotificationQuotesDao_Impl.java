package app.notification.quotes;

@SuppressWarnings("unchecked")
public final class NotificationQuotesDao_Impl implements NotificationQuotesDao {
    public final b.t.h_2 __db;
    public final b.t.c_2 __insertionAdapterOfNotificationQuotes;

    public NotificationQuotesDao_Impl(b.t.h_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotificationQuotes = new b.t.c_2(__db) {
            @Override
            public String b() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id; any
                // non-zero id is inserted as given. OR ABORT makes an existing id fail the insert
                // instead of replacing it.
                return "INSERT OR ABORT INTO `notificationquotes`(`id`,`type`,`title`,`body`,`image`,`catid`,`url`,`imageid`,`imagename`,`promotionurl`,`promotionimage`,`authorid`,`authorname`,`storycatid`,`storycatname`,`storytitle`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(b.v.a.f.e_2 stmt, Object obj) {
                NotificationQuotes value = (NotificationQuotes) obj;
                // id is a primitive bound directly; 0 is the "not yet saved" value consumed by
                // nullif.
                stmt.b.bindLong(1, value.id);
                // Each string field binds SQL NULL when null, because binding a null string would
                // throw.
                if (value.type == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, value.type);
                }
                if (value.title == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, value.title);
                }
                if (value.body == null) {
                    stmt.b.bindNull(4);
                } else {
                    stmt.b.bindString(4, value.body);
                }
                if (value.image == null) {
                    stmt.b.bindNull(5);
                } else {
                    stmt.b.bindString(5, value.image);
                }
                if (value.catId == null) {
                    stmt.b.bindNull(6);
                } else {
                    stmt.b.bindString(6, value.catId);
                }
                if (value.url == null) {
                    stmt.b.bindNull(7);
                } else {
                    stmt.b.bindString(7, value.url);
                }
                if (value.imageId == null) {
                    stmt.b.bindNull(8);
                } else {
                    stmt.b.bindString(8, value.imageId);
                }
                if (value.imageName == null) {
                    stmt.b.bindNull(9);
                } else {
                    stmt.b.bindString(9, value.imageName);
                }
                if (value.promotionUrl == null) {
                    stmt.b.bindNull(10);
                } else {
                    stmt.b.bindString(10, value.promotionUrl);
                }
                if (value.promotionImage == null) {
                    stmt.b.bindNull(11);
                } else {
                    stmt.b.bindString(11, value.promotionImage);
                }
                if (value.authorId == null) {
                    stmt.b.bindNull(12);
                } else {
                    stmt.b.bindString(12, value.authorId);
                }
                if (value.authorName == null) {
                    stmt.b.bindNull(13);
                } else {
                    stmt.b.bindString(13, value.authorName);
                }
                if (value.storyCatId == null) {
                    stmt.b.bindNull(14);
                } else {
                    stmt.b.bindString(14, value.storyCatId);
                }
                if (value.storyCatName == null) {
                    stmt.b.bindNull(15);
                } else {
                    stmt.b.bindString(15, value.storyCatName);
                }
                if (value.storyTitle == null) {
                    stmt.b.bindNull(16);
                } else {
                    stmt.b.bindString(16, value.storyTitle);
                }
            }
        };
        // Deletion adapter is constructed but not kept in a field
        new b.t.b_2(__db) {
            @Override
            public String b() {
                // Rows are matched on id alone, so an entity with id 0 deletes nothing.
                return "DELETE FROM `notificationquotes` WHERE `id` = ?";
            }

            @Override
            public void a(b.v.a.f.e_2 stmt, Object obj) {
                NotificationQuotes value = (NotificationQuotes) obj;
                stmt.b.bindLong(1, value.id);
            }
        };
    }
}
