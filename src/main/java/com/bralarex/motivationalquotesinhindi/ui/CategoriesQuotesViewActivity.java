/*
 * Shows a paged list of quotes for the category whose id and name arrive in the intent extras.
 * onCreate wires the toolbar, ads, a RecyclerView over the shared quotes list, the shared
 * favorites database and swipe-to-refresh, then posts a first load if the network is up.
 * loadQuotes queues a POST for the current page and advances page. parseQuotes turns a JSON array
 * reply into QuoteFull items appended to quotes. Reaching the last fully visible row asks for the
 * next page. After three such scroll loads, the next one waits behind an interstitial when one is
 * ready. Pull-to-refresh starts again from page 1 with an empty list.
 */
package com.bralarex.motivationalquotesinhindi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.quotes.list.CategoryQuotesAdapter;
import app.quotes.model.QuoteFull;
import app.quotes.core.network.NetworkUtils;
import app.imageview.CategoriesQuotesErrorListener;
import app.imageview.CategoriesQuotesRequest;
import app.imageview.CategoriesQuotesResponseListener;
import app.ads.DimenUtils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.favorites.FavoriteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesQuotesViewActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = CategoriesQuotesViewActivity.class.getSimpleName();
    /**
     * adCounter counts scroll-triggered loads since the last interstitial was shown and stays
     * between 0 and 3.
     */
    public int categoryId, adCounter = 0;
    public String catName;
    public RequestQueue requestQueue;
    public List<QuoteFull> quotes;
    public CategoryQuotesAdapter adapter;
    public RecyclerView recyclerView;
    public Context context = this;
    /**
     * Static, so every instance of this activity shares one Room instance, built at most once by
     * the first onCreate.
     */
    public static FavoriteDatabase database;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The next page number to request; it starts at 1 and loadQuotes advances it after each queued
     * request.
     */
    public int page = 1;
    /** True while a page request is in flight; scrolling asks for no other page until it ends. */
    public boolean loading;
    public LinearLayout noConnectionLayout;
    public Toolbar toolbar;
    public AdView adView;
    public ActionBar actionBar;
    public FloatingActionButton fab;
    public AdRequest adRequest;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_quotes_view);

        // getExtras() must be non-null or this throws; a missing "id" key yields 0 from getInt.
        categoryId = getIntent().getExtras().getInt("id");
        getIntent().getExtras().getString("imageurl");
        catName = getIntent().getExtras().getString("catname");

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_orange);
        // The title is wrapped in an HTML font tag so the category name shows in orange on the
        // action bar.
        actionBar.setTitle(Html.fromHtml("<font color='#FF5722'>" + catName + "</font>"));

        DimenUtils.setStatusBarColor(this, R.color.grey_5);
        DimenUtils.setLightStatusBar(this);

        noConnectionLayout = findViewById(R.id.lyt_no_connection);

        fab = findViewById(R.id.fabHome);

        //ads
        adView = findViewById(R.id.adView);
        // One AdRequest serves both the banner and the first interstitial load.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //ads
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(adRequest);

        //quotescardview
        recyclerView = findViewById(R.id.recyclerViewtoday);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        quotes = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);
        // The adapter holds this same list object, so later code mutates quotes in place and
        // notifies rather than replacing it.
        adapter = new CategoryQuotesAdapter(this, quotes);
        recyclerView.setAdapter(adapter);

        //fab
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

            // When the interstitial is closed, the page that was held back while it showed is
            // loaded.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    fetchNextPage(CategoriesQuotesViewActivity.this);
                }
            });

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Scrolling down hides the button and scrolling up shows it; dy of 0 leaves it
                    // unchanged.
                    if (dy > 0) {
                        if (fab.isShown()) {
                            fab.hide();
                        }
                    } else if (dy < 0) {
                        if (!fab.isShown()) {
                            fab.show();
                        }
                    }
                    // Trace from adCounter 0: three end-of-list hits load pages and raise the
                    // counter to 1, 2, 3. On the fourth hit a ready ad is shown and the counter
                    // reset, and the page loads in onAdClosed.
                    if (!loading && isLastItemVisible(CategoriesQuotesViewActivity.this, recyclerView)) {
                        if (adCounter == 3) {
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                adCounter = 0;
                            } else {
                                // When no ad is ready, a new one is requested and the page loads
                                // at once. adCounter stays 3, so the next end-of-list hit tries
                                // the ad again.
                                AdRequest adRequest = new AdRequest.Builder().build();
                                interstitialAd.loadAd(adRequest);
                                loadQuotes();
                            }
                        } else {
                            adCounter++;
                            // Scroll events keep firing while the end stays visible; loading keeps
                            // them from asking again before the reply lands.
                            loadQuotes();
                        }
                    }
                }

            });

        //favorite database
        RoomDatabase.Builder<FavoriteDatabase> databaseBuilder = Room.databaseBuilder(this, FavoriteDatabase.class,
                "myfavdb");
        // Main-thread queries are allowed before build(); the favorites database is built once and
        // kept in a static field shared by every instance.
        databaseBuilder.allowMainThreadQueries();
        if (database == null) database = databaseBuilder.build();
        //connection check
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        // Posting defers the first check until the view is attached, so setRefreshing actually
        // shows the spinner.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(CategoriesQuotesViewActivity.this)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noConnectionLayout.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setRefreshing(true);
                    loadQuotes();
                } else {
                    noConnectionLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


    public static boolean isLastItemVisible(CategoriesQuotesViewActivity activity, RecyclerView recyclerView) {
        // An empty list returns false, so scrolling an empty view never triggers a load; the first
        // page comes from the posted check in onCreate.
        if (recyclerView.getAdapter().getItemCount() == 0) return false;
        // Requires a LinearLayoutManager; -1 comes back when no row is fully visible. With 10
        // items, position 9 fully visible returns true.
        int lastVisibleItemPosition = ((LinearLayoutManager)
                recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        return lastVisibleItemPosition != -1 &&
                lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1;
    }

    /**
     * Static entry point used by the ad listener to load the next page on this activity.
     */
    public static void fetchNextPage(CategoriesQuotesViewActivity activity) {
        activity.loadQuotes();
    }

    /**
     * Swipe-refresh handler. page goes back to 1 and the list is emptied, so refreshing reloads the
     * first page.
     */
    @Override
    public void onRefresh() {

        if (NetworkUtils.isNetworkAvailable(CategoriesQuotesViewActivity.this)) {
            recyclerView.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.INVISIBLE);
            swipeRefreshLayout.setRefreshing(true);
            page = 1;
            quotes.clear();
            // The adapter is told at once, so old rows vanish before the first page arrives.
            adapter.notifyDataSetChanged();
            loadQuotes();
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            Intent intent = NavUtils.getParentActivityIntent(this);
            // Brings an existing parent to the front rather than stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // finish removes this screen, so Back from the parent does not return here.
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * page is increased as soon as the request is queued; a failed request steps it back, so that
     * page is asked for again.
     */
    public final void loadQuotes() {
        String url = "https://quotes.example/app/admin/fetch_cat_quotes_text_new.php?page=";
        // The spinner is shown for every page request, not only for a refresh.
        swipeRefreshLayout.setRefreshing(true);
        CategoriesQuotesRequest jsonReq = new CategoriesQuotesRequest(this,
                Request.Method.POST, url + String.valueOf(page), new
                CategoriesQuotesResponseListener(this), new
                CategoriesQuotesErrorListener(this));
        // 30 s timeout, one retry
        jsonReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        // With page 1, the request asks for page 1 and page becomes 2, so the next call asks for
        // page 2.
        requestQueue.add(jsonReq);
        loading = true;
        page++;
    }

    /**
     * Every element must carry all eight keys; getInt or getString throws JSONException on a
     * missing one. Items parsed before the bad element stay in quotes, but the adapter is not
     * notified.
     */
    public static void parseQuotes(CategoriesQuotesViewActivity activity, String json) throws JSONException {
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                int id = object.getInt("id");
                String name = object.getString("name");
                String text = object.getString("text");
                String image = object.getString("image");
                String bgColor = object.getString("bgcolor");
                String categoryName = object.getString("cname");
                String type = object.getString("type");
                String author = object.getString("author");

                QuoteFull quote = new QuoteFull(id, name, text,
                        image, bgColor, categoryName, type,author);
                activity.quotes.add(quote);
            }
            // The adapter is notified once after the whole array, not once per item.
            activity.adapter.notifyDataSetChanged();
        }catch (Throwable th) {
            // sneakyThrow never returns; the throw keyword only satisfies Java's flow rules, and
            // th itself is what propagates.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any error, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it checks nothing and the original Throwable
        // leaves unchanged, even a checked one.
        throw (T) thrown;
    }

}
