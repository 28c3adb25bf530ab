package app.quotes.callbacks;

import com.android.volley.Response;
import com.bralarex.motivationalquotesinhindi.more.AuthorActivity;

/**
 * Listener - This Method will do nothing with response.
 */
public class AuthorNoOpListener implements Response.Listener<String> {

    public final AuthorActivity activity;

    public AuthorNoOpListener(AuthorActivity activity) {
        this.activity=activity;
    }

    /**
     * Success result is discarded; only the request's side effect on the server matters.
     */
    @Override
    public void onResponse(String response) {
        // response discarded
    }
}
