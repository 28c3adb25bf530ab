/*
 * Loads quote categories as a JSON array with Volley and shows them in a two-column grid with
 * pull-to-refresh, a banner ad and an interstitial ad. onCreate builds the request queue first and
 * then posts the initial network check; like onRefresh, that check either calls loadCategories or
 * shows the no-connection panel. loadCategories empties the shared categories list, refills it
 * from the response, builds a new adapter and registers this activity as its click listener. A tap
 * reaches onCategorySelected with a list index. It posts a category-view request, updates the tap
 * counter that paces the interstitial, and then either shows the ad or calls openCategory to start
 * CategoriesQuotesViewActivity.
 */
package com.bralarex.motivationalquotesinhindi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.app.NavUtils;

import app.ads.DimenUtils;
import app.imageview.QuotesCategoryErrorListener;
import app.imageview.QuotesCategoryRequest;
import app.imageview.QuotesCategoryResponseListener;
import app.quotes.core.network.NetworkUtils;
import app.quotes.list.QuotesCategoryAdapter;
import app.quotes.model.CategoryEntry;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;
import com.bralarex.motivationalquotesinhindi.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuotesCategoryActivity extends AppCompatActivity
        implements QuotesCategoryAdapter.CategoryClickListener,SwipeRefreshLayout.OnRefreshListener   {
    public RecyclerView categoryRecycler;
    public QuotesCategoryAdapter categoriesAdapter;
    /**
     * Shared by the loader, the adapter and both tap handlers, which index into it by position; it
     * is created once and refilled in place.
     */
    public List<CategoryEntry> categories;
    public Toolbar toolbar;
    public ActionBar actionBar;
    /**
     * Log tag; loadCategories logs each raw response body under it.
     */
    public static final String TAG = QuotesCategoryActivity.class.getSimpleName();
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout noConnectionLayout;
    public TextView emptyView;
    public AdView adView;
    public AdRequest adRequest;
    public int clickCount=0;
    /** One queue for the screen's requests, made in onCreate. */
    public RequestQueue requestQueue;
    /**
     * Created and first loaded in onCreate, then reloaded from onCategorySelected when the fourth
     * tap finds it not ready.
     */
    public InterstitialAd interstitialAd;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_category);
        // Created before anything uses it; the posted load and every tap add their requests to
        // this one instance.
        requestQueue = Volley.newRequestQueue(this);
        toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_orange);
        actionBar.setTitle(Html.fromHtml("<font color='#FF5722'>" + "Quotes Categories" + "</font>"));
        DimenUtils.setStatusBarColor(this, R.color.grey_5);
        DimenUtils.setLightStatusBar(this);
        // The interstitial starts loading at creation, so a loaded ad can be available when the
        // counter first reaches 3.
        AdRequest fullScreenRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(fullScreenRequest);
        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        noConnectionLayout = findViewById(R.id.lyt_no_connection);
        emptyView = findViewById(R.id.empty_view);
        categoryRecycler = findViewById(R.id.rec_cat);
        // Two spans per row, so categories fill the grid two to a row.
        categoryRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        categoryRecycler.setHasFixedSize(true);
        categories = new ArrayList<>();
        swipeRefresh = findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        // post defers the first check until after onCreate returns, so loadCategories runs with
        // all the fields above already set.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(QuotesCategoryActivity.this)) {
                    categoryRecycler.setVisibility(View.VISIBLE);
                    noConnectionLayout.setVisibility(View.INVISIBLE);
                    swipeRefresh.setRefreshing(true);
                    loadCategories();

                } else {
                    noConnectionLayout.setVisibility(View.VISIBLE);
                    categoryRecycler.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);

                }
            }
        });
    }
    @Override
    public void onCategorySelected(int i) {
        int categoryId = categories.get(i).id;
        // The view request is sent before the ad branch, so it goes out on every tap, including a
        // fourth tap that shows the ad and does not open the category.
        QuotesCategoryRequest categoryViewRequest= new QuotesCategoryRequest(this, Request.Method.POST, "https://backend.example/app/quotesinhindi/admin/ViewApi.php?apicall=categoryview", new QuotesCategoryResponseListener(this), new QuotesCategoryErrorListener(this), categoryId);
        requestQueue.add(categoryViewRequest);
        // Every fourth click shows the interstitial instead of opening the category
        if (clickCount==3){
            // clickCount runs 0..3. Example: taps 1 to 3 raise it from 0 to 3. On tap 4, if
            // interstitialAd.isLoaded() is true, show() is called, the count resets to 0 and the category is
            // not opened. Otherwise a new ad load is requested, the category opens, and the count
            // stays at 3, so the next tap checks again.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                clickCount=0;
                return;
            }else {
                // This local request shadows the banner's adRequest field; only the interstitial
                // uses it.
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        }else {
            clickCount = clickCount+1;
        }
        openCategory(i);
    }
    /**
     * Reads the entry at the same index as onCategorySelected and passes its id, author and text
     * under the extra keys id, imageurl and catname.
     */
    public final void openCategory(int i){
        Intent intent = new Intent(this, CategoriesQuotesViewActivity.class);
        CategoryEntry category = categories.get(i);
        intent.putExtra("id", category.id);
        intent.putExtra("imageurl", category.author);
        intent.putExtra("catname", category.text);
        startActivity(intent);

    }
    @Override
    public void onRefresh() {
        // Offline, the list is not cleared: it keeps the last loaded entries while the grid is
        // hidden, and the spinner the swipe started is stopped.
        if (NetworkUtils.isNetworkAvailable(this)) {
            categoryRecycler.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.INVISIBLE);
            swipeRefresh.setRefreshing(true);
            loadCategories();

        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
            categoryRecycler.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }

    }
    /**
     * Each call clears the list first, so a refresh does not duplicate categories. The adapter is
     * notified of the clear at once.
     */
    public final void loadCategories() {
        swipeRefresh.setRefreshing(true);
        categories.clear();
        if (categoriesAdapter != null) {
            categoriesAdapter.notifyDataSetChanged();
        }
        Request<String> request = new StringRequest(Request.Method.POST, "https://backend.example/app/quotesinhindi/admin/fetch_categories.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The whole response body is logged before parsing.
                Log.i(TAG, response.toString());
                try {
                    // A body that is not a JSON array, or an element without id, name or url,
                    // throws JSONException; entries parsed before the failure stay in categories
                    // and the adapter is not replaced.
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        categories.add(new CategoryEntry(object.getInt("id"), object.getString("name"), object.getString("url")));
                    }
                    // An empty array is a valid result: the grid is hidden and the empty view
                    // shown. After a parse failure or a Volley error, neither view is changed
                    // here.
                    if (categories.isEmpty()) {
                        categoryRecycler.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        categoryRecycler.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                    categoriesAdapter = new QuotesCategoryAdapter(QuotesCategoryActivity.this, categories);
                    categoryRecycler.setAdapter(categoriesAdapter);
                    // Each successful load makes a new adapter, so this activity is assigned as
                    // its listener again each time.
                    categoriesAdapter.listener = QuotesCategoryActivity.this;

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(QuotesCategoryActivity.this, "Error" + e, Toast.LENGTH_SHORT).show();
                }
                swipeRefresh.setRefreshing(false);
                if (categoriesAdapter != null) {
                    categoriesAdapter.notifyDataSetChanged();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefresh.setRefreshing(false);
                int errorMessage;
                // NoConnectionError extends NetworkError in Volley, so this test must stay above
                // the NetworkError branch to keep strVolleyError5 for it.
                if (error instanceof NoConnectionError) {
                    errorMessage = R.string.strVolleyError5;
                } else if (error instanceof ServerError) {
                    errorMessage = R.string.strVolleyError2;
                } else if (error instanceof AuthFailureError) {
                    errorMessage = R.string.strVolleyError3;
                } else if (error instanceof ParseError) {
                    errorMessage = R.string.strVolleyError4;
                } else if (error instanceof NetworkError) {
                    errorMessage = R.string.strVolleyError1;
                } else if (error instanceof TimeoutError) {
                    errorMessage = R.string.strVolleyError6;
                } else {
                    // Other VolleyError subtypes return silently after the spinner is stopped.
                    return;
                }
                Toast.makeText(QuotesCategoryActivity.this, getString(errorMessage), Toast.LENGTH_SHORT).show();
            }
        });
        // 10 s timeout, one retry
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));

        //Make the request
        requestQueue.add(request);
    }
    /**
     * Up relaunches the intent from NavUtils.getParentActivityIntent with reorder and single-top flags, then finishes
     * this screen instead of popping the back stack.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            Intent i = NavUtils.getParentActivityIntent(this);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(i);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
