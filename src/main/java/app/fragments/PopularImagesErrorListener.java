/*
 * Handles a failed page request for PopularImageFragment: unless the fragment has been removed, it
 * clears the loading flag, undoes the page advance and stops the spinner, then toasts a general
 * message followed by one chosen by error type.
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

public class PopularImagesErrorListener implements Response.ErrorListener {

    public final PopularImageFragment fragment;

    public PopularImagesErrorListener(PopularImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!fragment.isAdded()) {
            return;
        }
        // The page counter advanced when the request was queued; stepped back, the failed page is
        // asked for again on the next scroll.
        fragment.loading = false;
        // For example, a failing request for page 2 left nextPage at 3; it returns to 2.
        fragment.nextPage--;
        fragment.swipeRefresh.setRefreshing(false);
        // This message is shown for every error type, before the specific one below.
        Toast.makeText(fragment.context, "No More Items Available", Toast.LENGTH_SHORT).show();
        // NoConnectionError extends NetworkError in Volley, so it is tested first to keep its own
        // message; a type matching none of the branches gets only the general toast.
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
}
