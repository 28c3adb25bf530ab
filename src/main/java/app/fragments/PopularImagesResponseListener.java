/*
 * Appends a fetched page of images to PopularImageFragment and stops its spinner, doing nothing if
 * the fragment has been removed.
 */
package app.fragments;

import com.android.volley.Response;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

public class PopularImagesResponseListener implements Response.Listener<JSONArray> {

    public final PopularImageFragment fragment;

    public PopularImagesResponseListener(PopularImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {
        if (!fragment.isAdded()) {
            return;
        }
        // Cleared before parsing, so a malformed page still lets the next scroll request another
        // page; nextPage is not stepped back here.
        fragment.loading = false;
        Log.i(PopularImageFragment.LOG_TAG, response.toString());
        try {
            PopularImageFragment.addImagesFromJson(fragment, response);
            fragment.swipeRefresh.setRefreshing(false);
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.swipeRefresh.setRefreshing(false);
            Toast.makeText(fragment.context, "Error" + e, Toast.LENGTH_SHORT).show();
        }
    }
}
