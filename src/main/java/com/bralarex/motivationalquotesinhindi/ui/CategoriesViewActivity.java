/*
 * Shows one category's quotes as an endless list fed page by page from the server. The quotes list
 * and its adapter are created once. Every call to loadQuotes posts a request for the current page
 * and then advances the page counter, and addQuotesFromJson appends a parsed page and notifies the
 * adapter. A load is triggered by onCreate through onRefresh, by each swipe, and by any scroll
 * callback that finds the last item fully visible. Because page is never reset and the list is
 * never cleared, a refresh appends the next page rather than reloading from the first.
 */
package com.bralarex.motivationalquotesinhindi.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.favorites.FavoriteDatabase;

import app.ads.DimenUtils;
import app.imageview.CategoriesViewJsonResponseListener;
import app.imageview.CategoriesViewNoMoreItemsListener;
import app.imageview.CategoriesViewRequest;
import app.quotes.core.network.NetworkUtils;
import app.quotes.list.CategoryQuotesAdapter;
import app.quotes.model.QuoteFull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One category's quotes (extras "id" and "catname"), opened from CategoryActivity's grid: pages
 * by "cid" load on opening, on refresh and when the end of the list shows; the FAB goes to the top.
 */
public class CategoriesViewActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = CategoriesViewActivity.class.getSimpleName();
    /**
     * Read from the "id" extra; it is 0 when the extra is absent.
     */
    public int categoryId;
    /**
     * Starts at 1 and only ever grows: loadQuotes sends the current value and then increments it,
     * so the first request asks for page 1 and the second for page 2.
     */
    public int page = 1;
    /**
     * Shared with the adapter, which was built on this same list, so appending here plus
     * notifyDataSetChanged is enough to show new rows.
     */
    public List<QuoteFull> quotes = new ArrayList<>();
    public CategoryQuotesAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout noConnectionLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_quotes_view);
        categoryId = getIntent().getIntExtra("id", 0);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_orange);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#FF5722'>" + getIntent().getStringExtra("catname") + "</font>"));
        DimenUtils.setStatusBarColor(this, R.color.grey_5);
        DimenUtils.setLightStatusBar(this);
        // The rows keep favourites in the database CategoriesQuotesViewActivity shares, built once.
        if (CategoriesQuotesViewActivity.database == null) CategoriesQuotesViewActivity.database = Room.databaseBuilder(this, FavoriteDatabase.class, "myfavdb")
                .allowMainThreadQueries().build();

        noConnectionLayout = findViewById(R.id.lyt_no_connection);
        recyclerView = findViewById(R.id.recyclerViewtoday);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryQuotesAdapter(this, quotes);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The cast holds because the layout manager set just above is a
                // LinearLayoutManager.
                int last = ((LinearLayoutManager) view.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                // With 20 quotes loaded, a callback that reports position 19 fully visible
                // requests the next page. Every such scroll callback at the end sends another
                // request. The isEmpty check keeps an empty list from matching last == -1.
                if (!quotes.isEmpty() && last == quotes.size() - 1) loadQuotes();
            }
        });
        // The floating button scrolls back to the first row.
        findViewById(R.id.fabHome).setOnClickListener(v -> recyclerView.smoothScrollToPosition(0));
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Called directly rather than posted, so the first request goes out during onCreate.
        onRefresh();
    }

    /** Loads the next page, or shows the no-connection view instead of the list. */
    @Override
    public void onRefresh() {
        // The no-connection layout and the list swap visibility according to this one result.
        boolean connected = NetworkUtils.isNetworkAvailable(this);
        noConnectionLayout.setVisibility(connected ? View.INVISIBLE : View.VISIBLE);
        recyclerView.setVisibility(connected ? View.VISIBLE : View.GONE);
        // The spinner is cleared first, and loadQuotes turns it back on only when a request is
        // actually sent.
        swipeRefreshLayout.setRefreshing(false);
        if (connected) loadQuotes();
    }

    public final void loadQuotes() {
        swipeRefreshLayout.setRefreshing(true);
        // The post-increment puts the current page into the URL and leaves page pointing at the
        // next one.
        Volley.newRequestQueue(this).add(new CategoriesViewRequest(this, Request.Method.POST,
                "https://quotes.example/app/admin/fetch_cat_quotes_text_new.php?page=" + page++,
                new CategoriesViewJsonResponseListener(this), new CategoriesViewNoMoreItemsListener(this)));
    }

    /**
     * Appends each object of the array as a QuoteFull, using the keys id, name, text, image,
     * bgcolor, cname, type and author. A malformed element throws to the caller after the earlier
     * elements were already added, and in that case the adapter is not notified.
     */
    public static void addQuotesFromJson(CategoriesViewActivity activity, String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            activity.quotes.add(new QuoteFull(o.getInt("id"), o.getString("name"), o.getString("text"), o.getString("image"),
                    o.getString("bgcolor"), o.getString("cname"), o.getString("type"), o.getString("author")));
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up button closes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
