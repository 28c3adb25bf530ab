/*
 * Robolectric tests of the More tab and the screens it opens: the category list and its refresh,
 * category and author quote lists, books, favourites, and the offline and empty states. openMore
 * brings the app up on the More tab. tap, open, card, press and share drive rows and card buttons,
 * and each idles the main looper or waits through AppRun.until before the caller reads a result.
 * useCard runs every button of one quote card, then compares the per-quote counters from
 * AppRun.counter with the values it read before the presses. The main field holds the MainActivity
 * that openMore builds, so tests can tap its rows and read the intents it started.
 */
package com.bralarex.motivationalquotesinhindi;

import static com.bralarex.motivationalquotesinhindi.AppRun.counter;
import static com.bralarex.motivationalquotesinhindi.AppRun.findList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fragments.MoreFragment;
import app.quotes.FavoriteEntry;

import com.bralarex.motivationalquotesinhindi.more.AuthorActivity;
import com.bralarex.motivationalquotesinhindi.more.BookActivity;
import com.bralarex.motivationalquotesinhindi.more.QuoteAuthorActivity;
import com.bralarex.motivationalquotesinhindi.more.QuoteMainActivity;
import com.bralarex.motivationalquotesinhindi.more.QuotesMakerActivity;
import com.bralarex.motivationalquotesinhindi.more.StoryMainActivity;
import com.bralarex.motivationalquotesinhindi.ui.FavoriteActivity;
import com.bralarex.motivationalquotesinhindi.ui.SettingsActivity;
import com.like.LikeButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MoreSectionTest {

    /**
     * Set by openMore and by the offline test; taps on More rows read the intents this activity
     * started.
     */
    MainActivity main;

    /** From the app's start: the More tab with its categories loaded. */
    MoreFragment openMore() {
        // setup() takes the activity through create, start and resume, so the bottom navigation
        // exists before the click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_more).performClick();
        // The tab switch commits its fragment transaction on the main looper; idling it lets
        // findFragmentById return the MoreFragment.
        shadowOf(Looper.getMainLooper()).idle();
        MoreFragment more = (MoreFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The categories arrive asynchronously, so this waits for both an adapter and at least one
        // laid-out child before returning.
        AppRun.until("the categories", () -> more.adapter != null && more.recyclerView.getChildCount() > 0);
        return more;
    }

    /** Taps the row at position and returns the Intent it started from activity. */
    static Intent tap(Activity activity, RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind the row if it is off screen, and the wait
        // covers the layout pass that creates its holder; without it
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.scrollToPosition(position);
        AppRun.until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity pops one started intent per call; a tap that started nothing
        // yields null.
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails with a readable class-name mismatch before building the screen, when the tap
        // opened a different activity than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Unlike tap this does not scroll, so the row must already be laid out or come into layout
     * while waiting.
     */
    static View card(RecyclerView list, int position) {
        AppRun.until("card " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void press(View card, int id) {
        card.findViewById(id).performClick();
        // Idling after the click runs the work the click posted, such as showing a popup or
        // updating views, before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the share popup: 0 share as image, 1 share as text. */
    static Intent share(Activity activity, View card, int item) {
        press(card, R.id.ll_quote_share);
        // Robolectric records the latest PopupWindow shown; its content view holds the menu
        // ListView that AppRun.findList locates.
        ListView menu = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // performItemClick goes through the list's item click listener, as a touch would, with the
        // position and the adapter's id for item.
        menu.performItemClick(menu.getChildAt(item), item, menu.getItemIdAtPosition(item));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The app wraps its share intent in a chooser, so the real intent is unwrapped from
        // EXTRA_INTENT; callers read EXTRA_TEXT for item 1 and EXTRA_STREAM for item 0.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static List<FavoriteEntry> favourites() {
        // Reads the saved favourites directly from the DAO behind
        // ImageViewActivityTest.favorites(), not from any screen.
        return ImageViewActivityTest.favorites().favoriteDao().getFavoriteData();
    }

    /**
     * Runs every button of a quote card (id, text) and checks what it does and that the stand-in
     * counted it under the screen's apicall suffix ("more" or "author").
     */
    static void useCard(Activity activity, View card, int id, String text, String aid, String suffix) throws Exception {
        // Baselines for this quote id are read first, so the final wait compares increases rather
        // than absolute counts that earlier steps may already have raised.
        int likes = counter("likeplus" + suffix, id), copies = counter("copy" + suffix, id);
        int shares = counter("share" + suffix, id), downloads = counter("download" + suffix, id);
        // Volley thread count before the card's actions, compared after the save step.
        long threads = AppRun.volleyThreads();
        assertEquals(text, ((TextView) card.findViewById(R.id.txtQuote)).getText().toString());

        press(card, R.id.favBtn);
        assertTrue(((LikeButton) card.findViewById(R.id.favBtn)).isLiked());
        // Index 0 is read, so this relies on the entry just liked being first in the list
        // getFavoriteData returns.
        FavoriteEntry saved = favourites().get(0);
        assertEquals(id, saved.id);
        assertEquals("text", saved.type);
        assertEquals(text, saved.text);
        assertEquals("#000000", saved.bgcolor);
        // The id lands in a different field per screen: with suffix "more" it is checked against
        // author, with "author" against cname. For example, the category card passes "3" against
        // author and the author card passes "102" against cname.
        assertEquals(aid, suffix.equals("more") ? saved.author : saved.cname);

        press(card, R.id.ll_copy_quote);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the prefix is checked: the copied text is the quote, a blank line, then whatever
        // the app appends.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(text + "\n\n"));

        // Sharing as text (item 1) here and as image (item 0) next together make the +2 on the
        // share counter checked at the end.
        assertTrue(share(activity, card, 1).getStringExtra(Intent.EXTRA_TEXT).startsWith(text + "\n\n"));
        Uri image = share(activity, card, 0).getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out as a content URI under the app package plus ".provider", not as a
        // file path.
        assertEquals("com.bralarex.motivationalquotesinhindi.provider", image.getAuthority());
        // Once the image share is done, the watermark view on the card must be INVISIBLE.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.tv_quotes_watermark).getVisibility());

        // Storage access is granted before the save press.
        YourDownloadActivityTest.grantStorage();
        press(card, R.id.ll_quote_save);
        assertEquals("File Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Saved", ((TextView) card.findViewById(R.id.tv_save_quote)).getText().toString());
        // Exactly one image row in MediaStore means this save inserted the only picture in this
        // test's media store.
        try (Cursor row = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals("the card went to Pictures", 1, row.getCount());
        }
        assertTrue("the card's counters share one request queue", AppRun.volleyThreads() - threads <= 4);

        View background = card.findViewById(R.id.llBackground);
        // Each tap on the background moves to the next drawable: the first gives img1, the second
        // img2, so the two presses must stay in this order.
        press(card, R.id.llBackground);
        assertEquals(R.drawable.img1, shadowOf(background.getBackground()).getCreatedFromResId());
        press(card, R.id.llBackground);
        assertEquals(R.drawable.img2, shadowOf(background.getBackground()).getCreatedFromResId());

        press(card, R.id.quote_maker);
        // The quote maker screen receives the card's text under the "quote" extra.
        Intent maker = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuotesMakerActivity.class.getName(), maker.getComponent().getClassName());
        assertEquals(text, maker.getStringExtra("quote"));

        // Like, copy and download must each rise by one and share by two for this id under the
        // screen's suffix; for example a share count of 0 must reach 2.
        AppRun.until("the counts", () -> counter("likeplus" + suffix, id) == likes + 1 && counter("copy" + suffix, id) == copies + 1
                && counter("share" + suffix, id) == shares + 2 && counter("download" + suffix, id) == downloads + 1);
    }

    /** An image row shows the picture the stand-in drew in place of the placeholder. */
    static void imageRowLoads(RecyclerView list, int position) {
        // The wait passes only once iv_images holds a drawable not created from
        // R.drawable.image_2, so the placeholder alone does not count as loaded.
        ImageView image = card(list, position).findViewById(R.id.iv_images);
        AppRun.until("the picture", () -> image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.image_2);
    }

    @Test
    public void moreListLoadsRefreshesAndEachTypeCountsTheViewAndOpensItsScreen() {
        MoreFragment more = openMore();
        // The first load yields eight categories, and emptyView stays GONE because the list is not
        // empty.
        assertEquals(8, more.categories.size());
        assertEquals(View.GONE, more.emptyView.getVisibility());
        // onRefresh is called directly; the spinner must show at once and clear when the reply
        // lands.
        more.onRefresh();
        assertTrue(more.swipeRefresh.isRefreshing());
        AppRun.until("the refresh", () -> !more.swipeRefresh.isRefreshing());
        // Still 8 after the refresh: the reply replaced the list, whereas appending a second copy
        // would give 16.
        assertEquals("a refresh replaces the list", 8, more.categories.size());

        // Indexed by list position; positions 1 and 3 hold null because the loop below never taps
        // them.
        Class<?>[] screens = {StoryMainActivity.class, null, QuoteMainActivity.class, null, AuthorActivity.class, BookActivity.class};
        for (int position : new int[]{0, 2, 4, 5}) {
            int id = more.categories.get(position).id;
            int views = counter("morecatview", id);
            Intent opened = tap(main, more.recyclerView, position);
            assertEquals(screens[position].getName(), opened.getComponent().getClassName());
            // Only positions 0 and 2 are checked for the category id extra; the author list (4)
            // and books (5) are not.
            if (position < 4) assertEquals(id, opened.getIntExtra("id", 0));
            // Every tapped type except the author list (4) must carry the category text as
            // titlename.
            if (position != 4) assertEquals(more.categories.get(position).text, opened.getStringExtra("titlename"));
            // Each tap must raise the morecatview counter for that category id by exactly one.
            AppRun.until("the view count", () -> counter("morecatview", id) == views + 1);
        }

        // clickMenuItem fires the options item through the activity's menu handling, which must
        // start SettingsActivity.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp")
    public void aRefreshEmptiesTheListAtOnceSoAScrollBeforeTheReplyBindsNoOldRow() {
        MoreFragment more = openMore();
        // The scroll comes right after onRefresh, before the reply, so any layout pass it triggers
        // must find the emptied list rather than rows from the old one.
        more.onRefresh();
        // 1000 px is far past this short landscape screen, which forces the list to bind further
        // positions.
        more.recyclerView.scrollBy(0, 1000);
        AppRun.until("the refresh", () -> !more.swipeRefresh.isRefreshing());
        assertEquals(8, more.categories.size());
    }

    @Test
    public void categoryQuotesShowImagesAndCardsWhoseButtonsWork() throws Exception {
        MoreFragment more = openMore();
        // Position 2 starts QuoteMainActivity; open checks the target and builds the screen with
        // that same intent.
        QuoteMainActivity quotes = open(QuoteMainActivity.class, tap(main, more.recyclerView, 2));
        assertEquals("सफलता के विचार", quotes.getSupportActionBar().getTitle().toString());
        AppRun.until("the quotes", () -> quotes.adapter != null);
        // This category has three quotes: row 1 is an image row and row 0 a text card.
        assertEquals(3, quotes.quotes.size());
        imageRowLoads(quotes.recyclerView, 1);
        // Quote id 1 with author "3", counted under the "more" suffix.
        useCard(quotes, card(quotes.recyclerView, 0), 1, "Sapne wo nahi jo sote hue dekhe, sapne wo jo sone na dein.", "3", "more");
    }

    @Test
    public void authorsOpenTheirQuotesAndBooksOpenTheirLinks() throws Exception {
        MoreFragment more = openMore();
        AuthorActivity authors = open(AuthorActivity.class, tap(main, more.recyclerView, 4));
        AppRun.until("the authors", () -> authors.adapter != null);
        assertEquals(4, authors.authors.size());
        // Baseline for author 102, the author at list position 1.
        int views = counter("authorview", 102);
        Intent opened = tap(authors, authors.recyclerView, 1);
        assertEquals(102, opened.getIntExtra("id", 0));
        AppRun.until("the author's view count", () -> counter("authorview", 102) == views + 1);
        // The author screen is built from the intent the tap produced, which carries id 102.
        QuoteAuthorActivity quotes = open(QuoteAuthorActivity.class, opened);
        assertEquals("Sunita Rao", quotes.getSupportActionBar().getTitle().toString());
        AppRun.until("the author's quotes", () -> quotes.adapter != null);
        assertEquals(2, quotes.quotes.size());
        imageRowLoads(quotes.recyclerView, 1);
        // Quote id 10 under the "author" suffix, with "102" checked against cname.
        useCard(quotes, card(quotes.recyclerView, 0), 10, "Har din thoda behtar banna hi safalta hai.", "102", "author");

        // Taps on the More list keep working after other screens were built, because the rows
        // belong to main.
        BookActivity books = open(BookActivity.class, tap(main, more.recyclerView, 5));
        assertEquals("Books", books.getSupportActionBar().getTitle().toString());
        AppRun.until("the books", () -> books.books.size() == 2);
        // A book row starts an ACTION_VIEW intent carrying the book's link instead of an app
        // screen.
        Intent link = tap(books, books.recyclerView, 1);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://link.example/book/2"), link.getData());
    }

    @Test
    @Config(qualifiers = "w360dp-h320dp") // an author's two quotes outgrow the screen
    public void authorAndCategoryQuotesScrolledWhileARefreshLoadsKeepTheirRows() {
        // The main activity is set up first, then both quote screens are built directly with the
        // extras a tap would put in their intents.
        Robolectric.buildActivity(MainActivity.class).setup();
        QuoteAuthorActivity author = Robolectric.buildActivity(QuoteAuthorActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QuoteAuthorActivity.class).putExtra("id", 102).putExtra("authorname", "Sunita Rao")).setup().get();
        QuoteMainActivity category = Robolectric.buildActivity(QuoteMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QuoteMainActivity.class).putExtra("id", 3).putExtra("titlename", "सफलता के विचार")).setup().get();
        AppRun.until("the quotes", () -> author.adapter != null && category.adapter != null);
        // Both refreshes start before the scrolls, so each list is scrolled well past its end
        // while its reply is still pending.
        author.onRefresh();
        category.onRefresh();
        author.recyclerView.scrollBy(0, 2000);
        category.recyclerView.scrollBy(0, 2000);
        AppRun.until("the refreshes", () -> !author.swipeRefreshLayout.isRefreshing() && !category.swipeRefreshLayout.isRefreshing());
        // The counts after the refreshes equal the first loads, 2 and 3, so scrolling during the
        // reload neither lost rows nor added any.
        assertEquals(2, author.recyclerView.getAdapter().getItemCount());
        assertEquals(3, category.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aFavouriteShowsOnTheFavouritesScreenAndASecondTapRemovesIt() {
        // Category id 4 is opened directly; its first card is the quote later expected on the
        // favourites screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoteMainActivity.class).putExtra("id", 4).putExtra("titlename", "Life Lessons");
        Robolectric.buildActivity(MainActivity.class).setup();
        QuoteMainActivity quotes = Robolectric.buildActivity(QuoteMainActivity.class, intent).setup().get();
        AppRun.until("the quotes", () -> quotes.adapter != null);
        View card = card(quotes.recyclerView, 0);
        // Baseline of the unlike counter under the "more" suffix for id 4.
        int unlikes = counter("likeminusmore", 4);
        press(card, R.id.favBtn);

        // The favourites screen is built after the first press, so it reads the entry that press
        // saved.
        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        View row = card(favourites.recyclerView, 0);
        assertEquals("Jo beet gaya use jaane do.", ((TextView) row.findViewById(R.id.shayariText)).getText().toString());

        // A second press on the same card unlikes it: the button clears, the DAO list empties and
        // the unlike counter rises by one.
        press(card, R.id.favBtn);
        assertFalse(((LikeButton) card.findViewById(R.id.favBtn)).isLiked());
        assertTrue(favourites().isEmpty());
        AppRun.until("the unlike count", () -> counter("likeminusmore", 4) == unlikes + 1);
    }

    @Test
    public void withoutConnectionTheMoreTabShowsTheOfflineViewAndARefreshLoadsItLater() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, getActiveNetworkInfo returns null, and the fragment must
        // take the offline path from its first load.
        shadowOf(cm).setActiveNetworkInfo(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MoreFragment more = (MoreFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Offline means the no-connection layout shows, the list is GONE and no refresh spinner is
        // left running.
        assertEquals(View.VISIBLE, more.noConnectionLayout.getVisibility());
        assertEquals(View.GONE, more.recyclerView.getVisibility());
        assertFalse(more.swipeRefresh.isRefreshing());

        // A connected Wi-Fi network is installed before onRefresh, so the same fragment instance
        // can now load.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        more.onRefresh();
        AppRun.until("the categories", () -> more.categories.size() == 8);
        // After a successful load the offline layout is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, more.noConnectionLayout.getVisibility());
        assertEquals(View.VISIBLE, more.recyclerView.getVisibility());
    }

    @Test
    public void aCategoryWithoutQuotesShowsTheEmptyView() {
        // Category id 1 is opened directly; its reply has no quotes, so the empty view must show
        // and the list must be GONE.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoteMainActivity.class).putExtra("id", 1).putExtra("titlename", "Stories");
        QuoteMainActivity quotes = Robolectric.buildActivity(QuoteMainActivity.class, intent).setup().get();
        AppRun.until("the reply", () -> quotes.adapter != null);
        assertEquals(View.VISIBLE, quotes.emptyView.getVisibility());
        assertEquals(View.GONE, quotes.recyclerView.getVisibility());
    }
}
