/*
 * Robolectric tests that drive the home grid fragment inside MainActivity, and a popular images
 * fragment hosted in the same container. They check that the loaded ids match page 1 as fetched
 * straight from the server, and that scrolling appends a page while a refresh reloads the first
 * one. They also check that a tap opens the "slideshow" fragment at the tapped row and raises a
 * server-side view count, that the no-connection layout follows the shadow ConnectivityManager,
 * that a failed count after leaving home shows no toast, and that the toolbar bell reflects a
 * stored preference. Network results arrive asynchronously, so tests read counters before acting
 * and compare afterwards inside AppRun.until conditions.
 */
package com.bralarex.motivationalquotesinhindi;

import static com.bralarex.motivationalquotesinhindi.AppRun.counter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.fragments.HomeErrorToastListener;
import app.fragments.HomeFragment;
import app.fragments.ImageSliderFragment;
import app.fragments.PopularImageFragment;

import com.android.volley.NoConnectionError;
import com.bralarex.motivationalquotesinhindi.model.Quotes;
import com.bralarex.motivationalquotesinhindi.notification.NotificationActivity;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The home image grid (the first screen) and the popular images tab, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeGridTest {

    /**
     * Keeps list order, so comparing against served() checks both which ids were loaded and their
     * order.
     */
    static List<Integer> ids(List<Quotes> quotes) {
        List<Integer> ids = new ArrayList<>();
        for (Quotes q : quotes) ids.add(q.id);
        return ids;
    }

    /** The ids of page 1 of a list, as the stand-in serves it. */
    static List<Integer> served(String list) throws Exception {
        // Fetches page 1 directly rather than through the app, giving an expected id list that
        // does not depend on the app's own parsing; the "\\A" delimiter makes Scanner return the
        // whole body as one token.
        try (InputStream in = new URL("https://quotes-api.example/app/quotesinhindi/admin/" + list + "?page=1").openStream()) {
            JSONArray page = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            List<Integer> ids = new ArrayList<>();
            // Each element must be an object with an integer "id"; anything else throws
            // JSONException and fails the test.
            for (int i = 0; i < page.length(); i++) ids.add(page.getJSONObject(i).getInt("id"));
            return ids;
        }
    }

    /** A finger's tap on the row at position. */
    static void tap(RecyclerView grid, int position) {
        // findViewByPosition returns null for a row that is not laid out, so position must be on
        // screen or the next line throws.
        View row = grid.getLayoutManager().findViewByPosition(position);
        long t = SystemClock.uptimeMillis();
        // Row left and top are relative to the grid, so this is the row's centre in the grid's own
        // coordinates, which is what dispatchTouchEvent expects.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // A DOWN followed by an UP at the same point 50 ms later reads as a click to the item's
        // touch handling.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the click posted, including the fragment transaction, so callers can
        // assert right after tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static HomeFragment home(MainActivity activity) {
        // The cast holds while home is the fragment in main_container; after navigating elsewhere
        // it could fail.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void gridLoadsPagesOnScrollAndRefreshAndFabGoesToTop() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(activity);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_container);
        // Waiting also for the spinner to stop ensures home.quotes has settled before it is
        // compared.
        AppRun.until("page 1", () -> grid.getAdapter().getItemCount() == 10 && !swipe.isRefreshing());
        assertEquals(served("fetch_quotes_new.php"), ids(home.quotes));

        // Scrolling far past the end reaches the last row; the count going from 10 to 12 means the
        // second page adds two items.
        grid.scrollBy(0, 100000);
        AppRun.until("page 2 on reaching the end", () -> grid.getAdapter().getItemCount() == 12);

        activity.findViewById(R.id.fabHome).performClick();
        // The FAB scrolls to the top with animation, so three seconds of clock are run before
        // position 0 is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, ((LinearLayoutManager) grid.getLayoutManager()).findFirstCompletelyVisibleItemPosition());

        home.onRefresh(); // what the layout calls when the list is pulled down
        AppRun.until("page 1 again", () -> grid.getAdapter().getItemCount() == 10 && !swipe.isRefreshing());
        // The list is back to exactly page 1, not page 1 plus the earlier page 2.
        assertEquals("a refresh reloads the first page", served("fetch_quotes_new.php"), ids(home.quotes));
        // After the refresh, pageNumber is expected to be 2 again rather than carrying on from the
        // page the scroll loaded.
        assertEquals(2, home.pageNumber);
    }

    /** A finger's swipe to the next page. */
    static void swipeLeft(ViewPager pager) {
        pager.beginFakeDrag();
        // Dragging left by 60% of the width passes the halfway point, so endFakeDrag settles on
        // the next page; one second lets the settle finish.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tapCountsTheViewAndOpensTheSlideshowThere() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(activity);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        AppRun.until("page 1", () -> grid.getAdapter().getItemCount() == 10);
        // The count is read before the tap so the later check is relative to whatever the server
        // already holds for this id.
        int id = home.quotes.get(3).id, views = counter("quotesimageview", id);

        tap(grid, 3);
        // The grid shows the slideshow under the tag "slideshow"; if nothing opened, this is null
        // and the next line throws.
        ImageSliderFragment slideshow = (ImageSliderFragment) activity.getSupportFragmentManager().findFragmentByTag("slideshow");
        assertEquals(3, slideshow.viewPager.getCurrentItem());
        assertEquals(id, slideshow.currentQuoteId);
        // The count request completes asynchronously, hence the wait rather than a direct assert.
        AppRun.until("the view counted", () -> counter("quotesimageview", id) == views + 1);

        swipeLeft(slideshow.viewPager);
        assertEquals(4, slideshow.viewPager.getCurrentItem());
        // currentQuoteId follows the pager, so after the swipe it names the quote at position 4.
        assertEquals(home.quotes.get(4).id, slideshow.currentQuoteId);
    }

    @Test
    public void popularTabShowsItsOwnListAndOpensTheSlideshow() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // hosted where the popular tabs will hold it
        PopularImageFragment popular = new PopularImageFragment();
        // commitNow creates the fragment's views immediately, so its load can start before the
        // wait begins.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, popular).commitNow();
        AppRun.until("page 1", () -> popular.images.size() == 10);
        assertEquals(served("fetch_popular_image.php"), ids(popular.images));

        tap(popular.recyclerView, 0);
        ImageSliderFragment slideshow = (ImageSliderFragment) activity.getSupportFragmentManager().findFragmentByTag("slideshow");
        assertEquals(popular.images.get(0).id, slideshow.currentQuoteId);
    }

    @Test
    public void withoutConnectionTheNoConnectionViewShowsUntilARefreshFindsOne() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection; it is set before the activity is built so the
        // first load already sees none.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_no_connection).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());

        // Restores a connected Wi‑Fi network so that the refresh on the next line can load.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        home(activity).onRefresh();
        AppRun.until("page 1", () -> grid.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The test expects INVISIBLE here, whereas with no connection the grid itself was GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.lyt_no_connection).getVisibility());
    }

    @Test
    public void aTapCountThatFailsAfterLeavingHomeShowsNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(activity);
        // Switching to another bottom tab takes HomeFragment off screen while the instance held in
        // home remains usable.
        activity.findViewById(R.id.nav_today).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears earlier toasts so that the null check below sees only what the listener produced.
        ShadowToast.reset();
        // what a tap's view count hears when its request fails
        new HomeErrorToastListener(home).onErrorResponse(new NoConnectionError());
        // The listener's fragment is no longer shown, so the failure must not surface as a toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void bellShowsTheStoredBadgeAndOpensTheInbox() {
        // commit writes synchronously, so the stored "true" is in place before the activity reads
        // it while building the toolbar.
        RuntimeEnvironment.getApplication().getSharedPreferences("status_app", Context.MODE_PRIVATE).edit().putString("noti", "true").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        View bell = menu.findItem(R.id.action_notifications).getActionView();
        assertEquals(View.VISIBLE, bell.findViewById(R.id.notif_badge).getVisibility());
        // The categories item is hidden on this screen.
        assertFalse(menu.findItem(R.id.action_categories).isVisible());

        bell.performClick();
        // The bell's click starts NotificationActivity; getNextStartedActivity returns the intent
        // it queued.
        assertEquals(NotificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
