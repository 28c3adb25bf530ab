/*
 * Robolectric tests of the Popular tab's three pages (images, quotes, posts), held by
 * HomeTabsFragment's ViewPager. The first test checks the tab titles and switching, then compares
 * each tab's loaded ids in order with page 1 of its own endpoint, which firstPage fetches over
 * HTTP. The second loads page 2 by scrolling each list to its end, checks that page 2 was
 * requested only once per tab, then asks for page 3 and leaves the tab. It finishes by waiting for
 * each queue to report those requests finished, counted by a listener that finished adds.
 */
package com.bralarex.motivationalquotesinhindi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.fragments.HomeTabsFragment;
import app.fragments.PopularImageFragment;
import app.fragments.PopularPostFragment;
import app.fragments.PopularQuotesFragment;

import com.android.volley.RequestQueue;
import com.google.android.material.tabs.TabLayout;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PopularTest {

    /**
     * Returns the ids of page 1 in the order they are listed, since the test compares the lists
     * with equals.
     */
    private static List<Integer> firstPage(String endpoint) throws Exception {
        try (InputStream in = new URL("https://quotes-api.example/app/quotesinhindi/admin/" + endpoint + "?page=1").openStream()) {
            // The whole body is read, decoded as UTF-8 and parsed as a JSON array of objects, each
            // with an integer id.
            JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) ids.add(array.getJSONObject(i).getInt("id"));
            return ids;
        }
    }

    @Test
    public void popularShowsThreeTabsEachWithTheListOfItsOwnEndpoint() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.nav_popular).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeTabsFragment tabs = (HomeTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);

        assertEquals(3, tabs.tabLayout.getTabCount());
        String[] titles = {"IMAGE", "QUOTES", "POST"};
        for (int i = 0; i < 3; i++) assertEquals(titles[i], tabs.tabLayout.getTabAt(i).getText().toString());
        ViewPager pager = tabs.viewPager;
        TabLayout.Tab quotesTab = tabs.tabLayout.getTabAt(1);
        // Selecting the second tab moves the pager; idling lets the page change settle before
        // getCurrentItem is read.
        quotesTab.select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        HomeTabsFragment.TabsPagerAdapter adapter = (HomeTabsFragment.TabsPagerAdapter) pager.getAdapter();
        // The test waits on the lists of the fragments getItem returns, so these must be the
        // fragments the pager is showing.
        PopularImageFragment images = (PopularImageFragment) adapter.getItem(0);
        PopularQuotesFragment quotes = (PopularQuotesFragment) adapter.getItem(1);
        PopularPostFragment posts = (PopularPostFragment) adapter.getItem(2);
        AppRun.until("the three lists", () -> images.images.size() > 0 && quotes.quotes.size() > 0 && posts.postList.size() > 0);

        assertEquals(firstPage("fetch_popular_image.php"), images.images.stream().map(q -> q.id).collect(Collectors.toList()));
        assertEquals(firstPage("fetch_popular_quotes.php"), quotes.quotes.stream().map(q -> q.id).collect(Collectors.toList()));
        assertEquals(firstPage("fetch_popular_post.php"), posts.postList.stream().map(q -> q.id).collect(Collectors.toList()));
        // Each page fragment must be a child of the tabs fragment.
        for (Fragment tab : adapter.fragments) assertEquals(tabs, tab.getParentFragment());
    }

    /** Scrolls a little up and back to the end of the list, as a user does who waits at its bottom. */
    static void toTheEnd(RecyclerView list) {
        // Moving up 10 px and then far down makes a fresh downward scroll that ends at the bottom,
        // even when the list already sits there.
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);
    }

    /** Counts the requests of the queue that have finished from now on, their listeners run. */
    static int[] finished(RequestQueue queue) {
        int[] count = new int[1];
        // Adds 1 for each REQUEST_FINISHED event and 0 for other events; the one-element array
        // lets the lambda update a count the caller can read.
        queue.addRequestEventListener((request, event) -> count[0] += event == RequestQueue.RequestEvent.REQUEST_FINISHED ? 1 : 0);
        return count;
    }

    @Test
    public void eachTabAsksForOnePageAtATimeAndAFailureAfterLeavingIsIgnored() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.nav_popular).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeTabsFragment tabs = (HomeTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        HomeTabsFragment.TabsPagerAdapter adapter = (HomeTabsFragment.TabsPagerAdapter) tabs.viewPager.getAdapter();
        PopularImageFragment images = (PopularImageFragment) adapter.getItem(0);
        PopularQuotesFragment quotes = (PopularQuotesFragment) adapter.getItem(1);
        PopularPostFragment posts = (PopularPostFragment) adapter.getItem(2);
        // Each first page holds 10 items, and all three spinners must be off before scrolling.
        AppRun.until("the first pages", () -> images.images.size() == 10 && quotes.quotes.size() == 10 && posts.postList.size() == 10
                && !images.swipeRefresh.isRefreshing() && !quotes.swipeRefresh.isRefreshing() && !posts.swipeRefresh.isRefreshing());

        RecyclerView[] lists = {images.recyclerView, quotes.recyclerView, posts.recyclerView};
        for (RecyclerView list : lists) {
            // Two scrolls to the end per list: the second comes while page 2 is pending or loaded
            // and must not request it again.
            toTheEnd(list);
            toTheEnd(list);
        }
        // Each tab's next-page field must read 3 after both scrolls; the quotes tab keeps it in
        // page, the other two in nextPage.
        assertEquals("page 2 asked for once", List.of(3, 3, 3), List.of(images.nextPage, quotes.page, posts.nextPage));
        // Page 2 adds two items to each list, so 10 becomes 12.
        AppRun.until("the second pages", () -> images.images.size() == 12 && quotes.quotes.size() == 12 && posts.postList.size() == 12);

        // The listeners are added only now, so they count just the requests for page 3.
        int[][] done = {finished(images.requestQueue), finished(quotes.requestQueue), finished(posts.requestQueue)};
        for (RecyclerView list : lists) toTheEnd(list); // past the end: the stand-in answers 404
        // The app leaves for the home tab before those replies arrive, and the wait passes once
        // each queue has finished exactly one request.
        activity.findViewById(R.id.nav_home).performClick();
        AppRun.until("the three failures", () -> done[0][0] == 1 && done[1][0] == 1 && done[2][0] == 1);
    }
}
