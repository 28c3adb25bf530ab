/*
 * Runs the author screen's sequence with a category instead: onCreate reads the "id" and
 * "titlename" extras, styles the toolbar and status bar, loads a banner ad, prepares the list and
 * posts a first load that happens only when a connection is reported. fetchQuotes empties the
 * shared quotes list, POSTs the category id, refills the list from the JSON array reply and wraps
 * it in a new MoreQuotesAdapter. Swipes call onRefresh, which repeats the connection check;
 * network and parse failures end in a toast.
 */
package com.bralarex.motivationalquotesinhindi.more;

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
import app.quotes.list.MoreQuotesAdapter;
import app.quotes.model.QuoteDetail;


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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the quotes of one category, whose id and title arrive as intent extras. It shares its flow
 * with QuoteAuthorActivity but uses MoreQuotesAdapter and a different endpoint.
 */
public class QuoteMainActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {



    public LinearLayout noConnectionLayout;
    public RecyclerView recyclerView;
    public MoreQuotesAdapter adapter;
    /**
     * Cleared and refilled in place by fetchQuotes and wrapped by each MoreQuotesAdapter it
     * builds, so every change needs a notify on the current adapter.
     */
    public ArrayList<QuoteDetail> quotes;

    public SwipeRefreshLayout swipeRefreshLayout;

    public TextView emptyView;

    public static final String TAG = QuoteMainActivity.class.getSimpleName();

    /**
     * Defaults until onCreate reads the extras; a missing "id" extra leaves 0.
     */
    public int categoryId = 0;
    public String titleName = "";

    public AdView adView;
    public AdRequest adRequest;
    public Toolbar toolbar;
    public ActionBar actionBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_quote_main);

        // Callers must supply an int "id" and a string "titlename" extra.
        Bundle bundle = getIntent().getExtras();
        this.categoryId = bundle.getInt("id");
        this.titleName = bundle.getString("titlename");


        // Add this to show the toolbar object
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        actionBar = getSupportActionBar();



        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_orange);
        // The font tag turns the title into a coloured Spanned for the action bar.
        Spanned title = Html.fromHtml("<font color='#FF5722'>" + titleName + "</font>");
        actionBar.setTitle(title);

        DimenUtils.setStatusBarColor(QuoteMainActivity.this, R.color.grey_5);

        DimenUtils.setLightStatusBar(QuoteMainActivity.this);
        //BannerAds
        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        // Here the banner loads after the toolbar and status bar are styled.
        adView.loadAd(adRequest);



        noConnectionLayout = this.findViewById(R.id.lyt_no_connection);
        emptyView = this.findViewById(R.id.empty_view);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The RecyclerView's own size does not depend on its item count, so item changes skip
        // relaying it out.
        recyclerView.setHasFixedSize(true);

        quotes = new ArrayList<>();
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        //Manual call onrefresh method is to load data for first time,
        // when activity is just created.
        swipeRefreshLayout.post(new Runnable() {
                                    // Deferred via post so it runs after onCreate returns, when
                                    // the views are laid out; connected starts the spinner and
                                    // fetches, offline shows the no-connection layout.
                                    @Override
                                    public void run() {
                //check network connection
                if(NetworkUtils.isConnected(QuoteMainActivity.this)){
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
        // The current adapter wraps this same list, so clearing it without a notify would leave
        // the RecyclerView holding a stale item count until the reply arrives.
        quotes.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        String url = "https://quotes-api.example/app/quotesinhindi/admin/MoreApi.php?apicall=fetchmorequotes";
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>(){

            @Override
            public void onResponse(String response) {
                // The raw reply body is logged in full before parsing.
                Log.i(TAG, response.toString());
                try {
                    // Parsing json array response
                    // loop through each json object
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray
                                .getJSONObject(i);
                        // Needs an int "id" and string "aid", "type", "text" and "image"; a
                        // missing key throws and keeps the entries parsed before it.
                        QuoteDetail quoteDetail = new QuoteDetail(
                                object.getInt("id"),
                                object.getString("aid"),
                                object.getString("type"),
                                object.getString("text"),
                                object.getString("image")
                        );
                        quotes.add(quoteDetail);
                    }
                    // No entries shows the empty view in place of the list.
                    if (quotes.isEmpty())
                    {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                    // A new adapter over the same list replaces the previous one on each
                    // successful reply.
                    adapter = new MoreQuotesAdapter(QuoteMainActivity.this, quotes);
                    recyclerView.setAdapter(adapter);
                } catch (JSONException e) {
                    // A parse failure skips the visibility switch and the adapter rebuild.
                    e.printStackTrace();
                    //showing the parse error
                    Toast.makeText(QuoteMainActivity.this, "Error" + e, Toast.LENGTH_SHORT).show();


                }

                // stopping swipe refresh
                swipeRefreshLayout.setRefreshing(false);
                // Also covers the parse-failure path, where an older adapter still wraps the
                // partly refilled list.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

        }  , new Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError error) {
                // The spinner stops before any message is chosen.
                swipeRefreshLayout.setRefreshing(false);
                // Pick the message by the error's type.

                Toast t;

                // NoConnectionError extends NetworkError in Volley, so its branch must come first;
                // an error matching none of these types shows no toast.
                if (error instanceof TimeoutError) {
                    t = Toast.makeText(QuoteMainActivity.this, "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_SHORT);
                    t.show();
                } else if (error instanceof NoConnectionError) {
                    t = Toast.makeText(QuoteMainActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT);
                    t.show();

                } else if (error instanceof AuthFailureError) {
                    t = Toast.makeText(QuoteMainActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT);
                    t.show();

                } else if (error instanceof ServerError) {
                    t = Toast.makeText(QuoteMainActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_SHORT);
                    t.show();

                } else if (error instanceof NetworkError) {
                    t = Toast.makeText(QuoteMainActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT);
                    t.show();

                } else if (error instanceof ParseError) {
                    t = Toast.makeText(QuoteMainActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT);
                    t.show();

                }

            }
        }){
            @Override
            public Map<String, String> getParams() {
                Map<String,String> params = new HashMap<String, String>();
                // The category id goes under the key "aid": a categoryId of 7 posts aid=7.
                params.put("aid", String.valueOf(categoryId));
                return params;
            }


        };

        int socketTimeout = 10000;//10 seconds
        // 10 s first attempt, one retry at 20 s after the 1.0 backoff, about 30 s before a double
        // timeout reaches the error listener.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        strReq.setRetryPolicy(policy);

        // A fresh request queue is built for every fetch.
        Volley.newRequestQueue(this).add(strReq);

    }

    /**
     * Same branches as the first load: connected refetches, offline shows the no-connection layout
     * and clears the gesture's spinner.
     */
    @Override
    public void onRefresh() {
        //check Network connection

        if(NetworkUtils.isConnected(QuoteMainActivity.this)){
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


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button

        switch (item.getItemId()) {
            // The parent comes from the manifest; the flags bring an existing instance forward,
            // and finish drops this screen from the back stack.
            case android.R.id.home:
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                upIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT |
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(upIntent);
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

}
