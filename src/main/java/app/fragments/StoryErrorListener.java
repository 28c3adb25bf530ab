/*
 * Handles a failed story-page request for a StoryFragment. It clears the fragment's loading flag,
 * steps its page back, stops the refresh spinner and shows a generic toast, then a second toast
 * whose text depends on the Volley error class.
 */
package app.fragments;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.R;

public class StoryErrorListener implements Response.ErrorListener {
	public final StoryFragment fragment;
	public StoryErrorListener(StoryFragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void onErrorResponse(VolleyError volleyError)
	{
		// getString needs an attached fragment, so a late failure after detaching returns here and
		// leaves loading and page untouched.
		if (!fragment.isAdded())
		{
			return;
		}
		// The page number advanced when the request was queued; stepped back, the failed page is
		// asked for again.
		fragment.loading = false;
		fragment.page--;
		fragment.swipeRefresh.setRefreshing(false);
		Toast.makeText(fragment.context,"No More Items Available",Toast.LENGTH_SHORT).show();
		String message = null;
		// Order matters: NoConnectionError extends NetworkError, so it must be tested first to get
		// its own message.
		if (volleyError instanceof NoConnectionError)
		{
			message = fragment.getString(R.string.strVolleyError5);

		} else if (volleyError instanceof ServerError)
		{
			message = fragment.getString(R.string.strVolleyError2);

		} else if (volleyError instanceof AuthFailureError)
		{
			message = fragment.getString(R.string.strVolleyError3);

		} else if (volleyError instanceof ParseError)
		{
			message = fragment.getString(R.string.strVolleyError4);

		} else if (volleyError instanceof NetworkError)
		{
			message = fragment.getString(R.string.strVolleyError1);

		} else if (volleyError instanceof TimeoutError)
		{
			message = fragment.getString(R.string.strVolleyError6);
		}
		else {

			// Unlisted error classes end after the generic toast.
			return;
		}
		Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();

	}
}
