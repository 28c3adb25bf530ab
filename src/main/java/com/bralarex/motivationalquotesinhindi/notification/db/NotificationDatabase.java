/*
 * Declares a Room database whose only exposed member is the DAO for notification quotes.
 */
package com.bralarex.motivationalquotesinhindi.notification.db;

import androidx.room.RoomDatabase;

import app.notification.quotes.NotificationQuotesDao;

public abstract class NotificationDatabase extends RoomDatabase {
    public abstract NotificationQuotesDao getNotificationDao();
}
