package app.notification.quotes;

/**
 * Marker for the notification quotes data access; it declares no operations.
 */
public interface NotificationQuotesDao {}
