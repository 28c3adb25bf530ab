/*
 * Robolectric tests of the Today tab, a paged RecyclerView of text quotes bound by
 * TextQuotesAdapter. They cover paging on scroll, refresh, scroll to top, each row button
 * (favourite, copy, share menu, download, background cycling, quote maker) and the no-connection
 * view. openToday keeps MainActivity in a field so tests can reach its menu, clipboard and content
 * resolver; openTodayLoaded also waits for ten quotes and the spinner to stop. Row actions are
 * checked locally at once, and their counts are checked through AppRun.until.
 */
package com.bralarex.motivationalquotesinhindi;

import static com.bralarex.motivationalquotesinhindi.AppRun.counter;
import static com.bralarex.motivationalquotesinhindi.AppRun.findList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.fragments.TodayFragment;
import app.quotes.FavoriteEntry;
import app.quotes.list.TextQuotesAdapter;
import app.quotes.model.QuoteFull;

import com.bralarex.motivationalquotesinhindi.favorites.FavoriteDatabase;
import com.bralarex.motivationalquotesinhindi.more.QuotesMakerActivity;
import com.bralarex.motivationalquotesinhindi.ui.QuotesCategoryActivity;
import com.like.LikeButton;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TodayTest {

    /**
     * Set by openToday; null until a test calls it.
     */
    private MainActivity activity;

    /** Starts the app and taps the Today item of the bottom navigation. */
    private TodayFragment openToday() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.nav_today).performClick();
        // Idling commits the fragment transaction that the navigation tap queued, so
        // findFragmentById returns the Today fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (TodayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private TodayFragment openTodayLoaded() {
        TodayFragment today = openToday();
        AppRun.until("the first page", () -> today.quotes.size() == 10 && !today.swipeRefresh.isRefreshing());
        return today;
    }

    /**
     * Position 0 is the first quote of page 1, id 24, so every lookup here targets that quote's
     * row.
     */
    private View row(TodayFragment today, int id) {
        return today.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void todayPagesOnScrollRefreshesGoesToTopAndOpensCategories() {
        TodayFragment today = openTodayLoaded();
        assertEquals(24, today.quotes.get(0).id);
        FavoriteDatabase database = TextQuotesAdapter.favoriteDatabase;
        // Position 9 is the last row of page 1; reaching it asks for page 2, which brings the list
        // to twelve quotes.
        today.recyclerView.scrollToPosition(9);
        AppRun.until("the second page", () -> today.quotes.size() == 12 && !today.swipeRefresh.isRefreshing());
        // assertSame shows that binding more rows reuses the static database instead of building a
        // new one.
        assertSame("the rows bound while scrolling share one database", database, TextQuotesAdapter.favoriteDatabase);

        today.fabHome.performClick();
        AppRun.until("the top", () -> ((LinearLayoutManager) today.recyclerView.getLayoutManager())
                .findFirstVisibleItemPosition() == 0);

        // After a refresh, the list is back to ten quotes with id 24 first, and page is 2, the
        // next page to ask for.
        today.onRefresh();
        AppRun.until("the first page again", () -> !today.swipeRefresh.isRefreshing());
        assertEquals("a refresh reloads the first page", 10, today.quotes.size());
        assertEquals(24, today.quotes.get(0).id);
        assertEquals(2, today.page);

        shadowOf(activity).clickMenuItem(R.id.action_categories);
        assertEquals(QuotesCategoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPageIsAskedForOnceWhileInFlightAndAFailedOneAgainAfterLeaving() {
        // Down, up a little, then down again fires end-of-list twice while page 2 is still in
        // flight; page moving only to 3 shows a single request.
        TodayFragment today = openTodayLoaded();
        today.recyclerView.scrollBy(0, 100000);
        today.recyclerView.scrollBy(0, -10);
        today.recyclerView.scrollBy(0, 100000);
        assertEquals("page 2 asked for once", 3, today.page);
        AppRun.until("the second page", () -> today.quotes.size() == 12 && !today.swipeRefresh.isRefreshing());

        today.recyclerView.scrollBy(0, 100000); // page 3 is past the end; its failure comes once Home is shown
        activity.findViewById(R.id.nav_home).performClick();
        // executePendingTransactions swaps in Home at once. The wait shows that page 3's failure,
        // arriving afterwards, still leaves page at 3, so that page is asked for again.
        activity.getSupportFragmentManager().executePendingTransactions();
        AppRun.until("the failed page to be next again", () -> today.page == 3);
    }

    @Test
    public void textQuoteRowFavouritesCopiesSharesDownloadsCyclesAndOpensMaker() throws Exception {
        TodayFragment today = openTodayLoaded();
        QuoteFull quote = today.quotes.get(0);
        int likes = counter("likeplus", quote.id), copies = counter("copy", quote.id);
        int shares = counter("share", quote.id), downloads = counter("download", quote.id);

        // The favourite stores the quote text, its colour "#29B6F6" as bgcolor and the type "text"
        // in the adapter's Room database.
        row(today, R.id.favoriteBtn).performClick();
        assertTrue(((LikeButton) row(today, R.id.favoriteBtn)).isLiked());
        List<FavoriteEntry> stored = TextQuotesAdapter.favoriteDatabase.favoriteDao().getFavoriteData();
        assertEquals(1, stored.size());
        assertEquals("Har galti kuch na kuch sikhati hai.", stored.get(0).text);
        assertEquals("#29B6F6", stored.get(0).bgcolor);
        assertEquals("text", stored.get(0).type);

        row(today, R.id.copyBtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .startsWith("Har galti kuch na kuch sikhati hai.\n\n"));
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        // The share button counts a share at once and opens a popup menu; the loop finds the
        // sub_text item by id rather than relying on its position in the list.
        row(today, R.id.shareToAll).performClick();
        AppRun.until("the share count", () -> counter("share", quote.id) == shares + 1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView items = findList(popup.getContentView());
        int textItem = 0;
        while (((MenuItem) items.getAdapter().getItem(textItem)).getItemId() != R.id.sub_text) textItem++;
        items.performItemClick(null, textItem, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Har galti kuch na kuch sikhati hai."));

        // After the grant, the download inserts into MediaStore's external images collection. The
        // regex strips the trailing numeric row id before the URI is compared.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        row(today, R.id.downBtn).performClick();
        assertEquals("File Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), shadowOf(activity.getContentResolver())
                .getInsertStatements().get(0).getUri().toString().replaceAll("/\\d+$", ""));

        // The row starts on a ColorDrawable made from the quote's colour, and each tap moves to
        // the next picture background: img1, then img2.
        View background = row(today, R.id.textBg);
        assertTrue(background.getBackground() instanceof ColorDrawable);
        background.performClick();
        assertEquals(R.drawable.img1, shadowOf(background.getBackground()).getCreatedFromResId());
        background.performClick();
        assertEquals(R.drawable.img2, shadowOf(background.getBackground()).getCreatedFromResId());

        row(today, R.id.quote_maker).performClick();
        Intent maker = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuotesMakerActivity.class.getName(), maker.getComponent().getClassName());
        assertEquals("Har galti kuch na kuch sikhati hai.", maker.getStringExtra("quote"));

        // The share was already awaited above; the like, copy and download counts are awaited
        // together here.
        AppRun.until("the counts", () -> counter("likeplus", quote.id) == likes + 1
                && counter("copy", quote.id) == copies + 1 && counter("download", quote.id) == downloads + 1);
    }

    @Test
    public void favouriteTappedAgainIsRemovedAndCountedAsUnlike() throws Exception {
        TodayFragment today = openTodayLoaded();
        int id = today.quotes.get(0).id;
        int unlikes = counter("likeminus", id);
        // Two taps like and then unlike: the button ends unliked, countById returns zero because
        // the row is deleted, and a like minus is counted.
        row(today, R.id.favoriteBtn).performClick();
        row(today, R.id.favoriteBtn).performClick();
        assertFalse(((LikeButton) row(today, R.id.favoriteBtn)).isLiked());
        assertEquals(0, TextQuotesAdapter.favoriteDatabase.favoriteDao().countById(id));
        AppRun.until("the unlike count", () -> counter("likeminus", id) == unlikes + 1);
    }

    @Test
    public void downloadWithoutStoragePermissionSavesWithoutAskingFromAndroid10() {
        // No permission is granted in this test, yet no permission request is made and exactly one
        // image is inserted.
        TodayFragment today = openTodayLoaded();
        row(today, R.id.downBtn).performClick();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("File Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void aRowOfAnotherTypeBoundToAHolderThatShowedAQuoteIsHidden() {
        TodayFragment today = openTodayLoaded();
        // Position 1 is replaced by a quote of type "image". Binding it into the holder that shows
        // position 0 must hide the holder, and rebinding position 0 must show it again.
        today.quotes.set(1, new QuoteFull(99, "Other", "Not a text quote", "", "#000000", "Life", "image", "Author"));
        TextQuotesAdapter.QuotesViewHolder holder = (TextQuotesAdapter.QuotesViewHolder) today.recyclerView.findViewHolderForAdapterPosition(0);
        today.quoteAdapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.getVisibility());
        today.quoteAdapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.getVisibility());
    }

    @Test
    public void noConnectionShowsItsViewAndRefreshLoadsOnceConnected() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        // Unlike the null network used in StoryTest, this network is present but DISCONNECTED, and
        // the tab must still treat it as having no connection.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        TodayFragment today = openToday();
        assertEquals(View.VISIBLE, today.noConnectionLayout.getVisibility());
        assertEquals(View.GONE, today.recyclerView.getVisibility());
        assertFalse(today.swipeRefresh.isRefreshing());
        assertTrue(today.quotes.isEmpty());

        shadowOf(manager).setActiveNetworkInfo(connected);
        today.onRefresh();
        // onRefresh makes the list visible at once, before page 1 arrives; the quotes are awaited
        // afterwards.
        assertEquals(View.VISIBLE, today.recyclerView.getVisibility());
        AppRun.until("the first page", () -> today.quotes.size() == 10);
    }

}
