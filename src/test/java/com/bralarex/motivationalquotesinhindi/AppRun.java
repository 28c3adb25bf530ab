package com.bralarex.motivationalquotesinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.android.volley.NetworkDispatcher;

import org.json.JSONObject;

/** Runs the main looper while the app's requests to the backend stand-in come back, and reads what the stand-in counted. */
public final class AppRun {

    private AppRun() {
    }

    /** Lets the main looper run until the condition holds, failing after 20 seconds. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The intent a share chooser was started with, once the image to share has loaded: the clock
     * moves on, as Picasso hands over its decoded images in batches 200 ms apart.
     */
    public static Intent sharedIntent(Activity activity) {
        until("the share chooser", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** How often the stand-in has counted the call for the id. */
    public static int counter(String call, int id) {
        try (InputStream in = new URL("https://quotes-api.example/stub/counters").openStream()) {
            JSONObject calls = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optJSONObject(call);
            return calls == null ? 0 : calls.optInt(String.valueOf(id));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** How many Volley network threads are running: each request queue starts four. */
    public static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }

    /** The first ListView in the view's tree, such as a popup menu's list, or null. */
    public static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
