package app.fragments;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class PopularPostLoadListener implements Response.Listener {
    public final PopularPostFragment fragment;


    public PopularPostLoadListener(PopularPostFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onResponse(Object response) {
        // Requests built as JsonArrayRequest in this fragment deliver a JSONArray, so the cast holds for them.
        JSONArray array = (JSONArray) response;
        if (!fragment.isAdded()) {
            return;
        }
        fragment.loading = false;
        Log.i(PopularPostFragment.CLASS_TAG, array.toString());

        try {
            PopularPostFragment.addPostsFromJson(fragment, array);
            // Both paths stop the spinner; a JSON error also shows the exception in a toast.
            fragment.swipeRefresh.setRefreshing(false);
        } catch (JSONException exception) {
            exception.printStackTrace();
            fragment.swipeRefresh.setRefreshing(false);
            Toast.makeText(fragment.context, "Error" + exception, Toast.LENGTH_SHORT).show();

        }
    }
}
