package app.notification.quotes;

import java.util.List;

/**
 * Access to the notificationquotes table: the push service inserts each message, the inbox lists
 * them all.
 */
public interface NotificationQuotesDao {

    void insert(NotificationQuotes quote);

    List<NotificationQuotes> getAll();
}
