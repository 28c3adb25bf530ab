/*
 * Shows popular quotes as a list fetched page by page from the server. onViewCreated builds the
 * list, the ad, and the refresh and scroll listeners, then posts the first loadNextPage. Each load
 * queues a JsonArrayRequest whose success listener appends rows through addQuotesFromJson.
 * Reaching the end of the list loads the next page unless one is in flight, and the fourth reach
 * may show an interstitial instead. Pulling to refresh resets the page to 1 and clears the list.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quotes.list.TextQuotesAdapter;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.favorites.FavoriteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.quotes.core.network.NetworkUtils;
import app.quotes.model.QuoteFull;

public class PopularQuotesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String CLASS_TAG = PopularQuotesFragment.class.getSimpleName();

    /**
     * One-based number of the next page to fetch. loadNextPage sends it and then adds one, and
     * onRefresh sets it back to 1.
     */
    public int page = 1;
    /**
     * Page loads since the interstitial last showed. At 3, the next bottom reach shows the ad if
     * it is loaded, instead of loading a page, and resets to 0.
     */
    public int adCounter = 0;
    // True while a page request is in flight; the scroll callback asks for no other page until then.
    public boolean loading = false;

    public RequestQueue requestQueue;
    /**
     * The same list object is given to the adapter. addQuotesFromJson appends to it and onRefresh
     * clears it.
     */
    public List<QuoteFull> quotes;
    public TextQuotesAdapter adapter;
    public RecyclerView recyclerView;
    public InterstitialAd interstitialAd;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Set in onAttach and null after onDetach; the load listener checks isAdded before it uses it.
     */
    public Context context;
    public LinearLayout noConnectionLayout;
    public FloatingActionButton scrollToTopFab;


    public PopularQuotesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.popular_quotes_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        AdRequest adRequest = adRequestBuilder.build();
        scrollToTopFab = (FloatingActionButton)view.findViewById(R.id.fabHome);

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        // Loaded here so that it may be ready by the third page load.
        interstitialAd.loadAd(adRequest);

        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerViewtoday);
        recyclerView.setHasFixedSize(true);

        // canScrollDown casts the layout manager to LinearLayoutManager, so it must stay this
        // type.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        quotes = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(context);
        adapter = new TextQuotesAdapter(context, quotes);
        recyclerView.setAdapter(adapter);



        scrollToTopFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                recyclerView.smoothScrollToPosition(0);
            }
        });

        RoomDatabase.Builder<FavoriteDatabase> favoriteBuilder = Room.databaseBuilder(context, FavoriteDatabase.class, "myfavdb");
        favoriteBuilder.allowMainThreadQueries();
        FavoriteDatabase favoriteDatabase = favoriteBuilder.build();

        noConnectionLayout = (LinearLayout) view.findViewById(R.id.lyt_no_connection);

        swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Runs on the main thread after onViewCreated returns. Because the empty list counts as
        // scrollable, page 1 comes from here or from a refresh.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {

                // When offline, only the no-connection layout shows and nothing is queued.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    recyclerView.setVisibility(View.VISIBLE);

                    noConnectionLayout.setVisibility(View.INVISIBLE);

                    swipeRefresh.setRefreshing(true);
                    loadNextPage();
                }else {

                    noConnectionLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (dy > 0) {

                    if (scrollToTopFab.isShown())
                        scrollToTopFab.hide();
                } else if (dy < 0) {

                    if (!scrollToTopFab.isShown())

                        scrollToTopFab.show();
                }
                // Loads only when no request is in flight and the last item is fully shown.
                // Repeated callbacks at the bottom do nothing while loading is true.
                if (!loading && !canScrollDown(recyclerView)) {
                    // Example: loads at counts 0, 1 and 2 raise it to 3. The next bottom reach
                    // shows a loaded ad, resets to 0 and loads nothing, so the reach after that
                    // loads. If the ad is not loaded, it is requested again, the page still loads
                    // and the count stays at 3.
                    if (adCounter == 3) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            adCounter = 0;
                        } else {
                            AdRequest.Builder adRequestBuilder1 = new AdRequest.Builder();
                            AdRequest adRequest1 = adRequestBuilder1.build();
                            interstitialAd.loadAd(adRequest1);
                            loadNextPage();
                        }

                    } else {

                        adCounter = adCounter + 1;
                        loadNextPage();

                    }

                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onRefresh() {
        // When offline, the rows stay and only visibility changes. When online, the page returns
        // to 1 and the list is emptied, and loadNextPage then redraws it empty before sending the
        // request.
        if (NetworkUtils.isNetworkAvailable(context)) {
            recyclerView.setVisibility(View.VISIBLE);

            noConnectionLayout.setVisibility(View.INVISIBLE);

            swipeRefresh.setRefreshing(true);
            page = 1;
            quotes.clear();
            loadNextPage();
        }else {

            noConnectionLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }
    }

    // False only when the list has items and its last item is fully in view.
    private boolean canScrollDown(RecyclerView recyclerView) {
        // An empty list counts as scrollable, so the scroll listener never requests the first
        // page.
        if (recyclerView.getAdapter().getItemCount() == 0) {
            return true;
        } else {
            LinearLayoutManager linearLayoutManager =
                    (LinearLayoutManager)recyclerView.getLayoutManager();
            int position = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            // Example: with 10 items and index 9 fully visible, the result is false; NO_POSITION
            // gives true.
            return !(position != RecyclerView.NO_POSITION &&
                    position == recyclerView.getAdapter().getItemCount() - 1);
        }
    }

    /**
     * Appends one QuoteFull per JSON object. A missing key or wrong type throws and leaves the
     * rows added so far in the list without a redraw. Unlike the post list, there is no empty
     * view.
     */
    public static void addQuotesFromJson(PopularQuotesFragment fragment,JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            fragment.quotes.add(new QuoteFull(object.getInt("id"), object.getString("name"), object.getString("text"), object.getString("image"),object.getString("bgcolor")
                    ,object.getString("cname"),object.getString("type"),object.getString("author") ));
        }

        fragment.adapter.notifyDataSetChanged();
    }

    public final void loadNextPage() {

        // A refresh sets the page number back to 1 and empties the list, so it reloads page 1.
        String url = "https://quotes.example/app/quotesinhindi/admin/fetch_popular_quotes.php?page=" + String.valueOf(page);

        swipeRefresh.setRefreshing(true);
        // Refreshes the adapter before the request, so the current contents (empty after a
        // refresh) are redrawn.
        adapter.notifyDataSetChanged();
        Request request = new JsonArrayRequest(url,
                new PopularQuotesLoadListener(this), new PopularQuotesErrorListener(this));


        // The timeout is 10 s with one retry, and a backoff multiplier of 1.0 means both tries
        // wait 10 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));


        requestQueue.add(request);
        // Set after queuing. Volley delivers the reply in a later main-thread message, so the load
        // listener clears it only afterwards.
        loading = true;
        // Example: after page 1 is queued, page is 2, so the next bottom reach asks for page 2.
        page++;
    }
}
