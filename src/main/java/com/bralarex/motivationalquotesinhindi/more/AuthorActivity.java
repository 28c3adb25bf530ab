/*
 * Lists the authors fetched from the server and opens one author's quotes on a tap. onCreate posts
 * the first onRefresh, and a swipe calls it again. onRefresh either shows the no-connection view
 * or calls loadAuthors. loadAuthors empties the shared authors list, refills it from the JSON
 * response and sets a new adapter on it. onItemClick indexes that same list, so a position is only
 * valid for the adapter built from the current contents.
 */
package com.bralarex.motivationalquotesinhindi.more;

import android.content.Intent;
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
import app.quotes.callbacks.AuthorErrorToastListener;
import app.quotes.callbacks.AuthorIdRequest;
import app.quotes.callbacks.AuthorNoOpListener;
import app.quotes.core.network.NetworkUtils;
import app.quotes.list.AuthorAdapter;
import app.quotes.model.AuthorEntry;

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
 * The authors list of the More section. A tap counts the author's view and opens the author's
 * quotes (QuoteAuthorActivity); Up returns to the parent named in the manifest.
 */
public class AuthorActivity extends AppCompatActivity implements AuthorAdapter.OnAuthorClickListener, SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public AuthorAdapter adapter;
    /**
     * The same list object is handed to every adapter and indexed by onItemClick; it is cleared at
     * the start of each load.
     */
    public List<AuthorEntry> authors;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout noConnectionLayout;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_orange);
        // Wraps the localized title in a font tag so the toolbar text takes the colour given there
        // instead of the theme's.
        actionBar.setTitle(Html.fromHtml("<font color='#FF5722'>" + getString(R.string.authors) + "</font>"));
        DimenUtils.setStatusBarColor(this, R.color.grey_5);
        DimenUtils.setLightStatusBar(this);

        noConnectionLayout = findViewById(R.id.lyt_no_connection);
        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        authors = new ArrayList<>();
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting runs the first load after the layout is attached, so the spinner that
        // loadAuthors turns on can actually show.
        swipeRefreshLayout.post(this::onRefresh);
    }

    @Override
    public void onRefresh() {
        // When connected, the list comes back into view and loadAuthors keeps the spinner running
        // until its request ends.
        if (NetworkUtils.isConnected(this)) {
            recyclerView.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.INVISIBLE);
            loadAuthors();
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // A swipe turns the spinner on by itself, and no request will turn it off here, so it
            // is cleared explicitly.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /** Replaces the list with the authors from the server: [{id, name, image}]. */
    public final void loadAuthors() {
        swipeRefreshLayout.setRefreshing(true);
        // Clearing before the request means the response appends to an empty list; a failed
        // request leaves it empty.
        authors.clear();
        StringRequest request = new StringRequest(Request.Method.GET, "https://quotes-api.example/app/quotesinhindi/admin/fetch_authors.php", response -> {
            try {
                // A response that is not a JSON array, or an object without "id", "name" or
                // "image", throws into the catch below. Entries parsed before the bad one stay in
                // the list, but no new adapter is set.
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    authors.add(new AuthorEntry(object.getInt("id"), object.getString("name"), object.getString("image")));
                }
                // The empty view shows only for a valid but empty array, for example a response of
                // [].
                emptyView.setVisibility(authors.isEmpty() ? View.VISIBLE : View.GONE);
                // A fresh adapter is built on every load, so the click listener must be set again
                // on each one.
                adapter = new AuthorAdapter(this, authors);
                adapter.clickListener = this;
                recyclerView.setAdapter(adapter);
            } catch (JSONException e) {
                Toast.makeText(this, "Error" + e, Toast.LENGTH_SHORT).show();
            }
            // Reached after both a successful parse and a JSON failure, so the spinner always
            // stops once a response arrives.
            swipeRefreshLayout.setRefreshing(false);
        }, error -> {
            swipeRefreshLayout.setRefreshing(false);
            new AuthorErrorToastListener(this).onErrorResponse(error);
        });
        // A 10-second timeout with one retry, so the request is tried at most twice before the
        // error lambda runs.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        Volley.newRequestQueue(this).add(request);
    }

    @Override
    public void onItemClick(int position) {
        // The position comes from the adapter, which shows this same list.
        AuthorEntry author = authors.get(position);
        // The view count is fired and not awaited: the author screen opens whether or not this
        // POST succeeds.
        Volley.newRequestQueue(this).add(new AuthorIdRequest(this, Request.Method.POST,
                "https://quotes-api.example/app/quotesinhindi/admin/ViewApi.php?apicall=authorview",
                new AuthorNoOpListener(this), new AuthorErrorToastListener(this), author.id));
        Intent intent = new Intent(this, QuoteAuthorActivity.class);
        // The author's id and name are passed under the keys "id" and "authorname".
        intent.putExtra("id", author.id);
        intent.putExtra("authorname", author.text);
        startActivity(intent);
    }
}
