/*
 * Robolectric tests of push-message handling: each message type is stored in the notification
 * database, posted as a notification unless switched off in settings, and opens its screen from
 * the notification or from its inbox row. push turns key/value pairs into a data map and delivers
 * it. It then starts the service from the intent that delivery produced, waits for the service to
 * stop itself, and returns the first posted notification not already in seen. tap sends a
 * notification's PendingIntent, drains the started activities and checks the target screen and the
 * MainActivity under it. noti reads the flag in the status_app preferences that new messages set
 * and opening the inbox clears.
 */
package com.bralarex.motivationalquotesinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.quotes.NotificationAdapter;

import com.bralarex.motivationalquotesinhindi.more.QuoteAuthorActivity;
import com.bralarex.motivationalquotesinhindi.more.StoryMainActivity;
import com.bralarex.motivationalquotesinhindi.notification.FCMMessageReceiverService;
import com.bralarex.motivationalquotesinhindi.notification.NotificationActivity;
import com.bralarex.motivationalquotesinhindi.ui.CategoriesQuotesViewActivity;
import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;
import com.bralarex.motivationalquotesinhindi.ui.SettingsActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Push messages reach the app through the Firebase stand-in's deliver (the platform's broadcast);
 * the test then starts the service as Android would. The inbox is opened by the home screen's
 * bell (HomeFragment); here it is started after the app.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * Base of the picture URLs the messages name; each array below alternates key and value, as
     * push expects.
     */
    static final String IMG = "https://quotes-api.example/img/";
    /**
     * For example, TEXT's title "Motivation" comes back as the catname extra of its tap, and catid
     * "1" as the id extra.
     */
    static final String[] TEXT = {"type", "text", "title", "Motivation", "body", "Keep going", "catid", "1", "image", IMG + "c1.png"};
    static final String[] IMAGE = {"type", "image", "title", "Success", "imageid", "2", "imagename", "Mehnat", "image", IMG + "q2.png"};
    static final String[] APP = {"type", "app", "body", "Update the app", "url", "com.example.quotes"};
    static final String[] AUTHOR = {"type", "author", "authorid", "3", "authorname", "Kabir", "body", "Dohe"};
    static final String[] STORY = {"type", "story", "storycatid", "2", "storycatname", "Short Moral Stories", "storytitle", "The Thirsty Crow", "body", "A crow"};
    static final String[] PROMOTION = {"type", "promotion", "body", "Our new app", "promotionurl", "https://link.example/offer", "promotionimage", IMG + "q4.png"};

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Notifications already returned by push; JUnit makes a fresh instance per test, so it starts
     * empty in each test.
     */
    final List<Notification> seen = new ArrayList<>();

    @Test
    public void eachMessageTypeIsStoredAndPostsANotificationWhoseTapOpensItsScreen() {
        Robolectric.buildActivity(MainActivity.class).setup();

        Intent tap = tap(push(TEXT), CategoriesQuotesViewActivity.class);
        assertEquals(1, tap.getIntExtra("id", 0));
        assertEquals("Motivation", tap.getStringExtra("catname"));
        CategoriesQuotesViewActivity category = Robolectric.buildActivity(CategoriesQuotesViewActivity.class, tap).setup().get();
        AppRun.until("the category's quotes", () -> category.quotes.size() > 0);

        Notification image = push(IMAGE);
        // For an image message the picture is fetched and attached as the big-picture extra before
        // the notification is posted.
        assertNotNull("the picture is downloaded", image.extras.get(NotificationCompat.EXTRA_PICTURE));
        tap = tap(image, ImageViewActivity.class);
        assertEquals(2, tap.getIntExtra("id", 0));
        assertEquals(IMG + "q2.png", tap.getStringExtra("image"));

        // A null screen means a view intent: APP opens the market link and PROMOTION its
        // promotionurl.
        assertEquals("market://details?id=com.example.quotes", tap(push(APP), null).getDataString());
        assertEquals("Kabir", tap(push(AUTHOR), QuoteAuthorActivity.class).getStringExtra("authorname"));
        tap = tap(push(STORY), StoryMainActivity.class);
        assertEquals(2, tap.getIntExtra("id", 0));
        assertEquals("Short Moral Stories", tap.getStringExtra("titlename"));
        assertEquals("https://link.example/offer", tap(push(PROMOTION), null).getDataString());

        // Six pushes give six stored rows, one per message type.
        assertEquals(6, FCMMessageReceiverService.notificationDatabase.getNotificationDao().getAll().size());
        // The noti preference reads "true" once new messages have arrived.
        assertEquals("true", noti());
    }

    @Test
    public void switchedOffInSettingsAMessageIsStoredWithoutANotification() {
        Robolectric.buildActivity(MainActivity.class).setup();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The first click switches notifications off: the message is still stored, but nothing is
        // posted.
        settings.notificationsSwitch.performClick();
        push(TEXT);
        assertEquals(0, shadowOf(manager()).size());
        assertEquals(1, FCMMessageReceiverService.notificationDatabase.getNotificationDao().getAll().size());
        assertEquals("true", noti());

        // The second click switches them back on, so the next push posts a notification again.
        settings.notificationsSwitch.performClick();
        assertNotNull(push(TEXT));
    }

    @Test
    public void anImageThatCannotBeFetchedStillPostsItsNotification() {
        // missing.png cannot be fetched, yet the notification is posted without a picture extra
        // and its tap still opens ImageViewActivity.
        Notification image = push("type", "image", "title", "Success", "imageid", "2", "imagename", "x", "image", IMG + "missing.png");
        assertNull(image.extras.get(NotificationCompat.EXTRA_PICTURE));
        tap(image, ImageViewActivity.class);
    }

    @Test
    public void inboxListsTheMessagesEachRowOpensWhatItNamesAndTheBadgeClears() {
        Robolectric.buildActivity(MainActivity.class).setup();
        for (String[] message : new String[][] {TEXT, IMAGE, APP, AUTHOR, STORY, PROMOTION}) push(message);
        assertEquals("true", noti());

        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // Building the inbox turns the flag to "false".
        assertEquals("false", noti());
        RecyclerView list = inbox.recyclerView;
        // Measuring, then laying out at 1080 by 20000, binds all six rows at once, so
        // findViewHolderForAdapterPosition finds each row without scrolling.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        assertEquals(6, list.getAdapter().getItemCount());

        // newest first: promotion, story, author, app, image, text
        assertEquals("Promotion", label(list, 0, R.id.typeText));
        // Each open presses the row's quotesCat view; the label and the target depend on the row's
        // message type.
        assertEquals("https://link.example/offer", open(inbox, list, 0).getDataString());
        Intent story = open(inbox, list, 1);
        assertEquals(StoryMainActivity.class.getName(), story.getComponent().getClassName());
        assertEquals(2, story.getIntExtra("id", 0));
        assertEquals("View Quotes By Kabir", label(list, 2, R.id.quotesCat));
        assertEquals(QuoteAuthorActivity.class.getName(), open(inbox, list, 2).getComponent().getClassName());
        assertEquals("App Update or Rate Us", label(list, 3, R.id.typeText));
        assertEquals("market://details?id=com.example.quotes", open(inbox, list, 3).getDataString());
        assertEquals(IMG + "q2.png", open(inbox, list, 4).getStringExtra("image"));
        assertEquals("More Quotes from Motivation Category", label(list, 5, R.id.quotesCat));
        assertEquals(CategoriesQuotesViewActivity.class.getName(), open(inbox, list, 5).getComponent().getClassName());

        // Row 5 is the TEXT message; its copy button puts the body, a blank line and the app link
        // strings from resources on the clipboard, in exactly the layout asserted below.
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.quotesCopyText).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Keep going\n\n" + app.getString(R.string.strAppLink) + " : \n" + app.getString(R.string.applink) + " \n",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aRecycledRowShowsWhatItsNewTypeUses() {
        for (String[] message : new String[][] {TEXT, IMAGE, PROMOTION}) push(message);
        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // one holder bound in turn to the image (1), text (2) and promotion (0) rows, as scrolling does
        NotificationAdapter.NotificationViewHolder holder = inbox.adapter.onCreateViewHolder(inbox.recyclerView, 0);
        inbox.adapter.onBindViewHolder(holder, 1);
        inbox.adapter.onBindViewHolder(holder, 2);
        // After binding the text row, its text and copy views must be visible even though the same
        // holder was just bound to an image row.
        assertEquals(View.VISIBLE, holder.quoteText.getVisibility());
        assertEquals(View.VISIBLE, holder.copyRelative.getVisibility());
        inbox.adapter.onBindViewHolder(holder, 0);
        // Bound last to the promotion row, the holder must show its image view.
        assertEquals(View.VISIBLE, holder.quoteImage.getVisibility());
    }

    /** The platform's delivery: the broadcast reaches GcmBroadcastReceiver, which starts the service. */
    Notification push(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        // Arguments are read in pairs; an odd count throws on the last key, and a repeated key
        // keeps its later value.
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        FirebaseMessagingService.deliver(app, data);
        // Idling runs the delivery on the main looper; the next started service must then be
        // FCMMessageReceiverService.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FCMMessageReceiverService.class.getName(), started.getComponent().getClassName());
        // create followed by startCommand with flags 0 and start id 1 copies what the system does
        // after startService.
        FCMMessageReceiverService service = Robolectric.buildService(FCMMessageReceiverService.class, started)
                .create().startCommand(0, 1).get();
        // Waiting until the service has stopped itself treats that as the point where storage and
        // posting are done.
        AppRun.until("the message handled", () -> shadowOf(service).isStoppedBySelf());
        // Returns the first posted notification this test has not returned before, or null when
        // the message posted none, as when notifications are switched off.
        for (Notification posted : shadowOf(manager()).getAllNotifications()) {
            if (!seen.contains(posted)) {
                seen.add(posted);
                return posted;
            }
        }
        return null;
    }

    /** Taps the notification; returns the screen's intent (a view intent when screen is null). */
    Intent tap(Notification notification, Class<?> screen) {
        try {
            // send() fires the content intent as a tap would; a cancelled PendingIntent fails the
            // test.
            notification.contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        List<Intent> started = new ArrayList<>(); // the last started first
        // Drains every started activity; the loop ends when getNextStartedActivity returns null.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) started.add(next);
        // Index 0 is the last activity started, the screen the tap shows; if nothing started,
        // get(0) throws.
        Intent opened = started.get(0);
        if (screen == null) {
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            return opened;
        }
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // The first activity started, last in the list, must be MainActivity, so that back from
        // the target lands on the main screen.
        assertEquals("back leads to the main screen", MainActivity.class.getName(),
                started.get(started.size() - 1).getComponent().getClassName());
        return opened;
    }

    Intent open(NotificationActivity inbox, RecyclerView list, int row) {
        // Presses the row's quotesCat view rather than the whole item; the row must already be
        // bound.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.quotesCat).performClick();
        return shadowOf(inbox).getNextStartedActivity();
    }

    static String label(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    NotificationManager manager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    String noti() {
        // Returns null when the key was never written.
        return app.getSharedPreferences("status_app", Context.MODE_PRIVATE).getString("noti", null);
    }
}
