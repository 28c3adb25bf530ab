package app.fragments;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.R;

/**
 * Error callback for story page requests; stops the spinner and shows error toasts.
 */
public class StoryErrorListener implements c.a.b.q.a_2 {
	public final StoryFragment fragment;
	public StoryErrorListener(StoryFragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void a(c.a.b.u volleyError)
	{
		fragment.swipeRefresh.setRefreshing(false);
		// Shown for every failure, including network errors, before the type-specific message.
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

			// An error matching none of the listed types gets no second toast.
			return;
		}
		Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();

	}
}
