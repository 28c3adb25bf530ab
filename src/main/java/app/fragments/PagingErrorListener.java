/*
 * Handles a failed page request from HomeFragment by clearing the loading flag and stepping
 * pageNumber back, so a failure after loadQuotes moved it from 2 to 3 leaves it at 2 again. If the
 * fragment is still added, it then stops the refresh spinner and shows a generic toast, followed
 * by a second toast picked by the error type.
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

public class PagingErrorListener implements Response.ErrorListener {
    public final HomeFragment fragment;
    public PagingErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int volleyErrorMsg;
        // The failed page is asked for again by the next load.
        fragment.loading = false;
        fragment.pageNumber--;
        // The flag and page are restored before this check, so a detached fragment still asks for
        // the failed page again later.
        if (!fragment.isAdded()) return;
        fragment.swipeRefresh.setRefreshing(false);
        // The checks below go in this order because NoConnectionError is a kind of NetworkError in
        // Volley, so it is tested first; errors of no listed type get only this toast.
        Toast.makeText(fragment.context, "No More Items Available", Toast.LENGTH_SHORT).show();
        // Pick a message for the error type
        if (error instanceof NoConnectionError) {
            volleyErrorMsg = R.string.strVolleyError5;

        } else if (error instanceof ServerError) {
            volleyErrorMsg = R.string.strVolleyError2;

        } else if (error instanceof AuthFailureError) {
            volleyErrorMsg = R.string.strVolleyError3;

        } else if (error instanceof ParseError) {
            volleyErrorMsg = R.string.strVolleyError4;

        } else if (error instanceof NetworkError) {
            volleyErrorMsg = R.string.strVolleyError1;

        } else if (error instanceof TimeoutError) {
            volleyErrorMsg = R.string.strVolleyError6;

        }else{
            return;
        }
        Toast.makeText(this.fragment.context, this.fragment.getString(volleyErrorMsg), Toast.LENGTH_SHORT).show();
    }
}
