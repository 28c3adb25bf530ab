package app.quotes.callbacks;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bralarex.motivationalquotesinhindi.more.AuthorActivity;

/**
 * Listener - Responsible for showing an error toast message, should an error occur
 * while getting data from the server.
 */
public class AuthorErrorToastListener implements Response.ErrorListener {

    public final AuthorActivity activity;

    public AuthorErrorToastListener(AuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Shows the raw error text in a short toast using the author activity as context.
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
