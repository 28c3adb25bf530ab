package app.quotes.callbacks;

import com.bralarex.motivationalquotesinhindi.more.AuthorActivity;

/**
 * Listener - This Method will do nothing with response.
 */
public class AuthorNoOpListener implements c.a.b.q.b_2<String> {

    public final AuthorActivity activity;

    public AuthorNoOpListener(AuthorActivity activity) {
        this.activity=activity;
    }

    /**
     * Success result is discarded; only the request's side effect on the server matters.
     */
    @Override
    public void a(String response) {
        // response discarded
    }
}
