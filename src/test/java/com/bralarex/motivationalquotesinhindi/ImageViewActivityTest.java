/*
 * Robolectric tests for ImageViewActivity, the full-screen viewer that favourites and image
 * notifications open with a set of string extras. One test follows the image load, the view count,
 * a download written to external storage, a share through a chooser with a content URI, and saving
 * a favourite. The others cover a malformed image link and opening a quote that is already a
 * favourite. A Room handle on the app's own database name lets tests seed and read favourites
 * directly.
 */
package com.bralarex.motivationalquotesinhindi;

import static com.bralarex.motivationalquotesinhindi.AppRun.counter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.room.Room;

import app.quotes.FavoriteEntry;

import com.bralarex.motivationalquotesinhindi.favorites.FavoriteDatabase;
import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * Each test builds ImageViewActivity from an intent made by viewerIntent, optionally with an extra
 * changed, and then acts on its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {

    /** The Intent an image row (favourites) or an image notification builds for quote id. */
    static Intent viewerIntent(int id, String name) {
        // The colour, text and author extras are empty because an image quote shows only its
        // image.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("cname", "Success");
        intent.putExtra("type", "image");
        intent.putExtra("bgcolor", "");
        intent.putExtra("image", "https://quotes-api.example/img/q" + id + ".png");
        intent.putExtra("text", "");
        intent.putExtra("author", "");
        return intent;
    }

    static FavoriteDatabase favorites() {
        // Opens the database under the name "myfavdb", the one the assertions expect the activity
        // to write, and allows main-thread queries so tests can read and write synchronously;
        // every call builds a new handle.
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), FavoriteDatabase.class, "myfavdb")
                .allowMainThreadQueries().build();
    }

    @Test
    public void viewerShowsImageCountsViewAndDownloadsSharesAndSavesIt() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // All four counters are read before the activity starts, because it counts its view on
        // creation.
        int views = counter("quotesimageview", 2), downloads = counter("download", 2);
        int shares = counter("share", 2), likes = counter("likeplus", 2);
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, viewerIntent(2, "Mehnat")).setup().get();
        assertEquals("Mehnat", activity.getSupportActionBar().getTitle());
        AppRun.until("the view count", () -> counter("quotesimageview", 2) == views + 1);
        ImageView image = activity.findViewById(R.id.image);
        // The drawable is a Robolectric shadow, so loading is done once it was no longer created
        // from the image_2 placeholder resource.
        AppRun.until("the image in place of the placeholder", () -> image.getDrawable() != null
                && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.image_2);

        activity.findViewById(R.id.favdownload).performClick();
        AppRun.until("the download toast", () -> "Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Quotes Guru").listFiles();
        assertEquals(1, saved.length);
        // The saved file must have a .png name and be non-empty, not just exist.
        assertTrue("a PNG was written", saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        AppRun.until("the download count", () -> counter("download", 2) == downloads + 1);

        activity.findViewById(R.id.favshare).performClick();
        // Picasso hands its result over after a 200 ms delay: let the clock run while waiting.
        AppRun.until("the share sheet", () -> {
            // Each poll moves the clock 50 ms, so the delayed handoff that the comment above
            // describes can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Peek leaves the intent queued, so the next line can take it.
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and the image travels as a content
        // URI inside that wrapped intent.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        AppRun.until("the share count", () -> counter("share", 2) == shares + 1);

        activity.findViewById(R.id.favbtn).performClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        List<FavoriteEntry> saved2 = favorites().favoriteDao().getFavoriteData();
        assertEquals(1, saved2.size());
        // prname holds the name extra, "Mehnat", and cname holds the category extra.
        assertEquals("Mehnat", saved2.get(0).prname);
        assertEquals("Success", saved2.get(0).cname);
        assertEquals("image", saved2.get(0).type);
        assertEquals("https://quotes-api.example/img/q2.png", saved2.get(0).image);
        AppRun.until("the like count", () -> counter("likeplus", 2) == likes + 1);
    }

    @Test
    public void aDownloadOfAMalformedLinkSaysSoAndLeavesNoFile() {
        // Replacing the image extra with text that is not a URL makes the download fail before any
        // file is written.
        Intent intent = viewerIntent(4, "Gone").putExtra("image", "not a link");
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        activity.findViewById(R.id.favdownload).performClick();
        AppRun.until("the download toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        String[] saved = new File(Environment.getExternalStorageDirectory(), "Quotes Guru").list();
        // list returns null when the folder does not exist, so both null and an empty folder mean
        // nothing was saved.
        assertTrue(saved == null || saved.length == 0);
    }

    @Test
    public void viewerOfAFavouriteShowsItSavedAndATapRemovesIt() {
        // Only id and type are set; an existing row with id 3 is enough for the viewer to start in
        // the saved state.
        FavoriteEntry entry = new FavoriteEntry();
        entry.id = 3;
        entry.type = "image";
        favorites().favoriteDao().insert(entry);
        int unlikes = counter("likeminus", 3);
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, viewerIntent(3, "Safar")).setup().get();
        ImageView fav = activity.findViewById(R.id.favbtn);
        assertEquals(R.drawable.ic_favorite_black_24dp, shadowOf(fav.getDrawable()).getCreatedFromResId());

        fav.performClick();
        assertEquals(R.drawable.ic_favorite_white_24dp, shadowOf(fav.getDrawable()).getCreatedFromResId());
        // The tap deletes the row by id, so no entry with id 3 remains.
        assertEquals(0, favorites().favoriteDao().countById(3));
        AppRun.until("the unlike count", () -> counter("likeminus", 3) == unlikes + 1);
    }
}
