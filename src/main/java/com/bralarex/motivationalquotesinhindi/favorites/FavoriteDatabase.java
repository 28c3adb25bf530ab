package com.bralarex.motivationalquotesinhindi.favorites;

import androidx.room.RoomDatabase;

import app.quotes.FavoriteDao;

/**
 * The favourites database ("myfavdb"), built with Room.databaseBuilder by each list.
 */
public abstract class FavoriteDatabase extends RoomDatabase {
    public abstract FavoriteDao favoriteDao();
}
