package com.bralarex.motivationalquotesinhindi;

import androidx.core.content.FileProvider;

import com.bralarex.motivationalquotesinhindi.notification.App;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The real App, started afresh for each test (robolectric.properties names it). FileProvider keeps
 * each authority's roots in a static cache, but Robolectric gives every test new storage
 * directories: the roots an earlier test in this JVM saw are forgotten first.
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
        super.onCreate();
    }
}
