/*
 * Robolectric tests for stories: pages of ten stories, twelve in all, then a reader activity, a
 * category list of five and a popular-posts fragment. Tests reach the list through MainActivity's
 * bottom navigation and build the reader from the Intent that a row tap starts. They check side
 * effects through counts read with AppRun.counter, favourites in static Room databases, toasts and
 * started intents. Loading finishes asynchronously, so each check on loaded data is a condition
 * passed to AppRun.until rather than a direct assert.
 */
package com.bralarex.motivationalquotesinhindi;

import static com.bralarex.motivationalquotesinhindi.AppRun.counter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.fragments.PopularPostFragment;
import app.fragments.StoryFragment;
import app.quotes.FavoriteEntry;

import com.bralarex.motivationalquotesinhindi.more.StoryMainActivity;
import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Stories: the list section, the reader, a category's stories and the popular posts tab. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {

    // the newest story in the stand-in's seed: id 12, category 1
    static final String TITLE = "Ped ka Vaada", CATEGORY = "प्रेरक कहानियाँ", DATE = "2024-04-01";

    /**
     * Tapping nav_story queues the StoryFragment transaction, and idling the main looper commits
     * it so findFragmentById can return the fragment. The wait for ten stories means page 1 has
     * arrived.
     */
    static StoryFragment openStories() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.nav_story).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StoryFragment fragment = (StoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        AppRun.until("the first page of stories", () -> fragment.stories.size() == 10);
        return fragment;
    }

    /**
     * Checks that a row tap reuses an existing Volley queue (the thread count is unchanged) and
     * starts StoryViewActivity. It then builds the reader from that exact Intent, so the reader
     * gets the extras the list put in.
     */
    static StoryViewActivity openFirstStory(StoryFragment fragment) {
        long threads = AppRun.volleyThreads();
        fragment.recyclerView.getChildAt(0).performClick();
        assertEquals("the view is sent on the list's queue", threads, AppRun.volleyThreads());
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(StoryViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StoryViewActivity.class, intent).setup().get();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Reports the drawable resource the view was last set from; once this differs from image_2,
     * the view's starting drawable has been replaced by the loaded image.
     */
    static int resIdOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void awaitCounter(String call, int id, int expected) {
        AppRun.until(call + " counted", () -> counter(call, id) == expected);
    }

    /**
     * Reads the reader's static Room database, which TestApp sets to null before each test's app
     * starts, so each test sees only its own saves.
     */
    static List<FavoriteEntry> favourites() {
        return StoryViewActivity.favoriteDatabase.favoriteDao().getFavoriteData();
    }

    /** The text the share chooser was started with, once the story image has loaded. */
    static Intent awaitShare(AppCompatActivity activity) {
        // A one-element array lets the lambda keep the last started Intent for use after the wait.
        Intent[] chooser = new Intent[1];
        AppRun.until("the share chooser", () -> {
            SystemClock.sleep(100); // moves the clock on: Picasso delivers in timed batches
            return (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null
                    && Intent.ACTION_CHOOSER.equals(chooser[0].getAction());
        });
        // The chooser wraps the real share intent in EXTRA_INTENT. Its image must be a content URI
        // under the app's FileProvider authority.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.bralarex.motivationalquotesinhindi.provider", image.getAuthority());
        return share;
    }

    /**
     * The shared text is the title, then the category between dashes with blank lines around it,
     * then the body as plain text. It ends with the app link followed by a space and a newline.
     */
    static void assertSharedStory(Intent share, String appLink) {
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // Here the body starts without HTML tags, unlike entry.text, which still begins with
        // "<p>".
        assertTrue(text, text.startsWith(TITLE + "\n\n--- " + CATEGORY + " ---\n\nBoodhe ped ne har mausam"));
        assertTrue(text, text.endsWith(appLink + " \n"));
    }

    /**
     * A story favourite reuses FavoriteEntry's columns: cname holds the category name, bgcolor the
     * publish date, author the category id "1", and image the picture URL.
     */
    static void assertStoryFavourite(FavoriteEntry entry) {
        assertEquals(12, entry.id);
        assertEquals("story", entry.type);
        assertEquals(TITLE, entry.prname);
        assertEquals(CATEGORY, entry.cname);
        assertEquals(DATE, entry.bgcolor);
        assertEquals("1", entry.author);
        assertTrue(entry.text, entry.text.startsWith("<p>Boodhe ped"));
        assertTrue(entry.image, entry.image.endsWith("/img/s12.png"));
    }

    @Test
    public void storyListLoadsPageByPageRefreshesAndScrollsBackToTop() {
        StoryFragment fragment = openStories();
        View row = fragment.recyclerView.getChildAt(0);
        assertEquals(TITLE, text(row, R.id.storyTitle));
        assertEquals(CATEGORY, text(row, R.id.storyCategory));
        assertEquals(DATE, text(row, R.id.storyDate));
        ImageView image = row.findViewById(R.id.storyImage);
        AppRun.until("the story image", () -> resIdOf(image) != R.drawable.image_2);

        // Two scrolls to the end while page 2 loads must request it only once: page moves from 2
        // to 3 (the next page to ask for) and no further.
        PopularTest.toTheEnd(fragment.recyclerView);
        PopularTest.toTheEnd(fragment.recyclerView);
        assertEquals("page 2 asked for once", 3, fragment.page);
        AppRun.until("the second page", () -> fragment.stories.size() == 12);
        // onRefresh empties the adapter at once, so the item count is zero before page 1 returns.
        // The wait then needs both ten stories and the spinner stopped.
        fragment.onRefresh();
        assertEquals(0, fragment.recyclerView.getAdapter().getItemCount());
        AppRun.until("page 1 again", () -> fragment.stories.size() == 10 && !fragment.swipeRefresh.isRefreshing());
        assertEquals(TITLE, text(fragment.recyclerView.getChildAt(0), R.id.storyTitle));

        // canScrollVertically(-1) turns false only when the list has been scrolled back to its
        // very top.
        fragment.fabHome.performClick();
        AppRun.until("the top", () -> !fragment.recyclerView.canScrollVertically(-1));
    }

    @Test
    public void theEndOfTheListIsToldAndAFailureAfterLeavingIsIgnored() {
        StoryFragment fragment = openStories();
        // One large scroll reaches the end of page 1 and asks for page 2, which adds stories 11
        // and 12. The next scroll to the end asks for page 3, which has no items.
        fragment.recyclerView.scrollBy(0, 100000);
        AppRun.until("the second page", () -> fragment.stories.size() == 12);
        PopularTest.toTheEnd(fragment.recyclerView);
        AppRun.until("the end of the list", () -> "No More Items Available".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fragment.swipeRefresh.isRefreshing());
        // After the empty page, page stays at 3, so the same page is requested again on the next
        // scroll to the end.
        assertEquals("the failed page is asked for again", 3, fragment.page);

        // done[0] reaching 1 shows that the page-3 request finished after Home replaced the
        // fragment; the test passing means that late failure reply was handled without error.
        int[] done = PopularTest.finished(fragment.requestQueue);
        PopularTest.toTheEnd(fragment.recyclerView);
        fragment.getActivity().findViewById(R.id.nav_home).performClick();
        AppRun.until("the failure", () -> done[0] == 1);
    }

    @Test
    public void withoutConnectionTheListShowsTheMessageAndLoadsOnRefresh() {
        // Clearing the active network before MainActivity starts makes the story tab show
        // lyt_no_connection and hide rec_story.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.nav_story).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.lyt_no_connection).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.rec_story).getVisibility());

        // Putting the original NetworkInfo back lets onRefresh find a connection, load page 1 and
        // swap the two views back.
        shadowOf(manager).setActiveNetworkInfo(connected);
        StoryFragment fragment = (StoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        fragment.onRefresh();
        AppRun.until("the first page", () -> fragment.stories.size() == 10);
        assertFalse(activity.findViewById(R.id.lyt_no_connection).isShown());
        assertTrue(activity.findViewById(R.id.rec_story).isShown());
    }

    @Test
    public void tappingAStoryCountsTheViewAndOpensItInTheReader() {
        // Counts are read before the action and compared with value + 1, because earlier tests in
        // the same run may already have raised them.
        int views = counter("storyview", 12);
        StoryViewActivity reader = openFirstStory(openStories());
        awaitCounter("storyview", 12, views + 1);

        View page = reader.getWindow().getDecorView();
        assertEquals(TITLE, text(page, R.id.sTitle));
        assertEquals(CATEGORY, text(page, R.id.sCategory));
        assertEquals("Published on " + DATE, text(page, R.id.sDate));
        TextView body = reader.findViewById(R.id.sText);
        assertTrue(body.getText().toString().startsWith("Boodhe ped ne har mausam mein chhaanv di."));
        AppRun.until("the story image", () -> resIdOf(reader.findViewById(R.id.sImage)) != R.drawable.image_2);

        // The body is HTML containing a link. LinkMovementMethod makes its URLSpans tappable, and
        // clicking the first span starts a view intent for that span's URL.
        assertTrue(body.getMovementMethod() instanceof LinkMovementMethod);
        URLSpan[] links = ((Spanned) body.getText()).getSpans(0, body.length(), URLSpan.class);
        links[0].onClick(body);
        assertEquals(Uri.parse("https://link.example/story/12"), shadowOf(reader).getNextStartedActivity().getData());
    }

    @Test
    public void readerBookmarksSharesAndOpensTheCategory() {
        // Baselines for the four counts the reader raises: like plus, like minus, share, and the
        // category view of category 1.
        int plus = counter("storylikeplus", 12), minus = counter("storylikeminus", 12);
        int shares = counter("storyshare", 12), categoryViews = counter("morecatview", 1);
        StoryViewActivity reader = openFirstStory(openStories());
        // Idling runs work the reader posted during start before the menu icon is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = reader.findViewById(R.id.toolbar);
        MenuItem save = toolbar.getMenu().findItem(R.id.action_save);
        assertEquals(R.drawable.ic_baseline_bookmark_border_24, shadowOf(save.getIcon()).getCreatedFromResId());

        // The first tap saves one entry, sets the filled bookmark icon, shows a toast and counts a
        // like plus; the second tap undoes all of that and counts a like minus.
        toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        assertStoryFavourite(favourites().get(0));
        assertEquals(R.drawable.ic_baseline_bookmark_24, shadowOf(save.getIcon()).getCreatedFromResId());
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        awaitCounter("storylikeplus", 12, plus + 1);

        toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        assertTrue(favourites().isEmpty());
        assertEquals(R.drawable.ic_baseline_bookmark_border_24, shadowOf(save.getIcon()).getCreatedFromResId());
        awaitCounter("storylikeminus", 12, minus + 1);

        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        awaitCounter("storyshare", 12, shares + 1);
        assertSharedStory(awaitShare(reader), reader.appLink);

        // Tapping the category label counts a category view and starts StoryMainActivity with id
        // 1. Built from that Intent, the activity loads five stories, each carrying CATEGORY in
        // its author field.
        reader.findViewById(R.id.sCategory).performClick();
        awaitCounter("morecatview", 1, categoryViews + 1);
        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("id", 0));
        StoryMainActivity category = Robolectric.buildActivity(StoryMainActivity.class, intent).setup().get();
        AppRun.until("the category's stories", () -> category.storyList.size() == 5 && !category.swipeRefresh.isRefreshing());
        category.storyList.forEach(story -> assertEquals(CATEGORY, story.author));
        assertEquals(CATEGORY, text(category.storyRecycler.getChildAt(0), R.id.storyCategory));
    }

    @Test
    public void listRowBookmarksAndShares() {
        int plus = counter("storylikeplus", 12), minus = counter("storylikeminus", 12), shares = counter("storyshare", 12);
        StoryFragment fragment = openStories();
        View row = fragment.recyclerView.getChildAt(0);
        ImageView save = row.findViewById(R.id.iv_save);
        // Each Volley RequestQueue starts its own dispatcher threads (a cache thread and four
        // network threads by default), so growth of at most four shows that the save and the
        // unsave did not each build a new queue.
        long threads = AppRun.volleyThreads();

        save.performClick();
        List<FavoriteEntry> saved = app.quotes.list.StoryAdapter.database.favoriteDao().getFavoriteData();
        assertStoryFavourite(saved.get(0));
        assertEquals(R.drawable.ic_baseline_bookmark_24, resIdOf(save));
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        awaitCounter("storylikeplus", 12, plus + 1);

        save.performClick();
        assertTrue(app.quotes.list.StoryAdapter.database.favoriteDao().getFavoriteData().isEmpty());
        // In the list row, unsaving sets ic_baseline_bookmark_24_white, a different drawable from
        // the border icon the reader uses.
        assertEquals(R.drawable.ic_baseline_bookmark_24_white, resIdOf(save));
        awaitCounter("storylikeminus", 12, minus + 1);
        assertTrue("the save and unsave share one request queue", AppRun.volleyThreads() - threads <= 4);

        row.findViewById(R.id.iv_share).performClick();
        awaitCounter("storyshare", 12, shares + 1);
        assertSharedStory(awaitShare((AppCompatActivity) fragment.getActivity()), fragment.storyAdapter.appLink);
    }

    /**
     * The category has five stories, so page 2 is past its end. Scrolling to the end, back up a
     * little and down again fires several end-of-list events; one request shows as a single toast,
     * and page staying 2 means that page is asked for again.
     */
    @Test
    public void scrollEventsAtTheEndOfACategoryAskForTheNextPageOnceAndAgainAfterItFailed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryMainActivity.class)
                .putExtra("id", 1).putExtra("titlename", CATEGORY);
        StoryMainActivity activity = Robolectric.buildActivity(StoryMainActivity.class, intent).setup().get();
        AppRun.until("the first page", () -> activity.storyList.size() == 5 && !activity.swipeRefresh.isRefreshing());
        ShadowToast.reset();
        activity.storyRecycler.scrollBy(0, 100000);
        activity.storyRecycler.scrollBy(0, -50);
        activity.storyRecycler.scrollBy(0, 50);
        AppRun.until("the end of the list", () -> "No More Items Available".equals(ShadowToast.getTextOfLatestToast()));
        // Idling flushes any further toast that a duplicate request would show before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("one request", 1, ShadowToast.shownToastCount());
        assertEquals("the page past the end is asked for again", 2, activity.page);
    }

    @Test
    public void categoryWithoutStoriesShowsTheEmptyView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryMainActivity.class)
                .putExtra("id", 3).putExtra("titlename", "Quotes");
        StoryMainActivity activity = Robolectric.buildActivity(StoryMainActivity.class, intent).setup().get();
        AppRun.until("the empty reply", () -> activity.emptyView.isShown());
        assertEquals(View.GONE, activity.storyRecycler.getVisibility());
        assertFalse(activity.swipeRefresh.isRefreshing());
    }

    @Test
    public void popularPostsTabListsStoriesAndOpensThem() {
        // A bare AppCompatActivity hosts PopularPostFragment on its own; commitNow attaches the
        // fragment at once instead of on the next looper turn.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PopularPostFragment fragment = new PopularPostFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppRun.until("the popular stories", () -> fragment.postList.size() == 10);

        View row = fragment.recyclerView.getChildAt(0);
        // The id comes from the first loaded post rather than a constant, so the test does not
        // depend on which story ranks first.
        int id = fragment.postList.get(0).id, views = counter("storyview", id);
        long threads = AppRun.volleyThreads();
        row.performClick();
        assertEquals("the view is sent on the list's queue", threads, AppRun.volleyThreads());
        awaitCounter("storyview", id, views + 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The reader Intent carries the title, the category name and the HTML text as extras,
        // matching what the tapped row shows.
        assertEquals(text(row, R.id.storyTitle), intent.getStringExtra("title"));
        assertEquals(text(row, R.id.storyCategory), intent.getStringExtra("catname"));
        assertTrue(intent.getStringExtra("text").startsWith("<p>"));
    }
}
