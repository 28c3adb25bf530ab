/*
 * Receives a today page as a JSONArray and logs it. It clears loading even for a detached
 * fragment, then appends through TodayFragment.parseQuotes and stops the spinner, toasting a JSON
 * mismatch.
 */
package app.fragments;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class TodayResponseListener implements Response.Listener {
	public final TodayFragment fragment;
	public TodayResponseListener(TodayFragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void onResponse(Object result) {
		// The cast holds because fetchNextPage builds a JsonArrayRequest.
		JSONArray response = (JSONArray) result;
		Log.i(TodayFragment.TAG, response.toString());
		fragment.loading = false;
		if (!fragment.isAdded()) return;

		try {

			TodayFragment.parseQuotes(fragment,response);
			fragment.swipeRefresh.setRefreshing(false);

		} catch (JSONException e) {
			e.printStackTrace();
			fragment.swipeRefresh.setRefreshing(false);
			Toast.makeText(fragment.context, "Error"+e, Toast.LENGTH_SHORT).show();
		}

	}
}
