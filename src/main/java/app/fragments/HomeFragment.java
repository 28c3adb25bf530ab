/*
 * Shows quotes in a two-column grid that pulls more pages from a JSON endpoint as the user reaches
 * the end, with pull to refresh, interstitial ads every few page loads and item taps, and a
 * notification badge in the menu. loadQuotes queues a page request and advances pageNumber;
 * QuotesResponseListener hands the array to parseQuotes, which appends to quotes and notifies the
 * adapter, while PagingErrorListener steps pageNumber back. The loading flag, shared with both
 * listeners, keeps the scroll listener from queuing a second page while one is in flight. context
 * is held from onAttach to onDetach, and onViewCreated must run before loadQuotes, since it
 * creates requestQueue, the list and the views.
 */
package app.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.model.Quotes;
import com.bralarex.motivationalquotesinhindi.notification.NotificationActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.DimenUtils;
import app.ads.GridSpacingItemDecoration;
import app.preferences.PreferenceStore;
import app.quotes.list.QuoteAdapter;
import app.quotes.core.network.NetworkUtils;

public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag, used by QuotesResponseListener when it logs each page it receives.
     */
    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Set in onAttach and null after onDetach; listeners that fire later check isAdded before
     * touching it.
     */
    public Context context;

    /**
     * Next page to request. It goes up as soon as a request is queued and back down when that
     * request fails, so a failed page is asked for again.
     */
    public int pageNumber = 1;
    /**
     * True while a page request is in flight; scrolling to the end asks for no other page then.
     */
    public boolean loading;


    /**
     * Backing list handed to the adapter and, whole, to the slideshow; parseQuotes appends each
     * page to it and onRefresh clears it.
     */
    public ArrayList<Quotes> quotes;
    public QuoteAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout noConnectionLayout;
    public SwipeRefreshLayout swipeRefresh;
    public PreferenceStore preferences;

    public View notifBadge;

    public FloatingActionButton homeFab;
    public InterstitialAd interstitialAd;
    /**
     * End-of-list loads since the last scroll ad; once it reaches 3, the next end-of-list reach
     * tries to show interstitialAd instead of loading at once.
     */
    public int scrollAdCount = 0;
    public InterstitialAd imageInterstitialAd;
    /**
     * Item taps since the last item ad; once it reaches 5, the next tap tries to show
     * imageInterstitialAd.
     */
    public int itemAdCount = 0;
    /**
     * Created in onViewCreated and used by loadQuotes and the item tap handler, so neither may run
     * before it.
     */
    public RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        preferences = new PreferenceStore(this.context);

        homeFab = view.findViewById(R.id.fabHome);


        // One request object loads both ads, and both use the same ad unit.
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd = new InterstitialAd(this.context);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        this.interstitialAd.loadAd(adRequest);

        this.imageInterstitialAd = new InterstitialAd(this.context);
        this.imageInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        this.imageInterstitialAd.loadAd(adRequest);


        // When the scroll ad closes, this runs the page load that showing the ad skipped.
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadQuotes();
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // GridLayoutManager extends LinearLayoutManager, so the casts to LinearLayoutManager in
        // the scroll listener hold.
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DimenUtils.dpToPx(this.context, 4), true));
        recyclerView.setHasFixedSize(true);
        this.quotes = new ArrayList<>();
        this.requestQueue = Volley.newRequestQueue(this.context);
        this.adapter = new QuoteAdapter(this.context, this.quotes);
        recyclerView.setAdapter(this.adapter);
        this.homeFab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The button hides while scrolling down and comes back when scrolling up; a dy of
                // 0 leaves it as it is.
                if (dy > 0) {
                    // Scroll Down
                    if ( homeFab.isShown()) {
                        homeFab.hide();
                    }
                }
                else if (dy < 0) {
                    // Scroll Up
                    if (!homeFab.isShown()) {
                        homeFab.show();
                    }
                }

                // Last item fully visible and no page in flight: load the next page
                if(!loading && recyclerView.getAdapter().getItemCount() != 0)

                    if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() != RecyclerView.NO_POSITION)

                        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() == (recyclerView.getAdapter().getItemCount() - 1)) {
                            // Every fourth end-of-list reach tries for an ad: the count goes 0 to
                            // 1, 1 to 2 and 2 to 3 over three reaches that each load a page, and
                            // the fourth shows a ready ad and returns, leaving the load to
                            // onAdClosed.
                            if (scrollAdCount == 3) {
                                if (interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                    scrollAdCount = 0;
                                    return;
                                } else {
                                    // Ad not ready: ask for a new one and load the page now; the
                                    // count stays at 3, so the next reach tries again.
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    interstitialAd.loadAd(adRequest);
                                }
                            } else {
                                scrollAdCount = scrollAdCount + 1;
                            }
                            loadQuotes();
                        }


            }
        });

        this.recyclerView.addOnItemTouchListener(new QuoteAdapter.RecyclerTouchListener(this.context, this.recyclerView, new QuoteAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final  Quotes image = quotes.get(position);

                int quoteId = image.id;
                // Posts the tapped quote's id to the view endpoint; the reply is ignored and only
                // a failure shows a toast.
                QuoteImageRequest quoteImageRequest = new QuoteImageRequest(HomeFragment.this, Request.Method.POST,
                        "https://quotes-api.example/app/quotesinhindi/admin/ViewApi.php?apicall=quotesimageview",
                        new IgnoreHomeResponse(HomeFragment.this), new HomeErrorToastListener(HomeFragment.this), quoteId);
                requestQueue.add(quoteImageRequest);

                // Every sixth tap tries for an ad: taps at counts 0 to 4 open the slideshow and
                // count up, and at 5 a ready ad is shown and the slideshow opens when it closes.
                if (itemAdCount == 5) {
                    if (imageInterstitialAd.isLoaded()) {
                        imageInterstitialAd.show();
                        itemAdCount = 0;
                    } else {
                        // Ad not ready: request another and open the slideshow at once; the count
                        // stays at 5, so the next tap tries again.
                        AdRequest adRequest = new AdRequest.Builder().build();
                        imageInterstitialAd.loadAd(adRequest);
                        openSlideshow(HomeFragment.this, position);
                    }
                } else {
                    itemAdCount = itemAdCount + 1;

                    openSlideshow(HomeFragment.this, position);
                }

                // Replaced on every tap, so it holds the latest position; the close callback comes
                // after the user dismisses the ad and opens the slideshow for that tap.
                imageInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        openSlideshow(HomeFragment.this, position);
                    }
                });

            }


            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        }));


        this.noConnectionLayout = (LinearLayout) view.findViewById(R.id.lyt_no_connection);
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        this.swipeRefresh.setOnRefreshListener(this);
        this.swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Posted to the swipe layout, so the first network check and page load run on the UI
        // thread after onViewCreated has returned.
        this.swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(HomeFragment.this.context)) {
                    HomeFragment.this.recyclerView.setVisibility(View.VISIBLE);
                    HomeFragment.this.noConnectionLayout.setVisibility(View.INVISIBLE);
                    HomeFragment.this.swipeRefresh.setRefreshing(true);
                    HomeFragment.this.loadQuotes();
                } else {
                    // Offline: the no-connection layout replaces the list and no request is
                    // queued.
                    HomeFragment.this.noConnectionLayout.setVisibility(View.VISIBLE);
                    HomeFragment.this.recyclerView.setVisibility(View.GONE);
                    HomeFragment.this.swipeRefresh.setRefreshing(false);
                }
            }
        });


    }

    public static void openSlideshow(HomeFragment homeFragment, int position) {
        Bundle bundle = new Bundle();
        // The whole list goes to the slideshow, and position picks the quote it starts on; Quotes
        // must be Parcelable for this call.
        bundle.putParcelableArrayList("images", homeFragment.quotes);
        bundle.putInt("position", position);

        FragmentManager fragmentManager = homeFragment.getParentFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        ImageSliderFragment fragment = new ImageSliderFragment();


        fragment.setArguments(bundle);

        // Shown under the tag "slideshow" by committing the given transaction on the parent
        // fragment manager.
        fragment.show(transaction, "slideshow");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Kept for the views, ads and toasts; onViewCreated relies on it being set already.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Listeners that fire after this check isAdded and return rather than use the null field.
        this.context = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_menu, menu);
        final MenuItem notificationItem = menu.findItem(R.id.action_notifications);
        MenuItem categoriesItem = menu.findItem(R.id.action_categories);
        // The categories item of the shared menu is hidden on this screen.
        categoriesItem.setVisible(false);
        View actionView = notificationItem.getActionView();
        this.notifBadge = actionView.findViewById(R.id.notif_badge);


        // The badge shows only when preference "noti" is the string "true"; this relies on
        // preferences, which onViewCreated sets.
        this.notifBadge.setVisibility(this.preferences.getString("noti").equals("true") ? View.VISIBLE : View.GONE);


        // A menu item with its own action view doesn't get the item click, so taps on that view
        // are forwarded to onOptionsItemSelected.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment.this.onOptionsItemSelected(notificationItem);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_notifications) {
            startActivity(new Intent(this.context, NotificationActivity.class));
            return true;
        } else {
            // Other items are left to other handlers.
            return false;
        }

    }

    /**
     * Pull to refresh sets pageNumber back to 1 and empties the list, so it reloads the first page.
     */
    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.noConnectionLayout.setVisibility(View.INVISIBLE);
            this.swipeRefresh.setRefreshing(true);
            this.pageNumber = 1;
            // Clearing before the load keeps page 1 from being appended after the old items; the
            // adapter is told at once so it shows no removed rows.
            this.quotes.clear();
            this.adapter.notifyDataSetChanged();
            this.loadQuotes();
        } else {
            // Offline: shows the no-connection layout and stops the spinner, leaving the list and
            // pageNumber as they were.
            this.noConnectionLayout.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            this.swipeRefresh.setRefreshing(false);
        }

    }

    public final void loadQuotes() {
        // The spinner shows for every page load, including those from scrolling; the listeners
        // turn it off.
        swipeRefresh.setRefreshing(true);
        String url = "https://quotes-api.example/app/quotesinhindi/admin/fetch_quotes_new.php?page=";


        // The page number is appended to the URL: with pageNumber 1 this asks for page=1 and
        // leaves pageNumber at 2 for the next load.
        JsonArrayRequest myReq = new JsonArrayRequest(url + String.valueOf(this.pageNumber),
                new QuotesResponseListener(this),
                new PagingErrorListener(this));
        // retry policy of the request
        myReq.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1));
        // With the policy above, a request waits up to 50000 ms, then retries once with the
        // timeout grown by the multiplier of 1 to 100000 ms.
        this.requestQueue.add(myReq);
        // Set right after queuing; QuotesResponseListener and PagingErrorListener clear it when
        // the page finishes.
        this.loading = true;

        this.pageNumber++;

    }

    /**
     * Each element must have id, name, text, image, bgcolor, cname, type and author; a missing or
     * mistyped key throws JSONException out of the loop, and the elements before it stay in the
     * list. An empty array adds nothing.
     */
    public static void parseQuotes(HomeFragment fragment, JSONArray array) throws JSONException {
            for (int i = 0; i < array.length(); i++) {

                JSONObject o = null;
                o = array.getJSONObject(i);
                Quotes image = new Quotes(
                        o.getInt("id"),
                        o.getString("name"),
                        o.getString("text"),
                        o.getString("image"),
                        o.getString("bgcolor"),
                        o.getString("cname"),
                        o.getString("type"),
                        o.getString("author")


                );
                fragment.quotes.add(image);
            }
            // notify the adapter that its data changed
            fragment.adapter.notifyDataSetChanged();
    }

}
