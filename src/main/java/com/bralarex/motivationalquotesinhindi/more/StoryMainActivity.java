/*
 * Shows one category's stories as a paged list with pull-to-refresh, and opens a tapped story in
 * StoryViewActivity. onCreate reads the category id and title from the launching intent, sets up
 * the toolbar, banner and two interstitials, then posts the first load so it runs after the swipe
 * layout is in place. loadStories queues a Volley POST for the current page and advances page,
 * while parseStories appends a JSON array of stories to storyList and refreshes the adapter.
 * Bottom-of-list scroll loads and item taps keep separate counters and separate interstitials, and
 * each shows its ad on the third hit once the ad is loaded. Pull-to-refresh resets page and list
 * before loading again.
 */
package com.bralarex.motivationalquotesinhindi.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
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
import androidx.core.app.ActivityCompat;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.quotes.list.StoryAdapter;
import app.quotes.model.StoryEntry;
import app.quotes.callbacks.StoryMainCategoryRequest;
import app.quotes.callbacks.StoryMainErrorListener;
import app.quotes.callbacks.StoryMainErrorToastListener;
import app.quotes.callbacks.StoryMainIdRequest;
import app.quotes.callbacks.StoryMainIgnoreListener;
import app.quotes.callbacks.StoryMainResponseListener;
import app.quotes.core.network.NetworkUtils;
import app.ads.DimenUtils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bralarex.motivationalquotesinhindi.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the adapter's OnStoryActionListener, assigned in parseStories, and as the swipe
 * layout's refresh listener.
 */
public class StoryMainActivity extends AppCompatActivity implements StoryAdapter.OnStoryActionListener,SwipeRefreshLayout.OnRefreshListener {
    public AdRequest adRequest;
    public Context context;
    public int categoryId;
    public String titleName;
    public RequestQueue requestQueue;
    public List<StoryEntry> storyList;
    public StoryAdapter storyAdapter;
    public AdView adView;
    public ActionBar actionBar;
    public RecyclerView storyRecycler;
    public Toolbar toolbar;
    public TextView emptyView;
    public LinearLayout noConnectionLayout;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Next page number to request: 1 from the constructor, incremented by loadStories right after
     * queuing, and set back to 1 by onRefresh.
     */
    public int page;
    /** True while a page request is in flight; scrolling asks for no other page until it ends. */
    public boolean loading;
    public static final String TAG = StoryMainActivity.class.getSimpleName();
    /**
     * Tap counter for onItemClick. It runs 0, 1, 2 and goes back to 0 only when interstitialAd is
     * actually shown.
     */
    public int clickCount = 0;
    public FloatingActionButton fabHome;
    /**
     * Tap-driven ad. nextInterstitialAd below is the scroll-driven one; both use the same ad unit
     * and start loading in onCreate.
     */
    public InterstitialAd interstitialAd;
    public InterstitialAd nextInterstitialAd;
    /**
     * Scroll counterpart of clickCount, advanced only on passes where a page load is allowed.
     */
    public int scrollAdCount = 0;

    /**
     * Runs before onCreate. Setting context to this activity is what makes the (Activity) cast in
     * the permission request hold.
     */
    public StoryMainActivity() {
        context = this;
        page = 1;
        clickCount = 0;
        scrollAdCount = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_main);

        // One request object serves as the first load for both interstitials.
        AdRequest interstitialRequest = new AdRequest.Builder().build();

        fabHome = findViewById(R.id.fabHome);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(interstitialRequest);

        nextInterstitialAd = new InterstitialAd(this);
        nextInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        nextInterstitialAd.loadAd(interstitialRequest);

        // getExtras() is used without a check, so the launching intent must carry extras;
        // Bundle.getInt yields 0 when "id" is absent.
        categoryId = getIntent().getExtras().getInt("id");
        titleName = getIntent().getExtras().getString("titlename");

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_orange);
        // The title is wrapped in a font tag so Html.fromHtml renders it in that orange.
        actionBar.setTitle(Html.fromHtml("<font color='#FF5722'>" + titleName + "</font>"));

        DimenUtils.setStatusBarColor(this, R.color.grey_5);
        DimenUtils.setLightStatusBar(this);

        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        noConnectionLayout = findViewById(R.id.lyt_no_connection);
        emptyView = findViewById(R.id.empty_view);
        storyRecycler = findViewById(R.id.rec_story);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        storyRecycler.setLayoutManager(mLayoutManager);
        storyRecycler.setHasFixedSize(true);

        storyList = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);

        storyAdapter = new StoryAdapter(this, storyList);
        storyRecycler.setAdapter(storyAdapter);

        fabHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //when tap fab button
                storyRecycler.smoothScrollToPosition(0);
            }
        });

        swipeRefresh = findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Posting runs the connectivity check on the UI thread after onCreate returns, with the
        // swipe layout in place, so setRefreshing(true) can show its spinner. Without a connection
        // the no-connection layout replaces the list and nothing is requested.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isConnected(StoryMainActivity.this)) {
                    storyRecycler.setVisibility(View.VISIBLE);
                    noConnectionLayout.setVisibility(View.INVISIBLE);
                    swipeRefresh.setRefreshing(true);
                    loadStories();
                } else {
                    noConnectionLayout.setVisibility(View.VISIBLE);
                    storyRecycler.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
        storyRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // FAB visibility follows scroll direction; a dy of 0 leaves it as it is.
                if (dy > 0) {
                    // scroll down
                    if (fabHome.isShown()) {
                        fabHome.hide();
                    }
                } else if (dy < 0) {
                    // Scroll Up
                    if (!fabHome.isShown()) {
                        fabHome.show();
                    }
                }
                // onScrolled fires many times during one fling, so both conditions must hold
                // before the ad counter or page changes.
                if (!loading && isLastItemVisible(StoryMainActivity.this, recyclerView)) {
                    // Example: the first two times the last item is reached, scrollAdCount goes
                    // 0→1→2 and a page loads. On the third, when nextInterstitialAd.isLoaded() is true,
                    // show() runs, the count resets to 0 and this pass loads no page. When it is
                    // false, a fresh request is passed, the count stays at 2, and the next pass
                    // checks again.
                    if (scrollAdCount == 2) {
                        if (nextInterstitialAd.isLoaded()) {
                            nextInterstitialAd.show();
                            scrollAdCount = 0;
                            return;
                        } else {
                            AdRequest request = new AdRequest.Builder().build();
                            nextInterstitialAd.loadAd(request);
                        }
                    } else {
                        scrollAdCount++;
                    }
                    loadStories();
                }
            }

        });

        // Storage permissions are requested only on API 23 and up, where runtime grants exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d("TAG", "@@@ IN IF Build.VERSION.SDK_INT >= 23");
            String[] PERMISSIONS = {
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE};


            if (!hasPermissions(context, PERMISSIONS)) {
                Log.d("TAG", "@@@ IN IF hasPermissions");

                // 112 is the request code that onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, 112);
            } else {
                Log.d("TAG", "@@@ IN ELSE hasPermissions");
            }
        } else {
            Log.d("TAG", "@@@ IN ELSE  Build.VERSION.SDK_INT >= 23");
        }
    }

    /**
     * page advances as soon as the request is queued, not when the response arrives; a failed
     * request steps it back, so that page is asked for again.
     */
    public final void loadStories() {
        // The number is captured before page++ so the URL names the page being fetched. For
        // example, with page at 3 the URL ends in page=3 and page is left at 4.
        int currentPage = page;
        swipeRefresh.setRefreshing(true);
        String url = "https://api.example/app/quotesinhindi/admin/fetch_story_new_cat.php?page=" + String.valueOf(currentPage);
        // Both listeners receive this activity so they can act on its fields.
        Request request = new StoryMainCategoryRequest(this, Request.Method.POST, url, new StoryMainResponseListener(this), new StoryMainErrorListener(this));
        int socketTimeout = 30000; // 30 seconds
        // timeout, one retry, backoff multiplier 1
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
        loading = true;
        page++;
    }

    /**
     * Appends rather than replaces, so each page adds to earlier ones, and only onRefresh clears
     * the list. A non-array response or a missing key throws JSONException. Items parsed before
     * that point stay in storyList, but the views and adapter are left untouched.
     */
    public static void parseStories(StoryMainActivity activity, String response) throws JSONException {
        JSONArray jsonarray = new JSONArray(response);
        for (int i = 0; i < jsonarray.length(); i++) {
            JSONObject jsonobject = jsonarray.getJSONObject(i);
            activity.storyList.add(new StoryEntry(jsonobject.getInt("id"),
                    jsonobject.getString("catid"),
                    jsonobject.getString("catname"),
                    jsonobject.getString("title"),
                    jsonobject.getString("date"),
                    jsonobject.getString("image"),
                    jsonobject.getString("text")));
        }
        // Emptiness is judged on the whole list, not on this page, so an empty later page keeps an
        // already filled list visible.
        if (activity.storyList.isEmpty()) {
            activity.storyRecycler.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.storyRecycler.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        }
        activity.storyAdapter.notifyDataSetChanged();
        // Item taps reach onItemClick through this listener, which is assigned again after every
        // parse.
        activity.storyAdapter.listener = activity;
    }

    /**
     * Sends a view request for the story, then usually opens StoryViewActivity. Clicks are counted
     * like scroll-to-bottom hits. On the third, if interstitialAd.isLoaded() is true, show() runs, the count
     * resets and the story is not opened on that click. Otherwise a new request is passed and the
     * story opens with the count left at 2.
     */
    @Override
    public void onItemClick(int position) {
        int storyId = storyList.get(position).id;
        StoryMainIdRequest storyViewRequest = new StoryMainIdRequest(this, Request.Method.POST,"https://api.example/app/quotesinhindi/admin/ViewApi.php?apicall=storyview", new StoryMainIgnoreListener(this), new StoryMainErrorToastListener(this),storyId);
        requestQueue.add(storyViewRequest);
        if (clickCount == 2) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                clickCount = 0;
                return;
            } else {
                AdRequest request = new AdRequest.Builder().build();
                interstitialAd.loadAd(request);
                // Extra keys match those StoryViewActivity.onCreate reads, and the same set is
                // repeated in the branch below.
                Intent intent = new Intent(this, StoryViewActivity.class);
                StoryEntry summary = storyList.get(position);
                intent.putExtra("id", summary.id);
                intent.putExtra("catid", summary.text);
                intent.putExtra("catname",summary.author);
                intent.putExtra("title", summary.source);
                intent.putExtra("date", summary.category);
                intent.putExtra("image", summary.tags);
                intent.putExtra("text", summary.imageUrl);
                startActivity(intent);
            }
        } else {
            clickCount++;
            Intent intent = new Intent(this, StoryViewActivity.class);
            StoryEntry summary = storyList.get(position);
            intent.putExtra("id", summary.id);
            intent.putExtra("catid", summary.text);
            intent.putExtra("catname",summary.author);
            intent.putExtra("title", summary.source);
            intent.putExtra("date", summary.category);
            intent.putExtra("image", summary.tags);
            intent.putExtra("text", summary.imageUrl);
            startActivity(intent);
        }
    }

    /**
     * True only when the adapter has items and the position from findLastCompletelyVisibleItemPosition() equals the last index. For
     * example, with 10 items only position 9 counts. The cast relies on the LinearLayoutManager
     * set in onCreate.
     */
    public static boolean isLastItemVisible(StoryMainActivity activity, RecyclerView recyclerView) {
        int pos;
        LinearLayoutManager layoutManager;
        boolean result = false;

        // getAdapter() must be non-null. With zero items the layout manager is not consulted and
        // false is returned.
        if (recyclerView.getAdapter().getItemCount() != 0) {

            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            pos = layoutManager.findLastCompletelyVisibleItemPosition();
            // NO_POSITION comes back when no item is completely visible, for example a single item
            // taller than the screen, and then the list never counts as at its end.
            if (pos != RecyclerView.NO_POSITION) {
                if (pos == recyclerView.getAdapter().getItemCount() - 1) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Same connectivity handling as the initial load. page goes back to 1 and the list is
     * emptied, so a refresh reloads the first page.
     */
    @Override
    public void onRefresh() {
        if (NetworkUtils.isConnected(this)) {
            storyRecycler.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.INVISIBLE);
            swipeRefresh.setRefreshing(true);
            // page is reset before loadStories so page 1 is requested, and the list is cleared
            // first so that page is not appended after stale entries.
            page = 1;
            storyList.clear();
            storyAdapter.notifyDataSetChanged();
            loadStories();
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
            storyRecycler.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // NavUtils.getParentActivityIntent returns null when no parent activity is declared,
            // so this path depends on one being declared. The flags bring an existing parent
            // forward, and finish() removes this screen.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            upIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(upIntent);
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Reached only for the home item; every other id returns from the super call above.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 112) {
            // Only the first result, READ_EXTERNAL_STORAGE in PERMISSIONS order, is checked. An
            // empty results array, as when the request is interrupted, is treated as a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Log.d("TAG", "@@@ PERMISSIONS Denied");
                Toast.makeText(context, "PERMISSIONS Denied", Toast.LENGTH_LONG).show();
            }else{
                Log.d("TAG", "@@@ PERMISSIONS grant");
            }
        }
    }

    /**
     * Returns true below API 23 or with a null context, where there is nothing to check at
     * runtime. Otherwise it returns false at the first permission not granted, and true only if
     * every one is granted.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
