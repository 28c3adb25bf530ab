package app.quotes;

import android.database.Cursor;

/**
 * Favorites table access: insert, delete by id, and an existence check, each in its own
 * transaction.
 */
public final class FavoriteDaoImpl implements FavoriteDao {

    public final b.t.h_2 database;

    public final b.t.c_2 insertAdapter;

    public final b.t.b_2 deleteAdapter;

    public FavoriteDaoImpl(b.t.h_2 database) {
        this.database = database;
        this.insertAdapter = new b.t.c_2<FavoriteEntry>(database) {
            @Override
            public void a(b.v.a.f.e_2 stmt, FavoriteEntry value) {
                // Column order must match the INSERT column list, 1 to 8.
                stmt.b.bindLong(1, value.id);
                if (value.image == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, value.image);
                }

                if (value.prname == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, value.prname);
                }

                if (value.cname == null) {
                    stmt.b.bindNull(4);
                } else {
                    stmt.b.bindString(4, value.cname);
                }

                if (value.type == null) {
                    stmt.b.bindNull(5);
                } else {
                    stmt.b.bindString(5, value.type);
                }

                if (value.bgcolor == null) {
                    stmt.b.bindNull(6);
                } else {
                    stmt.b.bindString(6, value.bgcolor);
                }

                if (value.text == null) {
                    stmt.b.bindNull(7);
                } else {
                    stmt.b.bindString(7, value.text);
                }

                if (value.author == null) {
                    stmt.b.bindNull(8);
                } else {
                    stmt.b.bindString(8, value.author);
                }

            
            }

            @Override
            public String b() {
                // nullif(?, 0) turns id 0 into NULL so SQLite assigns a row id; an existing
                // non-zero id makes OR ABORT fail the insert.
                return "INSERT OR ABORT INTO `favoritelist`(`id`,`image`,`prname`,`cname`,`type`,`bgcolor`,`text`,`author`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new b.t.b_2<FavoriteEntry>(database) {
            @Override
            public void a(b.v.a.f.e_2 stmt, FavoriteEntry value) {
                // Only the id is bound, so rows are deleted by id whatever the other fields hold.
                stmt.b.bindLong(1, value.id);
            }

            @Override
            public String b() {
                return "DELETE FROM `favoritelist` WHERE `id` = ?";
            }
        };
        
    }


    public void insert(FavoriteEntry item) {
        // Begin, mark successful, then end in finally; if the insert throws, end runs without the
        // success mark and the work is rolled back.
        this.database.c();
        try {
            this.insertAdapter.a(item);
            this.database.h();
        } finally {
            this.database.e();
        }
    }

    public void delete(FavoriteEntry item) {
        this.database.c();
        try {
            b.t.b_2 _adapter = this.deleteAdapter;
            b.v.a.f.e_2 _stmt = _adapter.a();
            try {
                _adapter.a(_stmt, item);
                _stmt.f();
            } finally {
                // The statement is released even when execution throws, so it can be reused.
                _adapter.a(_stmt);
            }
            this.database.h();
        } finally {
            this.database.e();
        }
    }

    // 1 if a favorite with this id exists, else 0
    public int countById(int id) {
        final String _sql = "SELECT EXISTS (SELECT 1 FROM favoritelist WHERE id=? )";
        // A one-argument query; the statement is released in finally with the cursor.
        final b.t.j _statement = b.t.j.a(_sql, 1);
        _statement.bindLong(1, id);
        final Cursor _cursor = this.database.a(_statement);
        try {
            final int _result;
            // EXISTS always returns one row; the else branch only guards an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.k();
        }
    }



}
