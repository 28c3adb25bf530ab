/*
 * Turns a failed Volley request into feedback on a PopularQuotesFragment, writing into that
 * fragment's loading, page and swipeRefresh fields and showing toasts through its context. On
 * failure it clears the in-flight flag, steps the page back and stops the refresh spinner. It then
 * shows a generic toast followed by one chosen by the error's class.
 */
package app.fragments;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.bralarex.motivationalquotesinhindi.R;

/**
 * Volley-style error callback bound to a PopularQuotesFragment; a failure that arrives after the
 * fragment was detached is ignored.
 */
public class PopularQuotesErrorListener implements Response.ErrorListener
{
	public final PopularQuotesFragment fragment;
	public PopularQuotesErrorListener(PopularQuotesFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError)
	{
		// Checked first because getString needs the fragment attached to a context; a detached
		// fragment keeps its page and loading values as they were.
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
		// NoConnectionError is tested before NetworkError, of which it is a subclass in Volley, so
		// a missing connection gets its own message.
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

			// Any other error class shows only the generic toast.
			return;
		}
		Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();

	}
}
