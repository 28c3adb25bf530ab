/*
 * Receives a story page as a JSONArray, clears the fragment's loading flag, appends the items
 * through StoryFragment.parseStories and stops the refresh spinner, showing a toast if the JSON
 * does not match.
 */
package app.fragments;

import com.android.volley.Response;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

public class StoryResponseListener implements Response.Listener {
	public final StoryFragment fragment;
	public StoryResponseListener(StoryFragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void onResponse(Object result) {

		// JsonArrayRequest delivers a JSONArray, so the cast holds for the requests fetchNextPage
		// builds.
		JSONArray response = (JSONArray) result;
		if (!fragment.isAdded())
		{
			return;
		}
		fragment.loading = false;
		Log.i(StoryFragment.TAG, response.toString());

		try {

			StoryFragment.parseStories(fragment,response);
			fragment.swipeRefresh.setRefreshing(false);

		} catch (JSONException e) {
			e.printStackTrace();
			fragment.swipeRefresh.setRefreshing(false);
			Toast.makeText(fragment.context, "Error"+e, Toast.LENGTH_SHORT).show();
		}

	}
}
