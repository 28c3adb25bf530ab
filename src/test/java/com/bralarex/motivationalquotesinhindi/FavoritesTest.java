/*
 * Robolectric tests of the favourites Room store and of FavoriteActivity, reached the way a user
 * reaches it, from MainActivity's options menu. Rows are seeded by inserting into the same
 * "myfavdb" database the screen reads. Each action's server report is checked by reading the
 * backend counters before it and polling until they rise by the expected amount, so counts left
 * from earlier tests do not matter. A tall screen qualifier keeps every row laid out, so its view
 * holder can be fetched.
 */
package com.bralarex.motivationalquotesinhindi;

import static com.bralarex.motivationalquotesinhindi.AppRun.counter;
import static com.bralarex.motivationalquotesinhindi.AppRun.findList;
import static com.bralarex.motivationalquotesinhindi.AppRun.sharedIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.fragments.TodayFragment;
import app.quotes.FavoriteDao;
import app.quotes.FavoriteEntry;

import com.bralarex.motivationalquotesinhindi.favorites.FavoriteDatabase;
import com.bralarex.motivationalquotesinhindi.more.QuotesMakerActivity;
import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;
import com.bralarex.motivationalquotesinhindi.ui.FavoriteActivity;
import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;
import com.like.LikeButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The favourites store and the favourites screen with its text, image and story rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class FavoritesTest {

    /**
     * Prefix of the image URLs the backend serves for the seeded entries.
     */
    private static final String IMG = "https://quotes-api.example/img/";
    private static final String QUOTE = "Manzil se zyada safar ka maza lo.";

    /**
     * Fields are set directly; an id of 0 lets Room pick the row id, as
     * storeInsertsCountsListsNewestFirstAndDeletes shows.
     */
    private static FavoriteEntry entry(int id, String type, String prname, String cname, String bgcolor, String text, String image, String author) {
        FavoriteEntry e = new FavoriteEntry();
        e.id = id;
        e.type = type;
        e.prname = prname;
        e.cname = cname;
        e.bgcolor = bgcolor;
        e.text = text;
        e.image = image;
        e.author = author;
        return e;
    }

    /**
     * Each call builds a new database object over the same named file, so rows inserted here are
     * the ones the activity lists; main-thread queries are allowed because the tests run on the
     * main thread.
     */
    private static FavoriteDao store() {
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), FavoriteDatabase.class, "myfavdb")
                .allowMainThreadQueries().build().favoriteDao();
    }

    /** Opens Favourites as a user does: the app's start, then the options menu. */
    private static FavoriteActivity openFavourites() {
        return openFavourites(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static FavoriteActivity openFavourites(MainActivity main) {
        // clickMenuItem returns true only when the menu item was found and handled.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_favorites));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FavoriteActivity.class.getName(), intent.getComponent().getClassName());
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
        // The condition holds at once, but until still idles the main looper once, which runs the
        // work posted while the list loads.
        AppRun.until("the list", () -> true);
        return activity;
    }

    private static int rows(FavoriteActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rec)).getAdapter().getItemCount();
    }

    private static View row(FavoriteActivity activity, int position) {
        // Returns the view of a row that is laid out; the tall screen config is what keeps all
        // seeded rows laid out.
        return ((RecyclerView) activity.findViewById(R.id.rec)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void awaitCounter(String call, int id, int expected) {
        // Equality, not at-least, so an action reported twice also times out.
        AppRun.until(call + " of " + id, () -> counter(call, id) == expected);
    }

    /** Taps the item with this title in the popup menu, the newest window. */
    private static void pickFromPopup(String title) {
        // Idles the looper so the popup's window has been added before the window list is read.
        AppRun.until("the popup", () -> true);
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The last window view is taken as the newest, which is the popup just opened.
        ListView items = findList(windows.get(windows.size() - 1));
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(title)) {
                // performItemClick runs the list's item listener without a child view; position
                // and id are both the index.
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    /** The intent inside the share sheet the activity started. */
    private static Intent shared(FavoriteActivity activity) {
        // getNextStartedActivity consumes the intent, so each share is read exactly once.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** A shared image is a file of the app's Pictures folder, handed out through the FileProvider. */
    private static void assertSharedImage(Intent send) {
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.bralarex.motivationalquotesinhindi.provider", stream.getAuthority());
        // The file is found by the URI's last path segment inside the app's external Pictures
        // folder, so the name must match the written file.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), stream.getLastPathSegment());
        assertTrue(file + " written", file.length() > 0);
    }

    private static int backgroundRes(View text) {
        return shadowOf(text.findViewById(R.id.textBg).getBackground()).getCreatedFromResId();
    }

    @Test
    public void storeInsertsCountsListsNewestFirstAndDeletes() {
        FavoriteDao dao = store();
        // One explicit id, then one with id 0 that Room assigns.
        dao.insert(entry(7, "text", "Title", "Cat", "#FF5722", "Quote", null, "Author"));
        dao.insert(entry(0, "story", "Story", "Kids", "2021-05-12", "Once", IMG + "s1.png", "3"));
        assertEquals(1, dao.countById(7));
        assertEquals(0, dao.countById(9));
        List<FavoriteEntry> all = store().getFavoriteData();
        assertEquals(2, all.size());
        // Room assigns one above the highest id, so with 7 present the second row gets 8 and is
        // listed first.
        assertEquals("id 0 takes the next row id, and the newest comes first", 8, all.get(0).id);
        FavoriteEntry text = all.get(1);
        // Concatenation turns the null image into "null", so the whole row is checked in one
        // comparison.
        assertEquals("Title|Cat|text|#FF5722|Quote|null|Author",
                text.prname + "|" + text.cname + "|" + text.type + "|" + text.bgcolor + "|" + text.text + "|" + text.image + "|" + text.author);
        // Delete matches on the primary key only, so an entry with just id 7 removes the full row.
        dao.delete(entry(7, null, null, null, null, null, null, null));
        assertEquals(0, dao.countById(7));
        assertEquals(1, dao.getFavoriteData().size());
    }

    @Test
    public void emptyFavouritesOpenWithNoRows() {
        FavoriteActivity activity = openFavourites();
        assertEquals(0, rows(activity));
        // An empty store still shows the list itself, with no rows.
        assertTrue(activity.findViewById(R.id.rec).isShown());
    }

    @Test
    public void favouritesShowEachKindUnmarkingRemovesAndTheViewersMarkAgain() throws Exception {
        // a quote marked in the Today list
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_today).performClick();
        // Clicking the nav item replaces the fragment asynchronously, so the test waits until it
        // is attached.
        AppRun.until("the Today tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) != null);
        TodayFragment today = (TodayFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        AppRun.until("today's quotes", () -> today.quotes != null && !today.quotes.isEmpty() && today.recyclerView.findViewHolderForAdapterPosition(0) != null);
        View marked = today.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        String quote = ((TextView) marked.findViewById(R.id.shayariText)).getText().toString();
        // The counter is read before the tap, so the check is on the increase, not an absolute
        // count.
        int id = today.quotes.get(0).id, textPlus = counter("likeplus", id);
        // Marking in the Today list stores the quote as a favourite and reports likeplus for its
        // id.
        marked.findViewById(R.id.favoriteBtn).performClick();
        awaitCounter("likeplus", id, textPlus + 1);
        // an image and a story marked earlier
        FavoriteDao dao = store();
        dao.insert(entry(2, "image", "Mehnat", "Success", "#FFFFFF", "Mehnat ka phal", IMG + "q2.png", "Sunita Rao"));
        // For a story, bgcolor carries the date and author the category id, as the story-open
        // check in imageAndStoryRowsDownloadShareAndOpen shows.
        dao.insert(entry(3, "story", "The Crow", "Kids Stories", "2021-05-12", "<p>Once</p>", IMG + "s3.png", "7"));

        FavoriteActivity activity = openFavourites(main);
        // The row views are captured now and reused after the rows are removed, so later taps hit
        // these same bound views.
        View text = row(activity, 0), story = row(activity, 1), image = row(activity, 2);
        assertRows(activity, "text:" + quote, "story:The Crow|Kids Stories|2021-05-12", "image");
        // The favourite text row keeps the background color the quote had in the Today list.
        assertEquals(((ColorDrawable) marked.findViewById(R.id.textBg).getBackground()).getColor(), ((ColorDrawable) text.findViewById(R.id.textBg).getBackground()).getColor());
        LikeButton textHeart = text.findViewById(R.id.favoriteBtn);
        assertTrue(textHeart.isLiked());
        // A saved story shows the filled bookmark icon.
        assertEquals(R.drawable.ic_baseline_bookmark_24, shadowOf(((ImageView) story.findViewById(R.id.iv_save)).getDrawable()).getCreatedFromResId());

        // Text and image rows report likeminus; story rows report storylikeminus.
        int textMinus = counter("likeminus", id), imageMinus = counter("likeminus", 2), storyMinus = counter("storylikeminus", 3);
        textHeart.performClick();
        image.findViewById(R.id.favoriteBtn).performClick();
        story.findViewById(R.id.iv_save).performClick();
        assertFalse(textHeart.isLiked());
        // All three unmark taps delete from the store at once; only the server reports are
        // awaited.
        assertEquals(0, dao.countById(id) + dao.countById(2) + dao.countById(3));
        awaitCounter("likeminus", id, textMinus + 1);
        awaitCounter("likeminus", 2, imageMinus + 1);
        awaitCounter("storylikeminus", 3, storyMinus + 1);
        // A freshly opened Favourites screen confirms the deletes, since the old activity's views
        // are still attached.
        assertEquals(0, rows(openFavourites()));

        // the image viewer and the story screen, opened from these rows, mark them again
        image.performClick();
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        viewer.findViewById(R.id.favbtn).performClick();
        story.findViewById(R.id.lyt_parent).performClick();
        StoryViewActivity reader = Robolectric.buildActivity(StoryViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(shadowOf(reader).clickMenuItem(R.id.action_save));
        // Only the image and the story were marked again, so the text quote does not return.
        assertRows(openFavourites(), "story:The Crow|Kids Stories|2021-05-12", "image");
    }

    /** Each row's kind with what it shows; an image row's picture must have loaded. */
    private static void assertRows(FavoriteActivity activity, String... expected) {
        assertEquals(expected.length, rows(activity));
        for (int i = 0; i < expected.length; i++) {
            View row = row(activity, i);
            if (expected[i].equals("image")) {
                ImageView picture = row.findViewById(R.id.shayariImage);
                // Image rows are checked only for a loaded picture, which arrives asynchronously.
                AppRun.until("the image row's picture", () -> picture.getDrawable() != null);
            } else if (expected[i].startsWith("text:")) {
                assertEquals(expected[i], "text:" + ((TextView) row.findViewById(R.id.shayariText)).getText());
            } else {
                assertEquals(expected[i], "story:" + ((TextView) row.findViewById(R.id.storyTitle)).getText() + "|"
                        + ((TextView) row.findViewById(R.id.storyCategory)).getText() + "|" + ((TextView) row.findViewById(R.id.storyDate)).getText());
            }
        }
    }

    @Test
    public void textRowCopiesSharesDownloadsCyclesAndOpensTheMaker() throws Exception {
        // A text entry with an image URL as well, which the row's image shares and download use.
        store().insert(entry(5, "text", "Safar", "Life", "#3F51B5", QUOTE, IMG + "q5.png", "Vikram Sen"));
        FavoriteActivity activity = openFavourites();
        View text = row(activity, 0);
        Application app = RuntimeEnvironment.getApplication();

        int copies = counter("copy", 5);
        text.findViewById(R.id.copyBtn).performClick();
        String clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text is the quote, a blank line, then the app link, so only the prefix is
        // fixed.
        assertTrue(clip, clip.startsWith(QUOTE + "\n\nGet the app : \nhttps://link.example/"));
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        awaitCounter("copy", 5, copies + 1);

        int shares = counter("share", 5);
        // Both image variants share a FileProvider image with text that starts with the quote.
        for (String item : new String[] {"Share image", "Share image with background"}) {
            text.findViewById(R.id.shareToAll).performClick();
            pickFromPopup(item);
            Intent send = shared(activity);
            assertSharedImage(send);
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(QUOTE));
        }
        text.findViewById(R.id.shareToAll).performClick();
        pickFromPopup("Share text");
        Intent send = shared(activity);
        assertEquals("text/plain|" + QUOTE, send.getType() + "|" + send.getStringExtra(Intent.EXTRA_TEXT));
        // Three shares from the loop and the text share, so the count rises by 3.
        awaitCounter("share", 5, shares + 3);

        // from Android 10 the first tap saves, with no storage permission asked for
        text.findViewById(R.id.downBtn).performClick();
        // A null last-requested permission means the save asked for none.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("File Saved", ShadowToast.getTextOfLatestToast());
        // After saving, the download button's icon turns to the check mark.
        assertEquals(R.drawable.ic_menu_check, shadowOf(((ImageView) text.findViewById(R.id.downBtn)).getDrawable()).getCreatedFromResId());
        try (Cursor saved = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(saved.moveToFirst());
            assertTrue(saved.getString(saved.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)).endsWith(".jpg"));
            try (InputStream in = new FileInputStream(saved.getString(saved.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)))) {
                // A JPEG file begins with the bytes 0xFF 0xD8, read here as one 16-bit value.
                assertEquals("a JPEG", 0xFFD8, in.read() << 8 | in.read());
            }
        }
        // on older versions the activity hands the answer to the write permission to the adapter
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission ok", ShadowToast.getTextOfLatestToast());

        text.findViewById(R.id.textBg).performClick();
        // From the row's color background, the first tap switches to the first image.
        assertEquals(R.drawable.img1, backgroundRes(text));

        text.findViewById(R.id.quote_maker).performClick();
        Intent maker = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuotesMakerActivity.class.getName() + "|" + QUOTE,
                maker.getComponent().getClassName() + "|" + maker.getStringExtra("quote"));
    }

    @Test
    public void backgroundTapsShowAllTenImagesThenStartOver() {
        store().insert(entry(5, "text", "Safar", "Life", "#3F51B5", QUOTE, IMG + "q5.png", "Vikram Sen"));
        View text = row(openFavourites(), 0);
        // Eleven taps: ten images in order, then img1 again, showing the cycle wraps after img10.
        int[] images = {R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img4, R.drawable.img5,
                R.drawable.img6, R.drawable.img7, R.drawable.img8, R.drawable.img9, R.drawable.img10, R.drawable.img1};
        for (int expected : images) {
            text.findViewById(R.id.textBg).performClick();
            assertEquals(expected, backgroundRes(text));
        }
    }

    @Test
    public void imageAndStoryRowsDownloadShareAndOpen() throws Exception {
        FavoriteDao dao = store();
        dao.insert(entry(2, "image", "Mehnat", "Success", "#FFFFFF", "Mehnat ka phal", IMG + "q2.png", "Sunita Rao"));
        dao.insert(entry(3, "story", "The Crow", "Kids Stories", "2021-05-12", "<p>Once</p>", IMG + "s3.png", "7"));
        FavoriteActivity activity = openFavourites();
        View story = row(activity, 0), image = row(activity, 1);

        int downloads = counter("download", 2), shares = counter("share", 2), views = counter("quotesimageview", 2);
        // Image downloads land in the "Quotes Guru" folder on external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), "Quotes Guru");
        image.findViewById(R.id.downBtn).performClick();
        // Saving happens in the background, so the test waits for its toast before reading the
        // folder.
        AppRun.until("the download's toast", () -> "Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(folder.listFiles()[0].getName().endsWith(".png") && folder.listFiles()[0].length() > 0);
        image.findViewById(R.id.shareToAll).performClick();
        assertSharedImage(sharedIntent(activity));
        image.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        // The viewer gets the entry's id, prname as name, cname, type, image and author.
        assertEquals(ImageViewActivity.class.getName() + "|2|Mehnat|Success|image|" + IMG + "q2.png|Sunita Rao",
                viewer.getComponent().getClassName() + "|" + viewer.getIntExtra("id", 0) + "|" + viewer.getStringExtra("name") + "|"
                        + viewer.getStringExtra("cname") + "|" + viewer.getStringExtra("type") + "|" + viewer.getStringExtra("image") + "|" + viewer.getStringExtra("author"));
        awaitCounter("download", 2, downloads + 1);
        awaitCounter("share", 2, shares + 1);
        awaitCounter("quotesimageview", 2, views + 1);

        int storyShares = counter("storyshare", 3), storyViews = counter("storyview", 3);
        story.findViewById(R.id.iv_share).performClick();
        Intent send = sharedIntent(activity);
        assertSharedImage(send);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("The Crow"));
        story.findViewById(R.id.lyt_parent).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The story screen gets author as catid, cname as catname, prname as title, bgcolor as
        // date, and text.
        assertEquals(StoryViewActivity.class.getName() + "|3|7|Kids Stories|The Crow|2021-05-12|<p>Once</p>",
                open.getComponent().getClassName() + "|" + open.getIntExtra("id", 0) + "|" + open.getStringExtra("catid") + "|" + open.getStringExtra("catname")
                        + "|" + open.getStringExtra("title") + "|" + open.getStringExtra("date") + "|" + open.getStringExtra("text"));
        awaitCounter("storyshare", 3, storyShares + 1);
        awaitCounter("storyview", 3, storyViews + 1);
    }

    @Test
    public void anImageThatCannotBeFetchedIsNotReportedAsDownloaded() {
        // A URL the backend does not serve, so fetching the image fails.
        store().insert(entry(4, "image", "Gone", "Success", "#FFFFFF", "Gone", "https://quotes-api.example/gone.png", "Sunita Rao"));
        row(openFavourites(), 0).findViewById(R.id.downBtn).performClick();
        // Waits for either outcome, then requires that the success toast was never shown.
        AppRun.until("the download's toast", () -> ShadowToast.showedToast("Downloaded") || ShadowToast.showedToast("Could not save the image"));
        assertFalse(ShadowToast.showedToast("Downloaded"));
    }
}
