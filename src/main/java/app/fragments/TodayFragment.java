/*
 * Shows today's quotes as a paged list loaded from a server, fetching the next page when the user
 * scrolls to the last item and starting again from page 1 on pull-to-refresh. fetchNextPage queues
 * a Volley request whose TodayResponseListener appends through parseQuotes and whose
 * TodayErrorListener undoes the page increment. Both listeners clear the shared loading flag that
 * gates the scroll listener. On the fourth end-of-list event an interstitial may be shown, and its
 * onAdClosed callback then loads the page in place of the scroll listener. The view also builds
 * the favorites Room database into a static field and adds a categories menu entry that opens
 * QuotesCategoryActivity.
 */
package app.fragments;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quotes.list.TextQuotesAdapter;
import app.quotes.model.QuoteFull;
import app.quotes.core.network.NetworkUtils;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.favorites.FavoriteDatabase;
import com.bralarex.motivationalquotesinhindi.ui.QuotesCategoryActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodayFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Log tag used by TodayResponseListener for each raw response.
     */
    public static final String TAG = TodayFragment.class.getSimpleName();

    public RequestQueue requestQueue;
    public SwipeRefreshLayout swipeRefresh;
    public FloatingActionButton fabHome;
    public List<QuoteFull> quotes;
    public TextQuotesAdapter quoteAdapter;
    /**
     * Set in onAttach and cleared in onDetach; the listeners check isAdded before using it.
     */
    public Context context;
    public RecyclerView recyclerView;
    public static FavoriteDatabase favoriteDatabase;
    /**
     * Next page to request; advanced by fetchNextPage, stepped back by TodayErrorListener and
     * reset to 1 by onRefresh.
     */
    public int page = 1;
    /**
     * True while a page request is in flight; scrolling to the end asks for no other page then.
     */
    public boolean loading;
    public LinearLayout noConnectionLayout;
    public InterstitialAd interstitialAd;
    /**
     * End-of-list fetches since the interstitial was last shown; at 3 the next end-of-list event
     * tries the ad.
     */
    public int adClickCount=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_today, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        fabHome = view.findViewById(R.id.fabHome);

        AdRequest.Builder adRequest1 = new AdRequest.Builder();
        AdRequest adRequest=adRequest1.build();
        // Relies on the context from onAttach, which runs before onViewCreated.
        interstitialAd =new InterstitialAd(context);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(adRequest);
        // Without this callback, showing the ad would leave the reached page unrequested until the
        // next scroll event at the bottom.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                fetchNextPage();
            }
        });

        recyclerView = view.findViewById(R.id.recyclerViewtoday);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        // isLastItemDisplaying casts to LinearLayoutManager, so this manager type must stay.
        recyclerView.setLayoutManager(mLayoutManager);
        quotes = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(context);
        quoteAdapter = new TextQuotesAdapter(context, quotes);
        recyclerView.setAdapter(quoteAdapter);

        fabHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy){
                if (dy > 0) {
                    // Scroll Down
                    if (fabHome.isShown()) {
                        fabHome.hide();
                    }
                }
                else if (dy < 0) {
                    // Scroll Up
                    if (!fabHome.isShown()) {
                        fabHome.show();
                    }
                }
                // onScrolled fires repeatedly while the end is visible; loading stays true from
                // fetchNextPage until a listener clears it, so only one page is asked for.
                if (!loading && isLastItemDisplaying(view)) {
                    // every fourth page load tries to show the interstitial; closing it loads the page
                    if(adClickCount==3){
                        // Trace: three bottom hits fetch and raise the count 0→1→2→3; the fourth
                        // shows a loaded ad and resets the count to 0, and the page then comes
                        // from onAdClosed.
                        if(interstitialAd.isLoaded()){
                            interstitialAd.show();
                            adClickCount=0;
                        }
                        else {
                            // Ad not ready: reload it and fetch now; adClickCount stays 3, so the
                            // next bottom hit tries the ad again.
                            AdRequest.Builder adRequest1 = new AdRequest.Builder();
                            AdRequest adRequest=adRequest1.build();
                            interstitialAd.loadAd(adRequest);
                            fetchNextPage();
                        }
                    } else {
                    adClickCount++;
                    fetchNextPage();
                    }

                }
            }
        });

        // Rebuilt on every view creation to match the close in onDestroyView, so the static field
        // points to the instance for the current view.
        RoomDatabase.Builder<FavoriteDatabase> databaseBuilder = Room.databaseBuilder(context, FavoriteDatabase.class, "myfavdb");
        // Builder flag set before building the favorites database; the built instance is kept in a
        // static field shared by all instances and closed in onDestroyView.
        databaseBuilder.allowMainThreadQueries();
        favoriteDatabase = databaseBuilder.build();

        noConnectionLayout = view.findViewById(R.id.lyt_no_connection);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Deferred to the view's message queue so the first load runs after onViewCreated; when
        // offline it shows the no-connection layout and sends nothing.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {

                if (NetworkUtils.isConnected(context)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noConnectionLayout.setVisibility(View.INVISIBLE);
                    swipeRefresh.setRefreshing(true);
                    fetchNextPage();

                } else {
                    noConnectionLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);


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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected would not be called for this
        // fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the instance built in onViewCreated; the next view creation builds a fresh one.
        favoriteDatabase.close();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    /**
     * True only when the adapter is non-empty and the last visible item is its final position; NO_POSITION
     * means nothing is visible.
     */
    public boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() != 0) {
            int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (lastVisiblePosition != RecyclerView.NO_POSITION && lastVisiblePosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }

    /**
     * Appends one QuoteFull per object. Every object needs all eight keys, or getInt/getString
     * throws JSONException, leaving earlier items in the list without a notify. An empty array
     * adds nothing, and no empty view is shown.
     */
    public static void parseQuotes(TodayFragment fragment, JSONArray array) throws JSONException
    {
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            fragment.quotes.add(new QuoteFull(jsonObject.getInt("id"), jsonObject.getString("name"),
                    jsonObject.getString("text"), jsonObject.getString("image"), jsonObject.getString("bgcolor"),
                    jsonObject.getString("cname"), jsonObject.getString("type"), jsonObject.getString("author")));
        }
        fragment.quoteAdapter.notifyDataSetChanged();
    }

    public final void fetchNextPage()
    {
        // The page number is captured before incrementing, so page 1 is requested first and page
        // becomes 2 immediately, before any response; the error listener steps it back.
        final int currentPage = page;

        swipeRefresh.setRefreshing(true);
        // Redraws the list before requesting; after onRefresh has cleared quotes, this is the
        // notify that removes the old rows.
        quoteAdapter.notifyDataSetChanged();
        String url="https://app-server.example/app/quotesinhindi/admin/fetch_today_new.php?page=" + String.valueOf(currentPage);
        TodayResponseListener responseListener =new TodayResponseListener(TodayFragment.this);
        TodayErrorListener errorHandler=new TodayErrorListener(TodayFragment.this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,responseListener,errorHandler);
        // A 10000 ms initial timeout and one retry with a backoff multiplier of 1.0.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        requestQueue.add(jsonArrayRequest);
        loading = true;
        page++;

    }
    /**
     * Pull-to-refresh sets page back to 1 and empties the list, so it reloads the first page.
     */
    @Override
    public void onRefresh()
    {
        if (NetworkUtils.isConnected(context)) {
            recyclerView.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.INVISIBLE);
            swipeRefresh.setRefreshing(true);
            page = 1;
            // No notify here; fetchNextPage's notifyDataSetChanged applies the clear.
            quotes.clear();
            fetchNextPage();

        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);


        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.main_menu, menu);
        // Hides the notifications entry and shows the categories entry of the shared main_menu.
        menu.findItem(R.id.action_notifications).setVisible(false);
        menu.findItem(R.id.action_categories).setVisible(true);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_categories) {
            Intent intent = new Intent(context, QuotesCategoryActivity.class);
            startActivity(intent);


        }
        // Returns true for every item, reporting each selection as handled, including ones other
        // than categories.
        return true;

    }


}
