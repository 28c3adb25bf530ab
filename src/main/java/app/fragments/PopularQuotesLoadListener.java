/*
 * Success listener for popular-quote page loads. When the fragment is attached, it clears the
 * loading flag, logs the array, appends the quotes and stops the spinner. On a JSON error it stops
 * the spinner and shows the exception.
 */
package app.fragments;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class PopularQuotesLoadListener implements Response.Listener {

    public final PopularQuotesFragment fragment;

    public PopularQuotesLoadListener(PopularQuotesFragment popularQuotesFragment) {
        this.fragment = popularQuotesFragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray array = (JSONArray) response;
        if (!fragment.isAdded()) {
            return;
        }
        // Cleared before parsing, so even after a malformed page the next bottom scroll can
        // request the page after it.
        fragment.loading = false;
        Log.i(PopularQuotesFragment.CLASS_TAG, array.toString());

        try {
            PopularQuotesFragment.addQuotesFromJson(fragment, array);
            // Both paths stop the spinner; a JSON error also shows the exception in a toast.
            fragment.swipeRefresh.setRefreshing(false);
        } catch (JSONException exception) {
            exception.printStackTrace();
            fragment.swipeRefresh.setRefreshing(false);
            Toast.makeText(fragment.context, "Error" + exception, Toast.LENGTH_SHORT).show();
        }
    }
}
