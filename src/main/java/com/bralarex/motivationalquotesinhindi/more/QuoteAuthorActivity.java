/*
 * Shows one author's quotes in a pull-to-refresh list loaded from a web endpoint by author id.
 * onCreate reads the "id" and "authorname" extras, styles the toolbar and status bar, loads a
 * banner ad and prepares the list, then posts a first load that runs only when NetworkUtils
 * reports a connection. fetchQuotes empties the shared quotes list, POSTs the author id, refills
 * that same list from the JSON array reply and wraps it in a new QuotesAdapter, with a toast on
 * failure. onRefresh repeats the connection check for each swipe, and the Up button returns to the
 * parent activity.
 */
package com.bralarex.motivationalquotesinhindi.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.MenuItem;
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

import androidx.core.app.NavUtils;

import app.ads.DimenUtils;
import app.quotes.core.network.NetworkUtils;
import app.quotes.list.QuotesAdapter;
import app.quotes.model.QuoteDetail;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.favorites.FavoriteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuoteAuthorActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {



    /**
     * Set when the instance is constructed, so it is usable in onCreate before any view exists; it
     * is the Context handed to the list's layout manager.
     */
    public Context context = this;
    public LinearLayout noConnectionLayout;
    public RecyclerView recyclerView;
    public QuotesAdapter adapter;
    /**
     * One list object shared with every adapter built in fetchQuotes; it is cleared and refilled
     * in place, so each change must be followed by notifying the current adapter.
     */
    public ArrayList<QuoteDetail> quotes;

    public SwipeRefreshLayout swipeRefreshLayout;

    public TextView emptyView;

    public static final String TAG = QuoteAuthorActivity.class.getSimpleName();

    /**
     * Placeholders until onCreate copies the extras; Bundle.getInt yields 0 when the "id" extra is
     * absent.
     */
    public int authorId = 0;
    public String authorName = "";


    //added ads
    public AdView adView;
    public AdRequest adRequest;
    public Toolbar toolbar;
    public ActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_quote_author);

        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Callers must start this screen with an int "id" and a string "authorname" extra; the id
        // becomes the POST parameter and the name the toolbar title.
        Bundle bundle = getIntent().getExtras();
        this.authorId = bundle.getInt("id");
        this.authorName = bundle.getString("authorname");


        // Add this to show the toolbar object
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        actionBar = getSupportActionBar();



        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_orange);
        // Wrapping the name in a font tag makes fromHtml return a coloured Spanned, which the
        // action bar accepts directly as its title CharSequence.
        Spanned titleName = Html.fromHtml("<font color='#FF5722'>" + authorName + "</font>");
        actionBar.setTitle(titleName);


        DimenUtils.setStatusBarColor(this, R.color.grey_5);

        DimenUtils.setLightStatusBar(this);


        //database binding
        RoomDatabase.Builder<FavoriteDatabase> builder = Room.databaseBuilder(this, FavoriteDatabase.class, "myfavdb");
        // This flag is set on the builder before build() builds the database.
        builder.allowMainThreadQueries();
        builder.build();


        noConnectionLayout = this.findViewById(R.id.lyt_no_connection);
        emptyView = this.findViewById(R.id.empty_view);

        recyclerView = findViewById(R.id.recyclerView);
        // Vertical and not reversed, so the first element of the reply appears at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip
        // relaying itself out when items change.
        recyclerView.setHasFixedSize(true);

        quotes = new ArrayList<>();
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        // Each swipe gesture calls onRefresh on this activity.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        //Manual call onrefresh method is to load data for first time,
        // when activity is just created.
        swipeRefreshLayout.post(new Runnable() {
                                    // Posting defers the first load until the view's message queue
                                    // runs it after onCreate returns, so the spinner and
                                    // visibility changes act on a laid-out screen. It takes the
                                    // same branches as onRefresh: connected shows the list and
                                    // fetches, offline shows the no-connection layout and stops
                                    // the spinner.
                                    @Override
                                    public void run() {
                //check network connection
                if(NetworkUtils.isConnected(QuoteAuthorActivity.this)){
                    //set quotes recyclerview visible
                    recyclerView.setVisibility(View.VISIBLE);
                    noConnectionLayout.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setRefreshing(true);
                    fetchQuotes();
                } else {
                    noConnectionLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
                                    }
                                }
        );
    }
    public final void fetchQuotes() {


        // Showing refresh animation before making http call
        swipeRefreshLayout.setRefreshing(true);
        // This clears the list the current adapter still holds, before the new data has arrived,
        // so the adapter is told at once.
        quotes.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        String url = "https://quotes-api.example/app/quotesinhindi/admin/fetch_author_quotes_new.php";
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>(){

            @Override
            public void onResponse(String response) {
                // Logs the whole raw body at info level before any parsing.
                Log.i(TAG, response.toString());
                try {
                    // Parsing json array response
                    // loop through each json object
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray
                                .getJSONObject(i);
                        // Each element needs "id" as an int plus "aid", "type", "text" and "image"
                        // as strings; a missing key throws, ends the loop and leaves the entries
                        // already added in quotes.
                        QuoteDetail quoteDetail = new QuoteDetail(
                                object.getInt("id"),
                                object.getString("aid"),
                                object.getString("type"),
                                object.getString("text"),
                                object.getString("image")
                        );
                        quotes.add(quoteDetail);
                    }
                    // An empty array swaps the list for the empty view; any entries show the list
                    // and hide the empty view.
                    if (quotes.isEmpty())
                    {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                    // A new adapter is built on each successful reply, wrapping the same quotes
                    // list object.
                    adapter = new QuotesAdapter(QuoteAuthorActivity.this, quotes);
                    recyclerView.setAdapter(adapter);
                } catch (JSONException e) {
                    // After a parse failure the visibility switch and adapter rebuild are skipped,
                    // and the toast shows the exception text.
                    e.printStackTrace();
                    //showing the parse error
                    Toast.makeText(QuoteAuthorActivity.this, "Error" + e, Toast.LENGTH_SHORT).show();


                }

                // stopping swipe refresh
                swipeRefreshLayout.setRefreshing(false);
                // Runs on both paths; after a parse failure it makes an earlier adapter, which
                // still wraps the partly refilled list, redraw.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

        }  , new Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError error) {
                // Stopped first so the spinner ends whatever the error type turns out to be.
                swipeRefreshLayout.setRefreshing(false);
                // Pick the message by the error's type.

                Toast t;

                // NoConnectionError is a subclass of NetworkError in Volley, so it must be tested
                // before NetworkError to get its own branch. An error matching none of these
                // types, such as a plain VolleyError, shows no toast.
                if (error instanceof TimeoutError) {
                    t = Toast.makeText(QuoteAuthorActivity.this, "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_SHORT);
                    t.show();
                } else if (error instanceof NoConnectionError) {
                    t = Toast.makeText(QuoteAuthorActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT);
                    t.show();

                } else if (error instanceof AuthFailureError) {
                    t = Toast.makeText(QuoteAuthorActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT);
                    t.show();

                } else if (error instanceof ServerError) {
                    t = Toast.makeText(QuoteAuthorActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_SHORT);
                    t.show();

                } else if (error instanceof NetworkError) {
                    t = Toast.makeText(QuoteAuthorActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT);
                    t.show();

                } else if (error instanceof ParseError) {
                    t = Toast.makeText(QuoteAuthorActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT);
                    t.show();

                }

            }
        }){
            @Override
            public Map<String, String> getParams() {
                Map<String,String> params = new HashMap<String, String>();
                // Volley sends this map as a form-encoded POST body: an authorId of 12 gives
                // aid=12.
                params.put("aid", String.valueOf(authorId));
                return params;
            }


        };

        int socketTimeout = 10000;//10 seconds
        // Initial timeout 10 s, one retry, multiplier 1.0: Volley adds timeout times multiplier
        // after a failure, so the retry waits 20 s and two timeouts reach the error listener after
        // about 30 s.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        strReq.setRetryPolicy(policy);

        // Each fetch creates a new request queue with its own dispatcher threads and adds this
        // single request to it.
        Volley.newRequestQueue(this).add(strReq);

    }

    /**
     * A connected device shows the list and refetches; an offline one shows the no-connection
     * layout and clears the spinner the swipe gesture started.
     */
    @Override
    public void onRefresh() {
        //check Network connection

        if(NetworkUtils.isConnected(QuoteAuthorActivity.this)){
            //set quotes recyclerview visible
            recyclerView.setVisibility(View.VISIBLE);
            // INVISIBLE hides the no-connection layout but keeps its space, unlike GONE used for
            // the list in the offline branch.
            noConnectionLayout.setVisibility(View.INVISIBLE);
            swipeRefreshLayout.setRefreshing(true);
            fetchQuotes();
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }

    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button

        switch (item.getItemId()) {
            // NavUtils builds the intent from the parent declared in the manifest; the flags bring
            // an existing parent instance forward instead of stacking a new one, and finish
            // removes this screen so Back does not return to it.
            case android.R.id.home:
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                upIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT |
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(upIntent);
                finish();
                return true;

            default:
                // Any other menu item gets the default handling.
                return super.onOptionsItemSelected(item);
        }

    }

}
