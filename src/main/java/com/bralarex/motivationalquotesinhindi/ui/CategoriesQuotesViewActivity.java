package com.bralarex.motivationalquotesinhindi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.b.k.k;
import b.t.h_2;
import b.x.z;

import c.a.b.p;
import c.e.b.b.a.f_2;
import c.e.b.b.a.m;
import shared.quotes.app.adapter.CategoriesQuotesAdapter;
import app.fragments.HomeFragment;
import app.quotes.model.QuoteFull;
import shared.quotes.app.network.NetworkUtils;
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
import org.json.JSONObject;

/**
 * Shows one category's quotes as a paged list, loading further pages on scroll and refresh, with a
 * banner and an interstitial ad.
 */
public class CategoriesQuotesViewActivity extends k implements SwipeRefreshLayout.h_2 {
    /**
     * The tag takes HomeFragment's name, not this class's.
     */
    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * adCounter counts page loads since the last interstitial; page is the next page number to
     * fetch.
     */
    public int categoryId, adCounter = 0;
    public String catName;
    public p requestQueue;
    public List<QuoteFull> quotes;
    public CategoriesQuotesAdapter adapter;
    public RecyclerView recyclerView;
    public Context context = this;
    public static FavoriteDatabase database;
    public SwipeRefreshLayout swipeRefreshLayout;
    public int page = 1;
    public LinearLayout noConnectionLayout;
    public Toolbar toolbar;
    public AdView adView;
    public b.b.k.a_2 actionBar;
    public FloatingActionButton fab;
    public f_2 adRequest;
    public m interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_quotes_view);

        // Throws if the intent has no extras; categoryId is read but never added to the request
        // URL.
        categoryId = getIntent().getExtras().getInt("id");
        // Return value is discarded.
        getIntent().getExtras().getString("imageurl");
        catName = getIntent().getExtras().getString("catname");

        toolbar = findViewById(R.id.toolbar);
        a(toolbar);
        actionBar = k();
        actionBar.c(true);
        actionBar.e(true);
        actionBar.b(R.drawable.ic_back_orange);
        actionBar.a(Html.fromHtml("<font color='#FF5722'>" + catName + "</font>"));

        DimenUtils.a(this, R.color.grey_5);
        DimenUtils.a(this);

        noConnectionLayout = findViewById(R.id.lyt_no_connection);

        fab = findViewById(R.id.fabHome);

        //ads
        adView = findViewById(R.id.adView);
        // A single request object serves both the banner and the first interstitial load.
        adRequest = new f_2(new f_2.a_2());
        adView.a(adRequest);

        //ads
        interstitialAd = new m(this);
        interstitialAd.a(getString(R.string.interstitial_full_screen));
        interstitialAd.a(adRequest);

        //quotescardview
        recyclerView = findViewById(R.id.recyclerViewtoday);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);
        recyclerView.setLayoutManager(layoutManager);
        quotes = new ArrayList<>();
        requestQueue = z.d(this);
        adapter = new CategoriesQuotesAdapter(this, quotes);
        recyclerView.setAdapter(adapter);

        //fab
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

            // When the interstitial closes, the next page is fetched, so a page load is not lost
            // because the ad was shown.
            interstitialAd.a(new c.e.b.b.a.c_2() {
                @Override
                public void k() {
                    fetchNextPage(CategoriesQuotesViewActivity.this);
                }
            });

            recyclerView.addOnScrollListener(new RecyclerView.t() {
                @Override
                public void a(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        if (fab.isShown()) {
                            fab.b();
                        }
                    } else if (dy < 0) {
                        if (!fab.isShown()) {
                            fab.f();
                        }
                    }
                    // Every fourth time the end is reached the ad is shown if ready, and the
                    // counter resets. Then the page load comes from the close callback, not from
                    // here.
                    if (isLastItemVisible(CategoriesQuotesViewActivity.this, recyclerView)) {
                        if (adCounter == 3) {
                            if (interstitialAd.a()) {
                                interstitialAd.b();
                                adCounter = 0;
                            } else {
                                f_2 adRequest = new f_2(new f_2.a_2());
                                interstitialAd.a(adRequest);
                                loadQuotes();
                            }
                        } else {
                            adCounter++;
                            // Scroll events keep firing while the end stays visible, so one page
                            // can be requested several times before the first reply lands.
                            loadQuotes();
                        }
                    }
                }

            });

        //favorite database
        h_2.a_2 databaseBuilder = a.a.b.a.a_2.a(this, FavoriteDatabase.class,
                "myfavdb");
        // Flag h is set on the builder before a(); the favorites database is kept in a static
        // field shared by every instance.
        databaseBuilder.h = true;
        database = (FavoriteDatabase) databaseBuilder.a();
        //connection check
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        // Posted so the refresh spinner is set after layout; with no connection the error view
        // replaces the list.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.a(CategoriesQuotesViewActivity.this)) {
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
        // An empty list never counts as scrolled to the end, so the first page must come from
        // refresh or create.
        if (recyclerView.getAdapter().a() == 0) return false;
        int lastVisibleItemPosition = ((LinearLayoutManager)
                recyclerView.getLayoutManager()).t();
        // -1 means no item is fully visible.
        return lastVisibleItemPosition != -1 &&
                lastVisibleItemPosition == recyclerView.getAdapter().a() - 1;
    }

    public static void fetchNextPage(CategoriesQuotesViewActivity activity) {
        activity.loadQuotes();
    }

    /**
     * Swipe-refresh handler. page is not reset, so refreshing fetches the next page and appends to
     * the list instead of reloading it.
     */
    @Override
    public void e() {

        if (NetworkUtils.a(CategoriesQuotesViewActivity.this)) {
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            Intent intent = a.a.b.a.a_2.a(this);
            // Fixed flag mask for the Up intent; it is used as given.
            intent.setFlags(541196288);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * page is increased as soon as the request is queued, not on success, so a failed request
     * still skips that page number.
     */
    public final void loadQuotes() {
        String qtsinhindicatwise = "https://quotes.example/app/admin/fetch_cat_quotes_text_new.php?page=";
        swipeRefreshLayout.setRefreshing(true);
        // method 1 is POST
        CategoriesQuotesRequest jsonReq = new CategoriesQuotesRequest(this,
                1, qtsinhindicatwise + String.valueOf(page), new
                CategoriesQuotesResponseListener(this), new
                CategoriesQuotesErrorListener(this));
        // 30 s timeout, one retry
        jsonReq.n = new c.a.b.f_2(30000, 1, 1.0F);
        requestQueue.a(jsonReq);
        page++;
    }

    /**
     * Every listed field must be present; a missing key or a non-int id throws partway, and items
     * parsed before it stay in the list without a notify.
     */
    public static void parseQuotes(CategoriesQuotesViewActivity activity, String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject counter = jsonArray.getJSONObject(i);
                int serialNumber = counter.getInt("id");
                String promotionName = counter.getString("name");
                String promotionText = counter.getString("text");
                String promotionImage = counter.getString("image");
                String promotionBgColor = counter.getString("bgcolor");
                String promotionCategoryName = counter.getString("cname");
                String promotionType = counter.getString("type");
                String author = counter.getString("author");

                QuoteFull quotesMain = new QuoteFull(serialNumber, promotionName, promotionText,
                        promotionImage, promotionBgColor, promotionCategoryName, promotionType,author);
                activity.quotes.add(quotesMain);
            }
            // Notify only after the whole array is added, so the adapter refreshes once per page.
            activity.adapter.b_4.b();
        }catch (Throwable th) {
            // Any parse error is rethrown unchecked and unwrapped to whatever invoked the parse.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any error, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
