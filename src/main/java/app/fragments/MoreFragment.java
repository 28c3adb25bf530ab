/*
 * Shows a pull-to-refresh list of categories fetched from the server. onAttach keeps the context,
 * and onViewCreated builds the list view and the category list and then posts the first load. A
 * swipe triggers onRefresh, and both paths check the network first, then either show the
 * no-connection layout or call loadCategories. That method empties the list and sends a POST
 * through a request queue made once per fragment; its listeners parse the JSON array into entries,
 * toggle the empty view and build a new adapter. The options menu shows only the settings item,
 * which opens the settings screen.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quotes.list.CategoryAdapter;
import app.quotes.model.MoreCategoryEntry;
import app.quotes.core.network.NetworkUtils;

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
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.ui.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String LOG_TAG = MoreFragment.class.getSimpleName();

    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    /**
     * Made in onViewCreated and never replaced: loadCategories clears and refills this same list,
     * and each adapter built in the response is given it.
     */
    public List<MoreCategoryEntry> categories;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout noConnectionLayout;
    public TextView emptyView;
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached;
     * the request listeners check isAdded before using it.
     */
    public Context context;
    public RequestQueue requestQueue;

    public MoreFragment() {
    }

    /**
     * Clears the list and tells the adapter before requesting so a refresh replaces rather than
     * appends; the spinner stays on until the response or error listener turns it off.
     */
    public final void loadCategories() {
        swipeRefresh.setRefreshing(true);
        categories.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The POST carries no body parameters; everything the request sends is in the URL.
        StringRequest categoriesRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/quotesinhindi/admin/Api.php?apicall=morecategory",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The screen was left before the reply: there is nothing to show it in.
                        if (!isAdded()) {
                            return;
                        }
                        Log.i(LOG_TAG, response);
                        try {
                            // The reply must be a JSON array of objects that each have id, name
                            // and type; a missing key or a non-array reply throws JSONException,
                            // which skips the view updates below but keeps the entries parsed
                            // before the failure.
                            JSONArray jsonarray = new JSONArray(response);
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                MoreCategoryEntry category = new MoreCategoryEntry(jsonobject.getInt("id"), jsonobject.getString("name"), jsonobject.getString("type"));
                                categories.add(category);
                            }
                            // An empty array leaves categories empty, so the list is hidden and
                            // the empty view is shown instead.
                            if (categories.isEmpty()) {
                                recyclerView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }
                            // A new adapter is built on every successful reply, refreshes
                            // included, replacing the one notified when the list was cleared at
                            // the start of loadCategories.
                            adapter = new CategoryAdapter(context, categories);
                            recyclerView.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Error" + e, Toast.LENGTH_SHORT).show();
                        }
                        // Reached on success and after a parse failure alike, so once a reply
                        // arrives while the fragment is added, the spinner stops.
                        swipeRefresh.setRefreshing(false);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
                // Volley's NoConnectionError is a subclass of NetworkError, so it is tested first
                // to get its own message; an error of any other listed type gets its own toast,
                // and an unlisted type gets only the stopped spinner.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(context, getString(R.string.strVolleyError5), Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(context, getString(R.string.strVolleyError2), Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(context, getString(R.string.strVolleyError3), Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(context, getString(R.string.strVolleyError4), Toast.LENGTH_SHORT).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(context, getString(R.string.strVolleyError1), Toast.LENGTH_SHORT).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(context, getString(R.string.strVolleyError6), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A 10 s first timeout and one retry; with a backoff multiplier of 1.0 Volley doubles the
        // timeout, so the retry waits up to 20 s.
        categoriesRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                1,
                1.0F));
        // One queue for the fragment, made on the first load and used by every refresh.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        requestQueue.add(categoriesRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_more, null);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach; the request callbacks that arrive later return before using it.
        context = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_menu, menu);
        // Of the shared menu only the settings entry is shown on this screen; categories and
        // notifications are hidden.
        menu.findItem(R.id.action_settings).setVisible(true);
        menu.findItem(R.id.action_categories).setVisible(false);
        menu.findItem(R.id.action_notifications).setVisible(false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        noConnectionLayout = view.findViewById(R.id.lyt_no_connection);
        emptyView = view.findViewById(R.id.empty_view);
        recyclerView = view.findViewById(R.id.rec_cat);
        // A vertical linear list; setHasFixedSize tells the view that its size does not depend on
        // the adapter's contents.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        categories = new ArrayList<>();

        swipeRefresh = view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        // Posted so that the first load runs after onViewCreated returns, once the refresh layout
        // is attached; the same network check as onRefresh decides between loading and the
        // no-connection layout.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noConnectionLayout.setVisibility(View.INVISIBLE);
                    swipeRefresh.setRefreshing(true);
                    loadCategories();
                } else {
                    noConnectionLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            Intent intent = new Intent(context, SettingsActivity.class);
            startActivity(intent);
            return true;
        }
        // Every item, settings or not, is reported as handled.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onClick(View view) {
        // No view ids are handled: every click falls to the empty default branch.
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // When offline, the old entries stay in categories but the recycler view is hidden, and no
        // request is made.
        if (NetworkUtils.isNetworkAvailable(context)) {
            recyclerView.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.INVISIBLE);
            swipeRefresh.setRefreshing(true);
            loadCategories();
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }
    }

}
