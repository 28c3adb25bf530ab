/*
 * Handles a failed page request for TodayFragment. It first restores the paging state; then, if
 * the fragment is still attached, it stops the spinner and shows a generic toast plus one chosen
 * by the Volley error class.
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

public class TodayErrorListener implements Response.ErrorListener {
	public final TodayFragment fragment;
	public TodayErrorListener(TodayFragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void onErrorResponse(VolleyError volleyError)
	{
		// The failed page is asked for again by the next fetch.
		fragment.loading = false;
		fragment.page--;
		// Paging state is restored even for a detached fragment; only the view and string work
		// below needs the fragment attached, since getString requires a context.
		if (!fragment.isAdded()) return;
		fragment.swipeRefresh.setRefreshing(false);
		Toast.makeText(fragment.context,"No More Items Available",Toast.LENGTH_SHORT).show();
		String message = null;
		// NoConnectionError comes before NetworkError because Volley makes it a subclass of
		// NetworkError.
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

			// Other error classes get only the generic toast.
			return;
		}
		Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();

	}
}
