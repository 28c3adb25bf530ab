/*
 * Shows a paged list of stories fetched as JSON arrays from a server, loading the next page when
 * the user scrolls to the last item and reloading from page 1 on pull-to-refresh. fetchNextPage
 * queues a Volley request with StoryResponseListener and StoryErrorListener, which write back into
 * this fragment's public fields. The response side appends through parseStories and clears
 * loading, while the error side clears loading and undoes the page increment. The page and loading
 * fields keep the scroll listener from queuing a second page while one is in flight. The fourth
 * end-of-list event and the third story tap since the last ad may show an interstitial instead,
 * and storage permissions are requested when the view is created.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quotes.list.StoryAdapter;
import app.quotes.model.StoryEntry;
import app.quotes.core.network.NetworkUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoryFragment extends Fragment implements StoryAdapter.OnStoryActionListener, SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Log tag also used by StoryResponseListener when it logs each raw response.
     */
    public static final String TAG = StoryFragment.class.getSimpleName();

    public RequestQueue requestQueue;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Set in onAttach and cleared in onDetach; the listeners check isAdded before using it.
     */
    public Context context;
    public RecyclerView recyclerView;

    public List<StoryEntry> stories;
    public StoryAdapter storyAdapter;
    public FloatingActionButton fabHome;
    public InterstitialAd interstitialAd,secondInterstitialAd;

    /**
     * Counts end-of-list fetches since the story-list interstitial was last shown; once it reaches
     * 3, the next end-of-list event tries the ad.
     */
    public int scrollCount = 0;
    /**
     * Counts story taps since the second interstitial was last shown; at 2 the next tap tries that
     * ad.
     */
    public int storyClickCount = 0;
    /**
     * Next page number to request; fetchNextPage puts it in the URL and then increments it.
     */
    public int page = 1;
    // True while a page request is in flight; the scroll listener asks for no other page until then.
    public boolean loading = false;

    public LinearLayout noConnectionLayout;
    public TextView emptyView;

    /**
     * Called by StoryResponseListener with one page of results. Each object must carry all seven
     * keys, or getInt/getString throws JSONException; objects added before the bad one stay in the
     * list, but the adapter is not notified. If the list is still empty after appending, the empty
     * view replaces the list.
     */
    public static void parseStories(StoryFragment fragment, JSONArray array) throws JSONException
    {
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            fragment.stories.add(new StoryEntry(jsonObject.getInt("id"), jsonObject.getString("catid"),
                    jsonObject.getString("catname"), jsonObject.getString("title"), jsonObject.getString("date"),
                    jsonObject.getString("image"), jsonObject.getString("text")));
        }
        if (fragment.stories.isEmpty()) {
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
        }
        fragment.storyAdapter.notifyDataSetChanged();
        // The adapter's click listener is set to this fragment on every parsed page, so taps reach
        // onItemClick once data has loaded.
        fragment.storyAdapter.listener = fragment;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        AdRequest.Builder adRequest1 = new AdRequest.Builder();
        AdRequest adRequest=adRequest1.build();

        // Uses the context captured in onAttach, which the fragment lifecycle runs before
        // onViewCreated.
        interstitialAd =new InterstitialAd(context);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(adRequest);
        secondInterstitialAd =new InterstitialAd(context);
        secondInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        secondInterstitialAd.loadAd(adRequest);

        noConnectionLayout = view.findViewById(R.id.lyt_no_connection);
        emptyView = view.findViewById(R.id.empty_view);
        fabHome = view.findViewById(R.id.fabHome);

        recyclerView = (RecyclerView) view.findViewById(R.id.rec_story);
        // isLastItemDisplaying casts the layout manager to LinearLayoutManager, so it depends on
        // this choice.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);

        stories = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(context);
        storyAdapter = new StoryAdapter(context, stories);
        recyclerView.setAdapter(storyAdapter);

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
            public void onScrolled(RecyclerView recyclerView, int dx, int dy){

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

                // Fires on every scroll event while the last item is fully visible, so the loading
                // flag is what stops repeated fetches until the response or error listener clears
                // it.
                if(!loading && isLastItemDisplaying(recyclerView)){

                    // Trace: the first three bottom hits fetch and raise scrollCount 0→1→2→3. The
                    // fourth shows a loaded ad and resets the count without fetching, so the
                    // following bottom hit fetches as the count goes 0→1.
                    if(scrollCount == 3){

                        if(interstitialAd.isLoaded()){
                            interstitialAd.show();
                            scrollCount = 0;
                        }
                        else {
                            // When the ad is not ready, it is reloaded and the page is fetched
                            // anyway; scrollCount stays 3, so the next bottom hit tries the ad
                            // again.
                            AdRequest.Builder adRequest1 = new AdRequest.Builder();
                            AdRequest adRequest=adRequest1.build();
                            interstitialAd.loadAd(adRequest);
                            fetchNextPage();
                        }
                    } else {
                        scrollCount++;
                        fetchNextPage();
                    }



                }
            }
        });

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Posted to the view's message queue so the first load runs after the rest of
        // onViewCreated; with no connection it shows the offline layout and makes no request.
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


        // Storage permissions are runtime permissions only from API 23 (M); earlier versions grant
        // them at install, so nothing is requested there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d("TAG", "@@@ IN IF Build.VERSION.SDK_INT >= 23");
            String[] PERMISSIONS = {
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            if (!hasPermissions(context, PERMISSIONS)) {
                Log.d("TAG", "@@@ IN IF hasPermissions");

                // Request code 112 is the one onRequestPermissionsResult switches on.
                ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, 112);
            } else {
                Log.d("TAG", "@@@ IN ELSE hasPermissions");
            }
        } else {
            Log.d("TAG", "@@@ IN ELSE  Build.VERSION.SDK_INT >= 23");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post, null);
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }
    /**
     * Returns true only when the adapter has items and the last completely visible position is the
     * final index; with 10 items that means position 9. NO_POSITION, meaning nothing is fully
     * visible, gives false.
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
     * Requests the current page, then marks loading and advances page right after queueing. With
     * page 1 the URL ends in page=1 and page becomes 2 before any reply arrives, which is why the
     * error listener decrements it.
     */
    public final void fetchNextPage()
    {

        // Shows the spinner for scroll-triggered loads too, since only the listeners turn it off.
        swipeRefresh.setRefreshing(true);

        String url="https://app-server.example/app/quotesinhindi/admin/fetch_story_new.php?page=" + String.valueOf(page);

        StoryResponseListener responseListener = new StoryResponseListener(StoryFragment.this);
        StoryErrorListener errorListener = new StoryErrorListener(StoryFragment.this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,responseListener,errorListener);
        // Volley DefaultRetryPolicy with a 10000 ms initial timeout, at most one retry and a
        // backoff multiplier of 1.0.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        requestQueue.add(jsonArrayRequest);
        loading = true;
        page++;

    }

    /**
     * Records a view for the tapped story, then opens it in StoryViewActivity, or on the third tap
     * since the last ad shows the second interstitial instead when it is loaded.
     */
    @Override
    public void onItemClick(int position) {

        // Hit view API
        int storyId = stories.get(position).id;
        // The view request goes out on every tap, independent of the ad decision, and is given the
        // tapped story's id.
        ItemIdRequest viewRequest = new ItemIdRequest(StoryFragment.this, Request.Method.POST, "https://app-server.example/app/quotesinhindi/admin/ViewApi.php?apicall=storyview",new IgnoreStringResponse(StoryFragment.this),new ErrorToastListener(StoryFragment.this),storyId);
        requestQueue.add(viewRequest);

        // Trace: taps one and two open the story and raise the count 0→1→2; tap three shows the ad
        // if it is loaded, resets the count to 0 and does not open the story.
        if(storyClickCount == 2){

            if(secondInterstitialAd.isLoaded()){
                secondInterstitialAd.show();
                storyClickCount = 0;

            }
            else {
                // Ad not ready: reload it and open the story; the count stays 2, so the next tap
                // tries the ad again.
                AdRequest.Builder adRequest1 = new AdRequest.Builder();
                AdRequest adRequest = adRequest1.build();
                secondInterstitialAd.loadAd(adRequest);
                Intent intent = new Intent(context, StoryViewActivity.class);
                StoryEntry st = stories.get(position);
                intent.putExtra("id", st.id);
                intent.putExtra("catid", st.text);
                intent.putExtra("catname", st.author);
                intent.putExtra("title", st.source);
                intent.putExtra("date", st.category);
                intent.putExtra("image", st.tags);
                intent.putExtra("text", st.imageUrl);
                startActivity(intent);
            }
        } else {

            storyClickCount++;
            Intent intent = new Intent(context, StoryViewActivity.class);
            StoryEntry st = stories.get(position);
            intent.putExtra("id", st.id);
            intent.putExtra("catid", st.text);
            intent.putExtra("catname", st.author);
            intent.putExtra("title", st.source);
            intent.putExtra("date", st.category);
            intent.putExtra("image", st.tags);
            intent.putExtra("text", st.imageUrl);
            startActivity(intent);
        }

    }

    /**
     * Pull-to-refresh clears the list, notifies the adapter so the old items disappear at once,
     * and loads page 1 again; when offline it shows the no-connection layout instead.
     */
    @Override
    public void onRefresh() {
        if (NetworkUtils.isConnected(context)) {
            recyclerView.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.INVISIBLE);
            swipeRefresh.setRefreshing(true);
            page = 1;
            stories.clear();
            storyAdapter.notifyDataSetChanged();
            fetchNextPage();

        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);

        }

    }

    /**
     * Returns true below API 23 or when context is null, since no check runs then. Otherwise it
     * returns false at the first permission not granted, and true for an empty list.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
            for (String permission : permissions)
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                    return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 112: {
                // Only grantResults[0] is checked; an empty array, as delivered for an interrupted
                // request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("TAG", "@@@ PERMISSIONS grant");
                } else {
                    Log.d("TAG", "@@@ PERMISSIONS Denied");

                    Toast.makeText(context, "PERMISSIONS Denied", Toast.LENGTH_LONG).show();

                }
                return;
            }
        }
    }
}
