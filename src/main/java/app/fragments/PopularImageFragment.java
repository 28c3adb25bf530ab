/*
 * Shows popular images in a two-column grid that loads further pages as the user scrolls and mixes
 * in full-screen ads. onViewCreated sets up both ads, the grid, one request queue and the
 * listeners, then posts the first page load. loadPopularImages queues a page request whose
 * separate listener classes read and write this fragment's public images, adapter, nextPage,
 * loading and swipeRefresh fields. Reaching the end of the grid asks for the next page, and
 * tapping an image reports a view to the server and opens the slider over the whole list, each
 * with an ad shown at set intervals.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import app.ads.DimenUtils;
import app.ads.GridSpacingItemDecoration;
import app.quotes.list.QuoteAdapter;
import app.quotes.core.network.NetworkUtils;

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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopularImageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final String LOG_TAG = HomeFragment.class.getSimpleName();
    /**
     * The same list is handed to the adapter, filled by addImagesFromJson and cleared by
     * onRefresh, so each change is followed by notifyDataSetChanged.
     */
    public ArrayList<Quotes> images;
    public SwipeRefreshLayout swipeRefresh;
    public QuoteAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout noConnectionLayout;
    public FloatingActionButton scrollToTopButton;
    /**
     * Created in onViewCreated; loadPopularImages and the tap handler both queue on it, so neither
     * may run before that.
     */
    public RequestQueue requestQueue;
    public Context context;
    public InterstitialAd pageAd;
    public InterstitialAd imageAd;
    /**
     * Page number for the next request; it starts at 1 and a refresh sets it back to 1, so the
     * refresh reloads page 1.
     */
    public int nextPage = 1;
    /**
     * True while a page request is in flight; the scroll callback asks for no other page until
     * its listeners clear it.
     */
    public boolean loading = false;
    /**
     * Counts scroll-triggered loads since the page ad was last shown; 3 means the next bottom
     * reach tries to show it.
     */
    public int pageAdLoads = 0;
    /**
     * Counts image taps since the image ad was last shown; at 5 the next tap tries to show it.
     */
    public int imageAdLoads = 0;

    public PopularImageFragment() {
    }

    /**
     * The page counter advances when the request is queued; the error listener steps it back, so a
     * failed page is asked for again.
     */
    public final void loadPopularImages() {
        swipeRefresh.setRefreshing(true);
        // For nextPage 1 the URL ends in page=1, and nextPage then becomes 2. Both listeners
        // receive this fragment and update its fields directly.
        Request<JSONArray> request = new JsonArrayRequest("https://backend.example/app/quotesinhindi/admin/fetch_popular_image.php?page=" + nextPage,
                new PopularImagesResponseListener(this), new PopularImagesErrorListener(this));
        // A 50 s first timeout and one retry; a multiplier of 1.0 makes Volley double the timeout,
        // so the retry may wait up to 100 s.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
        requestQueue.add(request);
        // Set after queueing; the scroll callback and Volley's listeners both run on the main
        // thread, so the reply cannot clear the flag before this line.
        loading = true;
        nextPage++;
    }

    /**
     * Each object needs id, name, text, image, bgcolor, cname, type and author; a missing key
     * throws JSONException mid-loop, leaving the earlier items in the list but skipping the notify
     * at the end. An empty array adds nothing and still notifies.
     */
    public static void addImagesFromJson(PopularImageFragment fragment, JSONArray jsonarray) throws JSONException {
        for (int i = 0; i < jsonarray.length(); i++) {
            JSONObject jsonobject = jsonarray.getJSONObject(i);
            Quotes imageitem = new Quotes(jsonobject.getInt("id"), jsonobject.getString("name"), jsonobject.getString("text"), jsonobject.getString("image"), jsonobject.getString("bgcolor"), jsonobject.getString("cname"), jsonobject.getString("type"), jsonobject.getString("author"));
            fragment.images.add(imageitem);
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popular_image_fragment, container, false);
        return view;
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

    public void onViewCreated(View view, Bundle savedInstanceState) {
        scrollToTopButton = view.findViewById(R.id.fabHome);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        // One built request serves both interstitials; each ad is loaded at once so that it may be
        // ready before its counter reaches the limit.
        pageAd = new InterstitialAd(context);
        pageAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        pageAd.loadAd(adRequest);
        imageAd = new InterstitialAd(context);
        imageAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        imageAd.loadAd(adRequest);
        // This listener is set once and stays for the fragment's life, unlike the image ad's,
        // which each tap replaces.
        pageAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadPopularImages();
            }
        });
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Two columns, matching the span count of 2 passed to the spacing decoration, with 4 dp
        // converted to pixels.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DimenUtils.dpToPx(context, 4), true));
        recyclerView.setHasFixedSize(true);
        images = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(context);
        adapter = new QuoteAdapter(context, images);
        recyclerView.setAdapter(adapter);
        scrollToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Show an FAB button which takes the user back to the top of the list
                if (dy > 0) {
                    if (scrollToTopButton.isShown()) {
                        scrollToTopButton.hide();
                    }
                } else if (dy < 0) {
                    if (!scrollToTopButton.isShown()) {
                        scrollToTopButton.show();
                    }
                }
                // onScrolled fires many times per gesture; the loading flag stops a second page
                // request while one is pending, and reaching the last item is what asks for more.
                if (!loading && isLastItemDisplaying(recyclerView)) {
                    // Every fourth load shows the interstitial; closing it loads the next page
                    if (pageAdLoads == 3) {
                        if (pageAd.isLoaded()) {
                            pageAd.show();
                            pageAdLoads = 0;
                        } else {
                            AdRequest.Builder builder1 = new AdRequest.Builder();
                            AdRequest adRequest1 = builder1.build();
                            pageAd.loadAd(adRequest1);
                            loadPopularImages();
                        }
                    } else {
                        pageAdLoads++;
                        loadPopularImages();
                    }
                }
            }
        });
        recyclerView.addOnItemTouchListener(new QuoteAdapter.RecyclerTouchListener(context, recyclerView, new QuoteAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                Quotes image = images.get(position);
                final int id = image.id;
                // The view report is sent on every tap, whether or not an ad is shown before the
                // slider.
                ImageIdRequest request = new ImageIdRequest(PopularImageFragment.this, Request.Method.POST, "https://backend.example/app/quotesinhindi/admin/ViewApi.php?apicall=quotesimageview",
                        new SuccessListener(PopularImageFragment.this), new PopularImageErrorToastListener(PopularImageFragment.this), id);
                requestQueue.add(request);
                // Taps one to five raise the counter from 0 to 5; on the sixth, with the ad
                // loaded, it is shown, the counter resets to 0 and the slider opens only when the
                // ad is closed. If the ad is not ready, it is reloaded and the slider opens
                // directly, leaving the counter at 5 for the next tap.
                if (imageAdLoads == 5) {
                    if (imageAd.isLoaded()) {
                        imageAd.show();
                        imageAdLoads = 0;
                    } else {
                        AdRequest.Builder builder1 = new AdRequest.Builder();
                        AdRequest adRequest1 = builder1.build();
                        imageAd.loadAd(adRequest1);
                        openSlideshow(PopularImageFragment.this, position);
                    }
                } else {
                    imageAdLoads++;
                    openSlideshow(PopularImageFragment.this, position);
                }
                // Replaced on every tap, so closing the ad opens the slider at the position of the
                // latest tap.
                imageAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        openSlideshow(PopularImageFragment.this, position);
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        noConnectionLayout = view.findViewById(R.id.lyt_no_connection);
        swipeRefresh = view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        // Posted so the first load runs after onViewCreated returns, when swipeRefresh, assigned
        // just above, is ready for loadPopularImages; an empty grid never triggers a scroll load,
        // so apart from onRefresh this is the only first-page request.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noConnectionLayout.setVisibility(View.INVISIBLE);
                    swipeRefresh.setRefreshing(true);
                    loadPopularImages();
                } else {
                    noConnectionLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    // True when the last item of the list is completely visible
    public boolean isLastItemDisplaying(RecyclerView recyclerView) {
        // An empty adapter yields false. With 20 items the last completely visible position must
        // be 19; 18, or NO_POSITION when no item fits fully, gives false. The cast holds because
        // GridLayoutManager extends LinearLayoutManager.
        if (recyclerView.getAdapter().getItemCount() != 0) {
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1) {
                return true;
            }
        }
        return false;
    }

    public static void openSlideshow(PopularImageFragment fragment, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("images", fragment.images);
        bundle.putInt("position", position);
        // The parent's manager is used so the slider is not placed among this pager page's own
        // children; the whole image list and the tapped position travel in the arguments.
        FragmentManager manager = fragment.getParentFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // fragment open transition
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ImageSliderFragment slideshow = new ImageSliderFragment();
        slideshow.setArguments(bundle);
        slideshow.show(transaction, "slideshow");
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            recyclerView.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.INVISIBLE);
            swipeRefresh.setRefreshing(true);
            // Page 1 is reloaded into an emptied list; the old items are cleared and the adapter
            // told before the request, so the grid does not show them in the meantime.
            nextPage = 1;
            images.clear();
            adapter.notifyDataSetChanged();
            loadPopularImages();
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }
    }

}
