/*
 * Takes a page of quotes from HomeFragment's request and clears the loading flag. If the fragment
 * is still added, it appends the page through parseQuotes and stops the refresh spinner; a
 * malformed page stops the spinner and shows the exception in a toast.
 */
package app.fragments;

import com.android.volley.Response;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

public class QuotesResponseListener implements Response.Listener<JSONArray> {
    public final HomeFragment fragment;
    public QuotesResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {
        Log.i(HomeFragment.TAG, response.toString());
        this.fragment.loading = false;
        if (!this.fragment.isAdded()) return;
        try {
            HomeFragment.parseQuotes(this.fragment, response);
            this.fragment.swipeRefresh.setRefreshing(false);
        } catch(JSONException e)
        {
            e.printStackTrace();
            this.fragment.swipeRefresh.setRefreshing(false);
            Toast.makeText(this.fragment.context, "Error" + e, Toast.LENGTH_SHORT).show();
        }
    }
}
