/*
 * Shows popular posts as a paged list. onViewCreated wires up the list, the ads, and the refresh
 * and scroll listeners, then posts the first loadNextPage. Each load queues a JsonArrayRequest.
 * Its success listener appends rows through addPostsFromJson, and its error listener steps
 * nextPage back; both clear the shared loading flag. Reaching the end of the list loads the next
 * page, and the fourth reach may show an interstitial instead. Pulling to refresh resets to page
 * 1, and tapping an item records a view on the server and opens the story screen.
 */
package app.fragments;

import android.Manifest;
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

import app.quotes.core.network.NetworkUtils;
import app.quotes.model.StoryEntry;

/**
 * Serves as the adapter's item listener (set in addPostsFromJson) and as the swipe-to-refresh
 * listener.
 */
public class PopularPostFragment extends Fragment implements StoryAdapter.OnStoryActionListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Counts page loads since the interstitial last showed. Example: loads at 0→1, 1→2 and 2→3;
     * the fourth bottom reach then shows a loaded ad, resets to 0 and loads no page.
     */
    public int adCounter = 0;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout noConnectionLayout;;
    /**
     * The same list object is given to the adapter. addPostsFromJson appends to it and onRefresh
     * clears it, and each is followed by notifyDataSetChanged.
     */
    public List<StoryEntry> postList;
    public StoryAdapter adapter;
    /**
     * Set in onAttach and cleared in onDetach; the listeners check isAdded before they use it.
     */
    public Context context;
    public TextView emptyView;
    /**
     * Counts story opens since the second interstitial last showed; onItemClick reads and resets
     * it.
     */
    public int storyClickCounter = 0;
    public InterstitialAd interstitialAd;
    /**
     * Kept apart from interstitialAd; each counter checks and reloads only its own ad.
     */
    public InterstitialAd secondInterstitialAd;

    /**
     * Tag the load listener uses when it logs the raw response.
     */
    public static final String CLASS_TAG = PopularPostFragment.class.getSimpleName();
    /**
     * One-based page number for the next fetch. It advances as soon as a request is queued, and
     * the error listener steps it back when the request fails.
     */
    public int nextPage = 1;
    /**
     * True while a page request is in flight; the scroll listener asks for no other page until
     * then.
     */
    public boolean loading = false;
    /**
     * Created in onViewCreated; every page load and view-count request goes through it.
     */
    public RequestQueue requestQueue;

    public FloatingActionButton scrollToTopFab;


    public PopularPostFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.popular_post_fragment, viewGroup, false);

    }
    @Override
    public void onItemClick(int position) {

        // Records a view for the tapped story by POSTing its id. The reply is ignored, and errors
        // go to VolleyErrorHandler.
        int id = postList.get(position).id;
        StoryViewRequest volleyRequest = new StoryViewRequest(this,
                Request.Method.POST,
                "https://quotes.example/app/quotesinhindi/admin/ViewApi.php?apicall=storyview",
                new PopularPostDiscardListener(this),
                new VolleyErrorHandler(this),
                id);
        requestQueue.add(volleyRequest);

        // Example: the first two taps open the story and raise the count to 2. On the third tap, a
        // loaded ad is shown, the count resets to 0 and no story opens for that tap. If the ad is
        // not ready, a new ad is requested and the story opens, and the count stays at 2, so the
        // next tap checks again.
        if (storyClickCounter == 2) {
            if (secondInterstitialAd.isLoaded()) {
                secondInterstitialAd.show();
                storyClickCounter = 0;
                return;
            } else {

                AdRequest.Builder adRequestBuilder = new  AdRequest.Builder();
                AdRequest adRequest = adRequestBuilder.build();
                secondInterstitialAd.loadAd(adRequest);
                Intent intent = new Intent(context, StoryViewActivity.class);
                intent.putExtra("id", postList.get(position).id);
                intent.putExtra("catid", postList.get(position).text);
                intent.putExtra("catname", postList.get(position).author);
                intent.putExtra("title", postList.get(position).source);
                intent.putExtra("date", postList.get(position).category);
                intent.putExtra("image", postList.get(position).tags);
                intent.putExtra("text", postList.get(position).imageUrl);
                startActivity(intent);
            }

        } else {

            storyClickCounter = storyClickCounter + 1;
            Intent intent = new Intent(context, StoryViewActivity.class);
            intent.putExtra("id", postList.get(position).id);
            intent.putExtra("catid", postList.get(position).text);
            intent.putExtra("catname", postList.get(position).author);
            intent.putExtra("title", postList.get(position).source);
            intent.putExtra("date", postList.get(position).category);
            intent.putExtra("image", postList.get(position).tags);
            intent.putExtra("text", postList.get(position).imageUrl);
            startActivity(intent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        // One AdRequest loads both interstitials, which use the same ad unit id.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        AdRequest adRequest = adRequestBuilder.build();

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        interstitialAd.loadAd(adRequest);
        secondInterstitialAd = new InterstitialAd(context);
        secondInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        secondInterstitialAd.loadAd(adRequest);

        noConnectionLayout = (LinearLayout) view.findViewById(R.id.lyt_no_connection);


        emptyView = (TextView)view.findViewById(R.id.empty_view);
        scrollToTopFab = (FloatingActionButton)view.findViewById(R.id.fabHome);

        recyclerView = (RecyclerView)view.findViewById(R.id.rec_story);
        // canScrollDown casts the layout manager to LinearLayoutManager, so it must stay this
        // type.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        // The adapter gets this same list, so later add and clear calls only need a notify.
        postList = new ArrayList<>();
        // Volley delivers the responses of requests queued here on the main thread.
        requestQueue = Volley.newRequestQueue(context);

        adapter = new StoryAdapter(context, postList);
        recyclerView.setAdapter(adapter);

        // The button hides while the list scrolls down and shows while it scrolls up. Tapping it
        // scrolls back to the first item.
        scrollToTopFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                recyclerView.smoothScrollToPosition(0);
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
                // At the bottom, a call increments the counter and requests a page unless one is
                // still in flight. This listener can fire several times while the bottom stays in
                // view, and those calls queue nothing more.
                if (!loading && !canScrollDown(recyclerView)) {
                    // If the ad is not loaded yet, a new ad request goes out and the page still
                    // loads. The counter stays at 3, so each later bottom reach tries the ad
                    // again.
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


        swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Runs on the main thread after onViewCreated returns, and requests page 1 when online.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {

                // When offline, only the no-connection layout shows and nothing is queued;
                // onRefresh runs the same check again.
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

        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        String permission2 = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        // Below API 23, permissions are granted at install, so only newer versions ask at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d("TAG", "@@@ IN IF Build.VERSION.SDK_INT >= 23");
            String[] PERMISSIONS = {permission, permission2};
            if (!hasPermissions(context, PERMISSIONS)) {
                Log.d("TAG", "@@@ IN IF hasPermissions");
                // Request code 112 links this request to the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, 112);

            } else {
                Log.d("TAG", "@@@ IN ELSE hasPermissions");

            }
        } else {
            Log.d("TAG", "@@@ IN ELSE  Build.VERSION.SDK_INT >= 23");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used for the ads, adapter, toasts and queue, and null after onDetach.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }


    // False only when the list has items and its last item is fully in view.
    private boolean canScrollDown(RecyclerView recyclerView) {

        // An empty list counts as scrollable, so the scroll listener never loads the first page.
        // That page comes from the posted runnable or from onRefresh.
        if (recyclerView.getAdapter().getItemCount() == 0) {

            return true;
        } else {

            LinearLayoutManager linearLayoutManager =
                    (LinearLayoutManager)recyclerView.getLayoutManager();
            // Example: with 20 items and index 19 fully visible, the result is false and a load
            // follows. NO_POSITION, when no item is fully visible, gives true.
            int position =  linearLayoutManager.findLastCompletelyVisibleItemPosition();
            return !(position != RecyclerView.NO_POSITION &&
                    position == recyclerView.getAdapter().getItemCount() - 1);
        }
    }
    public final void loadNextPage() {
        // The page is sent as a query parameter. A refresh sets it back to 1, so pulling to
        // refresh reloads page 1.
        String url = "https://quotes.example/app/quotesinhindi/admin/fetch_popular_post.php?page=" + String.valueOf(nextPage);
        // Shows the spinner for scroll-triggered loads as well; the load and error listeners hide
        // it.
        swipeRefresh.setRefreshing(true);
        Request request = new JsonArrayRequest(url,
                new PopularPostLoadListener(this), new PopularPostErrorListener(this));

        // The timeout is 10 s with one retry, and a backoff multiplier of 1.0 means the retry also
        // waits 10 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));

        requestQueue.add(request);
        // Set after add. Volley delivers the reply in a later main-thread message, so the
        // listeners that clear this flag cannot run before it is set.
        loading = true;
        // Example: queuing page 1 leaves nextPage at 2; if that request fails, the error listener
        // sets it back to 1.
        nextPage++;
    }

    /**
     * Appends each JSON object as a StoryEntry. Any missing key throws before the view updates,
     * leaving the items already added in the list.
     */
    public static void addPostsFromJson(PopularPostFragment postFragment, JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            postFragment.postList.add(new StoryEntry(
                    object.getInt("id"),
                    object.getString("catid"),
                    object.getString("catname"),
                    object.getString("title"),
                    object.getString("date"),
                    object.getString("image"),
                    object.getString("text")
            ));

        }

        // Checks the whole list, not just this page. An empty later page keeps the rows shown, and
        // only an empty list shows emptyView.
        if (postFragment.postList.isEmpty()){

            postFragment.recyclerView.setVisibility(View.GONE);
            postFragment.emptyView.setVisibility(View.VISIBLE);

        }else {

            postFragment.recyclerView.setVisibility(View.VISIBLE);
            postFragment.emptyView.setVisibility(View.GONE);

        }

        postFragment.adapter.notifyDataSetChanged();
        // Set after each load so that taps on items reach onItemClick.
        postFragment.adapter.listener = postFragment;
    }

    @Override
    public void onRefresh() {
        // When offline, the current rows stay and only visibility changes. When online, nextPage
        // returns to 1 and the list is cleared and redrawn before page 1 is requested.
        if (NetworkUtils.isNetworkAvailable(context)) {
            recyclerView.setVisibility(View.VISIBLE);

            noConnectionLayout.setVisibility(View.INVISIBLE);

            swipeRefresh.setRefreshing(true);
            nextPage = 1;
            postList.clear();
            adapter.notifyDataSetChanged();
            loadNextPage();
        }else {

            noConnectionLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Returns true without checking below API 23 or when the context is null. Otherwise it returns
     * false at the first permission that is not granted.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 112) {
            // Only the first result, the read permission in the order requested above, decides
            // between the log and the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Log.d("TAG", "@@@ PERMISSIONS grant");

            } else {
                Log.d("TAG", "@@@ PERMISSIONS Denied");
                Toast.makeText(getActivity(), "PERMISSIONS Denied", Toast.LENGTH_LONG).show();

            }
        }

    }

}
