/*
 * Fetches a JSON array of app entries with Volley and shows them in a vertical RecyclerView with
 * pull-to-refresh. onCreate and onRefresh run the same network check. With a connection they show
 * the list and call loadApps; without one they show the no-connection panel and stop the spinner.
 * loadApps empties the shared apps list, then its response listener refills it and installs a new
 * adapter over it, while the error listener maps the Volley error type to a string resource for a
 * toast. Both listeners turn the spinner off, so every finished request ends the refresh.
 */
package com.bralarex.motivationalquotesinhindi.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.DimenUtils;
import app.quotes.core.network.NetworkUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.quotes.list.MoreAppsAdapter;
import app.quotes.model.MoreAppEntry;

import com.bralarex.motivationalquotesinhindi.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    /**
     * Backing list shared by loadApps and the adapter; it is created once in onCreate and refilled
     * in place on every load.
     */
    public List<MoreAppEntry> apps;
    /**
     * Null until the first response parses without error, which is why loadApps checks it before
     * notifying.
     */
    public MoreAppsAdapter appsAdapter;
    public LinearLayout noConnectionLayout;
    public SwipeRefreshLayout swipeRefresh;
    public Toolbar toolbar;
    public ActionBar actionBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_orange);
        // The title is wrapped in a font tag and parsed with Html.fromHtml, so the color comes
        // from a span in the title text and not from the theme.
        actionBar.setTitle(Html.fromHtml("<font color='#FF5722'>" + getString(R.string.strOtherApps) + "</font>"));

        DimenUtils.setStatusBarColor(this,R.color.grey_5);
        DimenUtils.setLightStatusBar(this);
        recyclerView = findViewById(R.id.rec1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        apps = new ArrayList<>();
        noConnectionLayout = findViewById(R.id.lyt_no_connection);
        swipeRefresh = findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        // post defers the first check until after onCreate returns and the view is attached, so
        // the refresh indicator is started on a view in the layout.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(MoreAppsActivity.this)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noConnectionLayout.setVisibility(View.INVISIBLE);
                    swipeRefresh.setRefreshing(true);
                    loadApps();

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
        if (id == android.R.id.home){
            // Up goes through the back dispatcher, so it acts like the system back action for this
            // screen.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Each call clears the list first, so repeated refreshes do not duplicate entries. The adapter
     * is told about the clear at once.
     */
    public final void loadApps() {
        swipeRefresh.setRefreshing(true);
        apps.clear();
        if (appsAdapter != null) {
            appsAdapter.notifyDataSetChanged();
        }
        // Each call builds a new request and, below, a new request queue; Volley delivers both
        // listeners on the main thread, so they touch the views and the list directly.
        Request<String> request = new StringRequest(Request.Method.POST, "https://backend.example/app/quotesapp/admin/more_apps.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A body that is not a JSON array, or an element missing id, name,
                    // description, app_url or icon_url, throws JSONException; entries parsed
                    // before the failure stay in apps, but no new adapter is set.
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        apps.add(new MoreAppEntry(object.getInt("id"),object.getString("name"),
                                object.getString("description"),
                                object.getString("app_url"),
                                object.getString("icon_url")));
                    }
                    // Each success makes a fresh adapter over the same apps list; the notify below
                    // covers both this path and the parse-failure path.
                    appsAdapter = new MoreAppsAdapter(MoreAppsActivity.this, apps);
                    recyclerView.setAdapter(appsAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MoreAppsActivity.this, "Error" + e, Toast.LENGTH_SHORT).show();
                }
                swipeRefresh.setRefreshing(false);
                if (appsAdapter != null) {
                    appsAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefresh.setRefreshing(false);
                int errorMessage;
                // In Volley NoConnectionError is a subclass of NetworkError, so it must be tested
                // first; below the NetworkError branch it would show strVolleyError1 instead of
                // strVolleyError5.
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
                    // Any other VolleyError subtype ends here with the spinner already stopped and
                    // no toast.
                    return;
                }
                Toast.makeText(MoreAppsActivity.this, getString(errorMessage), Toast.LENGTH_SHORT).show();
            }
        });
        // 10 s timeout, one retry
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));

        //Make the request
        Volley.newRequestQueue(this).add(request);
    }
    @Override
    public void onRefresh() {
        // Same visibility switch as the posted check in onCreate; offline, the spinner the swipe
        // started is cleared and no request is sent.
        if (NetworkUtils.isNetworkAvailable(this)) {
            recyclerView.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.INVISIBLE);
            swipeRefresh.setRefreshing(true);
            loadApps();

        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);

        }

    }
}
