/*
 * Fetches the book list when the screen opens and again on each swipe, and shows it in a
 * RecyclerView. onCreate posts onRefresh, which checks the connection and then either shows the
 * no-connection view or calls loadBooks. loadBooks clears the books list, fills it from the JSON
 * array and installs a new BookAdapter on it. Taps are handled inside that adapter, so this
 * activity registers no item listener.
 */
package com.bralarex.motivationalquotesinhindi.more;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.DimenUtils;
import app.quotes.core.network.NetworkUtils;
import app.quotes.list.BookAdapter;
import app.quotes.model.BookEntry;
import app.util.ErrorUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bralarex.motivationalquotesinhindi.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The books list of the More section, titled by the "titlename" extra. A tap opens the book's
 * link (BookAdapter's LinkClickListener); Up returns to the parent named in the manifest.
 */
public class BookActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    /**
     * This one list is shared with each BookAdapter and emptied at the start of every load.
     */
    public List<BookEntry> books;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout noConnectionLayout;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_orange);
        // The title comes from the "titlename" extra; if that extra is absent, string
        // concatenation puts the text "null" in the title.
        actionBar.setTitle(Html.fromHtml("<font color='#FF5722'>" + getIntent().getStringExtra("titlename") + "</font>"));
        DimenUtils.setStatusBarColor(this, R.color.grey_5);
        DimenUtils.setLightStatusBar(this);

        noConnectionLayout = findViewById(R.id.lyt_no_connection);
        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        books = new ArrayList<>();
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posted so the first load starts after layout, when the refresh spinner can be drawn.
        swipeRefreshLayout.post(this::onRefresh);
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isConnected(this)) {
            recyclerView.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.INVISIBLE);
            loadBooks();
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // No request is made while offline, so the spinner that a swipe started is stopped
            // here.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /** Replaces the list with the books from the server: [{id, hindiname, englishname, link, image}]. */
    public final void loadBooks() {
        swipeRefreshLayout.setRefreshing(true);
        // The list is emptied before the request, so the new response replaces the old entries
        // instead of adding to them.
        books.clear();
        StringRequest request = new StringRequest(Request.Method.GET, "https://quotes-api.example/app/quotesinhindi/admin/fetch_books.php", response -> {
            try {
                // A missing key or a non-array body throws JSONException. Books parsed before the
                // failure remain in the list, but the adapter is not replaced.
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    books.add(new BookEntry(object.getInt("id"), object.getString("hindiname"), object.getString("englishname"),
                            object.getString("link"), object.getString("image")));
                }
                // The empty view is visible only when the server returned an empty array.
                emptyView.setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setAdapter(new BookAdapter(this, books));
            } catch (JSONException e) {
                Toast.makeText(this, "Error" + e, Toast.LENGTH_SHORT).show();
            }
            // Runs on success and after a parse error alike, so the spinner stops once any
            // response arrives.
            swipeRefreshLayout.setRefreshing(false);
        }, error -> {
            swipeRefreshLayout.setRefreshing(false);
            // Network and HTTP failures are turned into a short toast by ErrorUtils.
            ErrorUtils.showError(error, this, Toast.LENGTH_SHORT);
        });
        // The timeout is 10 seconds with one retry, so there are at most two attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        Volley.newRequestQueue(this).add(request);
    }
}
