/*
 * Exercises the category screens under Robolectric: QuotesCategoryActivity loads five categories
 * into a RecyclerView grid, a tapped cell starts a quotes list with that category's id and name,
 * and CategoriesQuotesViewActivity pages quotes on scroll, reloads on pull to refresh and gives
 * each row copy, favourite, share, download and maker actions. Tests build each activity from the
 * Intent the previous screen started, poll with AppRun.until while data loads, and compare
 * AppRun.counter values taken before and after an action to see exactly one count added. tap() and
 * idle() advance the main looper two seconds so posted work runs before assertions.
 */
package com.bralarex.motivationalquotesinhindi;

import static com.bralarex.motivationalquotesinhindi.AppRun.counter;
import static com.bralarex.motivationalquotesinhindi.AppRun.findList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quotes.FavoriteEntry;
import app.quotes.list.CategoryQuotesAdapter;

import com.bralarex.motivationalquotesinhindi.more.QuotesMakerActivity;
import com.bralarex.motivationalquotesinhindi.ui.CategoriesQuotesViewActivity;
import com.bralarex.motivationalquotesinhindi.ui.CategoriesViewActivity;
import com.bralarex.motivationalquotesinhindi.ui.CategoryActivity;
import com.bralarex.motivationalquotesinhindi.ui.QuotesCategoryActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The category grids and the quotes of one category, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuoteCategoriesTest {

    @Test
    public void gridLoadsAndATapCountsTheViewAndOpensThatCategory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the Intent TodayFragment's categories menu item builds
        QuotesCategoryActivity grid = Robolectric.buildActivity(QuotesCategoryActivity.class,
                new Intent(main, QuotesCategoryActivity.class)).setup().get();
        // Waits for both the data and at least two laid-out cells, because tap() needs a bound
        // view holder at position 1.
        AppRun.until("the categories", () -> grid.categories.size() == 5 && grid.categoryRecycler.getChildCount() > 1);
        // Position 1 is expected to hold category id 2, so the baseline count is keyed by 2.
        int before = counter("categoryview", 2);
        tap(grid.categoryRecycler, 1);
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(CategoriesQuotesViewActivity.class.getName(), opened.getComponent().getClassName());
        // Position 1 maps to id 2, so the extra carries the category's own id rather than its grid
        // position.
        assertEquals(2, opened.getIntExtra("id", 0));
        assertEquals("Success", opened.getStringExtra("catname"));
        AppRun.until("the view count", () -> counter("categoryview", 2) == before + 1);
    }

    @Test
    public void aTileTappedWhileTheGridRefreshesOpensNothingAndTheGridComesBack() {
        // Built without an Intent, unlike the grid in the test above.
        QuotesCategoryActivity grid = Robolectric.buildActivity(QuotesCategoryActivity.class).setup().get();
        AppRun.until("the categories", () -> grid.categories.size() == 5 && grid.categoryRecycler.getChildCount() > 1);
        // onRefresh() starts a reload and the click lands on a cell while it runs; that click must
        // start nothing.
        grid.onRefresh();
        ((android.view.ViewGroup) grid.categoryRecycler.getChildAt(1)).getChildAt(0).performClick();
        // The check waits until refreshing has stopped and position 1 is bound again, so it runs
        // after the reload has finished.
        AppRun.until("the refreshed grid", () -> !grid.swipeRefresh.isRefreshing()
                && grid.categoryRecycler.findViewHolderForAdapterPosition(1) != null);
        assertEquals(null, shadowOf(grid).getNextStartedActivity());
        // Once the grid is back, the same cell opens category id 2 as usual.
        tap(grid.categoryRecycler, 1);
        assertEquals(2, shadowOf(grid).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void scrollEventsAtTheEndAskForTheNextPageOnceAndAgainAfterItFailed() {
        CategoriesQuotesViewActivity list = openCategory(1, "Motivation");
        RecyclerView rv = list.recyclerView;
        AppRun.until("the first page", () -> rv.getChildCount() > 0);
        // Clears earlier toasts so the count below covers only this scroll sequence.
        ShadowToast.reset();
        // Far down, a little up and down again delivers several scroll events at the end of the
        // list; together they may lead to only one page request.
        rv.scrollBy(0, 2000);
        rv.scrollBy(0, -50);
        rv.scrollBy(0, 50);
        AppRun.until("the end of the list", () -> "No More Items Available".equals(ShadowToast.getTextOfLatestToast()));
        // Gives any duplicate request time to finish and show its own toast before the toasts are
        // counted.
        idle();
        assertEquals("one request", 1, ShadowToast.shownToastCount());
        // page is left at 2 after the empty answer, which is what lets a later scroll ask for that
        // page again.
        assertEquals("the page past the end is asked for again", 2, list.page);
    }

    @Test
    public void categoryQuotesLoadByCidAndEachRowCopiesLikesSharesDownloadsAndOpensTheMaker() throws Exception {
        CategoriesQuotesViewActivity list = openCategory(1, "Motivation");
        RecyclerView rv = list.recyclerView;
        AppRun.until("the first page", () -> rv.getChildCount() > 0);
        // Category 1 returns three quotes on its first page, each tagged with the name passed in
        // the Intent.
        assertEquals(3, list.quotes.size());
        for (int i = 0; i < 3; i++) assertEquals("Motivation", list.quotes.get(i).category);
        rv.scrollBy(0, 2000);
        AppRun.until("the end of the list", () -> "No More Items Available".equals(ShadowToast.getTextOfLatestToast()));
        // After reaching the end, a refresh must bring back the first page's three quotes with
        // page at 2, the same value the paging test sees at the end.
        list.onRefresh();
        AppRun.until("the refresh", () -> !list.swipeRefreshLayout.isRefreshing());
        assertEquals("a refresh reloads the first page", 3, list.quotes.size());
        assertEquals(2, list.page);
        ShadowToast.reset();
        // A second scroll to the end shows paging still works after the refresh.
        rv.scrollBy(0, 2000);
        AppRun.until("the end of the list", () -> "No More Items Available".equals(ShadowToast.getTextOfLatestToast()));

        LinearLayoutManager layout = (LinearLayoutManager) rv.getLayoutManager();
        // The list is scrolled away from the top, so the FAB's move back to position 0 can be
        // seen.
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        list.fab.performClick();
        // The looper runs before the position is read, so a posted or animated scroll has
        // finished.
        idle();
        assertEquals(0, layout.findFirstVisibleItemPosition());

        CategoryQuotesAdapter.QuotesViewHolder row = (CategoryQuotesAdapter.QuotesViewHolder) rv.findViewHolderForAdapterPosition(0);
        int id = list.quotes.get(0).id;
        // The row copies, shares, saves and hands the maker the value of author, so the test keeps
        // it as text.
        String text = list.quotes.get(0).author;
        // Four baselines keyed by this quote's id; all four are checked together at the end, each
        // for exactly one more.
        int copies = counter("copy", id), likes = counter("likeplus", id), shares = counter("share", id), downloads = counter("download", id);

        row.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text starts with the quote and a blank line; what follows is not checked.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(text + "\n\n"));

        row.favoriteButton.performClick();
        // The favourite row spreads the quote over differently named columns: text holds author,
        // prname holds text, author holds imageUrl and bgcolor holds source, with type "text".
        FavoriteEntry saved = CategoriesQuotesViewActivity.database.favoriteDao().getFavoriteData().get(0);
        assertEquals(id, saved.id);
        assertEquals(text, saved.text);
        assertEquals(list.quotes.get(0).text, saved.prname);
        assertEquals(list.quotes.get(0).imageUrl, saved.author);
        assertEquals(list.quotes.get(0).source, saved.bgcolor);
        assertEquals("text", saved.type);

        row.shareButton.performClick();
        idle();
        // Share opens a popup list; findList digs its ListView out of the content view, and item 1
        // is the entry that sends text through a chooser.
        ListView menu = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        menu.performItemClick(menu.getChildAt(1), 1, menu.getItemIdAtPosition(1));
        Intent chooser = shadowOf(list).getNextStartedActivity();
        // The chooser carries the actual send intent under EXTRA_INTENT.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith(text + "\n\n"));

        // Permission is granted first so that the download goes through to the "File Saved" toast.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        row.downloadButton.performClick();
        assertEquals("File Saved", ShadowToast.getTextOfLatestToast());
        // getCreatedFromResId shows which resource the button's new drawable came from: the check
        // icon once the file is saved.
        assertEquals(R.drawable.ic_menu_check, shadowOf(row.downloadButton.getDrawable()).getCreatedFromResId());

        row.quoteMakerImage.performClick();
        Intent maker = shadowOf(list).getNextStartedActivity();
        assertEquals(QuotesMakerActivity.class.getName(), maker.getComponent().getClassName());
        assertEquals(text, maker.getStringExtra("quote"));

        // Each count must rise by exactly one, matching the single click on each button above.
        AppRun.until("the counts", () -> counter("copy", id) == copies + 1 && counter("likeplus", id) == likes + 1
                && counter("share", id) == shares + 1 && counter("download", id) == downloads + 1);
    }

    @Test
    public void menuGridOpensCategoriesViewWhichLoadsThatCategorysQuotes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selects the menu item directly without inflating a menu; the Intent it starts is then
        // used to build the grid.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_category_grid));
        Intent intent = shadowOf(main).getNextStartedActivity();
        CategoryActivity grid = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        // More than three cells must exist because the tap is at position 3.
        AppRun.until("the categories", () -> grid.categoryRecycler.getChildCount() > 3);
        // Position 3 is expected to hold category id 4, shown as "Friendship".
        int before = counter("categoryview", 4);
        tap(grid.categoryRecycler, 3);
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(CategoriesViewActivity.class.getName(), opened.getComponent().getClassName());
        CategoriesViewActivity list = Robolectric.buildActivity(CategoriesViewActivity.class, opened).setup().get();
        // The list takes its action bar title from the Intent the grid built.
        assertEquals("Friendship", list.getSupportActionBar().getTitle().toString());
        AppRun.until("the first page", () -> list.recyclerView.getChildCount() > 0);
        list.recyclerView.scrollBy(0, 2000);
        AppRun.until("the end of the list", () -> "No More Items Available".equals(ShadowToast.getTextOfLatestToast()));
        // This category has two quotes, so reaching the end leaves exactly two.
        assertEquals(2, list.quotes.size());
        for (int i = 0; i < 2; i++) assertEquals("Friendship", list.quotes.get(i).category);
        AppRun.until("the view count", () -> counter("categoryview", 4) == before + 1);
    }

    @Test
    public void unlikingWorksWhenTheCategoryWasOpenedFromANotification() throws Exception {
        // NotificationAdapter's CategoryOpenListener opens the category without the Today section
        CategoriesQuotesViewActivity list = openCategory(5, "Good Morning");
        AppRun.until("the quotes", () -> list.recyclerView.getChildCount() > 0);
        CategoryQuotesAdapter.QuotesViewHolder row = (CategoryQuotesAdapter.QuotesViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0);
        int id = list.quotes.get(0).id;
        int unlikes = counter("likeminus", id);
        // The first tap adds a favourite row, the second removes it; countById confirms each step
        // and the button must end unliked.
        row.favoriteButton.performClick();
        assertEquals(1, CategoriesQuotesViewActivity.database.favoriteDao().countById(id));
        row.favoriteButton.performClick();
        assertEquals(0, CategoriesQuotesViewActivity.database.favoriteDao().countById(id));
        assertTrue(!row.favoriteButton.isLiked());
        AppRun.until("the unlike count", () -> counter("likeminus", id) == unlikes + 1);
    }

    @Test
    public void withoutConnectionTheGridShowsTheOfflineViewAndPullToRefreshLoadsItLater() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network sends the grid down its offline path during setup.
        shadowOf(cm).setActiveNetworkInfo(null);
        QuotesCategoryActivity grid = Robolectric.buildActivity(QuotesCategoryActivity.class).setup().get();
        // With no connection nothing can be awaited, so the looper just runs for two seconds
        // before the views are checked.
        idle();
        assertEquals(View.VISIBLE, grid.noConnectionLayout.getVisibility());
        assertEquals(View.GONE, grid.categoryRecycler.getVisibility());
        assertTrue(grid.categories.isEmpty());

        // A connected Wi-Fi network is installed before onRefresh(), so the retry finds a
        // connection.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        grid.onRefresh();
        AppRun.until("the categories", () -> grid.categories.size() == 5);
        // Once data is back the offline view is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, grid.noConnectionLayout.getVisibility());
        assertEquals(View.VISIBLE, grid.categoryRecycler.getVisibility());
    }

    /** Opens a category as QuotesCategoryActivity and the notification list do. */
    private static CategoriesQuotesViewActivity openCategory(int id, String name) {
        // MainActivity is set up first; the list is then built from an explicit Intent with an
        // empty imageurl extra.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoriesQuotesViewActivity.class)
                .putExtra("id", id).putExtra("imageurl", "").putExtra("catname", name);
        return Robolectric.buildActivity(CategoriesQuotesViewActivity.class, intent).setup().get();
    }

    /** Taps a grid cell: MaterialRippleLayout hands its clicks to its child. */
    private static void tap(RecyclerView grid, int position) {
        ((android.view.ViewGroup) grid.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
        // The click's posted work gets two seconds of looper time before the caller reads what was
        // started.
        idle();
    }

    private static void idle() {
        // idleFor advances the paused main looper's clock, running every task due within two
        // seconds, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

}
