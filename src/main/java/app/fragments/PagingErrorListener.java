package app.fragments;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.R;

/**
 * Error listener for quote page loads: ends the refresh spinner and tells the user.
 */
public class PagingErrorListener implements c.a.b.q.a_2 {
    public final HomeFragment fragment;
    public PagingErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.b.u error) {
        int volleyErrorMsg;
        fragment.swipeRefresh.setRefreshing(false);
        // Shown for every error, so a network failure also reads as "no more items".
        Toast.makeText(fragment.context, "No More Items Available", Toast.LENGTH_SHORT).show();
        // Pick a message for the error type
        if (error instanceof c.a.b.k) {
            volleyErrorMsg = R.string.strVolleyError1;

        } else if (error instanceof c.a.b.s) {
            volleyErrorMsg = R.string.strVolleyError2;

        } else if (error instanceof c.a.b.a_2) {
            volleyErrorMsg = R.string.strVolleyError3;

        } else if (error instanceof c.a.b.n) {
            volleyErrorMsg = R.string.strVolleyError4;

        } else if (error instanceof c.a.b.m) {
            volleyErrorMsg = R.string.strVolleyError5;

        } else if (error instanceof c.a.b.t) {
            volleyErrorMsg = R.string.strVolleyError6;

        }else{
            return;
        }
        Toast.makeText(this.fragment.context, this.fragment.b(volleyErrorMsg), Toast.LENGTH_SHORT).show();
    }
}
