package app.fragments;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.R;

/**
 * Volley-style error callback bound to a PopularQuotesFragment, which must outlive the request.
 */
public class TodayVolleyErrorHandler implements c.a.b.q.a_2
{
	public final PopularQuotesFragment fragment;
	public TodayVolleyErrorHandler(PopularQuotesFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public void a(c.a.b.u volleyError)
	{
		// The refresh spinner is stopped before any branch, so even the unmatched-error early
		// return leaves it off.
		fragment.swipeRefresh.setRefreshing(false);
		Toast.makeText(fragment.context,"No More Items Available",Toast.LENGTH_SHORT).show();
		String message = null;
		if (volleyError instanceof c.a.b.k)
		{
			message = fragment.b(R.string.strVolleyError1);

		} else if (volleyError instanceof c.a.b.s)
		{
			message = fragment.b(R.string.strVolleyError2);

		} else if (volleyError instanceof c.a.b.a_2)
		{
			message = fragment.b(R.string.strVolleyError3);

		} else if (volleyError instanceof c.a.b.n)
		{
			message = fragment.b(R.string.strVolleyError4);

		} else if (volleyError instanceof c.a.b.m)
		{
			message = fragment.b(R.string.strVolleyError5);

		} else if (volleyError instanceof c.a.b.t)
		{
			message = fragment.b(R.string.strVolleyError6);
		}
		else {

			// Errors of any other type return here, so only the generic "No More Items Available"
			// toast is shown.
			return;
		}
		Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();

	}
}
