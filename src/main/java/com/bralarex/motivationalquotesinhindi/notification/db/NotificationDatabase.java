package com.bralarex.motivationalquotesinhindi.notification.db;

import b.t.h_2;

import app.notification.quotes.NotificationQuotesDao;

/**
 * Abstract base whose accessor yields the DAO for the notificationquotes table.
 */
public abstract class NotificationDatabase extends h_2 {
    public abstract NotificationQuotesDao getNotificationDao();
}
