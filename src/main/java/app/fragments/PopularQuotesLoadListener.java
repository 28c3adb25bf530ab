package app.fragments;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Parses a page of quotes into the fragment's list.
 */
public class PopularQuotesLoadListener implements Response.Listener {

    public final PopularQuotesFragment fragment;

    public PopularQuotesLoadListener(PopularQuotesFragment popularQuotesFragment) {
        this.fragment = popularQuotesFragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray array = (JSONArray) response;
        Log.i(PopularQuotesFragment.CLASS_TAG, array.toString());

        try {
            PopularQuotesFragment.addQuotesFromJson(fragment, array);
            // Reached only after a full parse. On a JSON error the spinner keeps running and a
            // toast shows the exception.
            fragment.swipeRefresh.setRefreshing(false);
        } catch (JSONException exception) {
            exception.printStackTrace();
            Toast.makeText(fragment.context, "Error" + exception, Toast.LENGTH_SHORT).show();
        }
    }
}
