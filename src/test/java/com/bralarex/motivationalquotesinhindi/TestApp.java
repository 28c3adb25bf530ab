package com.bralarex.motivationalquotesinhindi;

import androidx.core.content.FileProvider;

import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;
import com.bralarex.motivationalquotesinhindi.notification.App;
import com.bralarex.motivationalquotesinhindi.notification.FCMMessageReceiverService;
import com.bralarex.motivationalquotesinhindi.notification.NotificationActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * The real App, started afresh for each test (robolectric.properties names it). FileProvider keeps
 * each authority's roots in a static cache, but Robolectric gives every test new storage
 * directories: the roots an earlier test in this JVM saw are forgotten first. Android creates the
 * manifest's PicassoProvider before the app, Robolectric does not: it is created here, after the
 * Picasso that an earlier test's app built is dropped. The databases the app builds once and keeps
 * in static fields, on an earlier test's storage, are dropped too: as in a new process, each test's
 * app opens its own.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        FCMMessageReceiverService.notificationDatabase = null;
        NotificationActivity.notificationDatabase = null;
        StoryViewActivity.favoriteDatabase = null;
        app.quotes.list.QuotesAdapter.favoriteDatabase = null;
        app.quotes.list.MoreQuotesAdapter.database = null;
        app.quotes.list.TextQuotesAdapter.favoriteDatabase = null;
        app.quotes.list.StoryAdapter.database = null;
        com.bralarex.motivationalquotesinhindi.ui.FavoriteActivity.database = null;
        com.bralarex.motivationalquotesinhindi.ui.CategoriesQuotesViewActivity.database = null;
        Robolectric.setupContentProvider(PicassoProvider.class);
        super.onCreate();
    }
}
