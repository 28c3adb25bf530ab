/*
 * Error listener for popular-post page loads. When the fragment is still attached, it clears the
 * loading flag, undoes the page advance made by loadNextPage and stops the spinner. It then shows
 * a generic toast, followed by a second toast picked by the Volley error type.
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

public class PopularPostErrorListener implements Response.ErrorListener {

    public final PopularPostFragment fragment;

    @Override
    public void onErrorResponse(VolleyError error) {

        // A detached fragment has no context for toasts, so the fragment's state is left as it is.
        if (!fragment.isAdded()) {
            return;
        }
        // Any failure, including the end of the pages, lands here. The page number advanced when
        // the request was queued; stepped back, the failed page is asked for again.
        fragment.loading = false;
        fragment.nextPage--;
        fragment.swipeRefresh.setRefreshing(false);
        Toast.makeText(fragment.context, "No More Items Available", Toast.LENGTH_SHORT).show();

        // In Volley, NoConnectionError is a subclass of NetworkError, so it has to be tested
        // before NetworkError. An error of none of these types gets only the generic toast.
        if (error instanceof NoConnectionError) {

            Toast.makeText(fragment.context, fragment.getString(R.string.strVolleyError5), Toast.LENGTH_SHORT).show();

        } else if (error instanceof ServerError) {

            Toast.makeText(fragment.context, fragment.getString(R.string.strVolleyError2), Toast.LENGTH_SHORT).show();

        } else if (error instanceof AuthFailureError) {

            Toast.makeText(fragment.context, fragment.getString(R.string.strVolleyError3), Toast.LENGTH_SHORT).show();

        } else if (error instanceof ParseError) {

            Toast.makeText(fragment.context, fragment.getString(R.string.strVolleyError4), Toast.LENGTH_SHORT).show();

        } else if (error instanceof NetworkError) {

            Toast.makeText(fragment.context, fragment.getString(R.string.strVolleyError1), Toast.LENGTH_SHORT).show();

        } else if (error instanceof TimeoutError) {

            Toast.makeText(fragment.context, fragment.getString(R.string.strVolleyError6), Toast.LENGTH_SHORT).show();
        }

    }

    public PopularPostErrorListener(PopularPostFragment fragment) {
        this.fragment = fragment;
    }
}
