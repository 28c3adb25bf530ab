package app.fragments;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.R;

/**
 * Error callback for quote page requests; any failure is reported as the end of the list.
 */
public class TodayErrorListener implements c.a.b.q.a_2 {
	public final TodayFragment fragment;
	public TodayErrorListener(TodayFragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void a(c.a.b.u volleyError)
	{
		fragment.swipeRefresh.setRefreshing(false);
		// Shown for every error type, so a timeout also reads as no more items, followed by a
		// type-specific toast.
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

			// Unrecognised error types return here with only the generic toast shown.
			return;
		}
		Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();

	}
}
