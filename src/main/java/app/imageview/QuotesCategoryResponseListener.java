/*
 * Success callback for QuotesCategoryActivity requests that keeps the activity reference but
 * ignores the reply body.
 */
package app.imageview;

import com.android.volley.Response;

import com.bralarex.motivationalquotesinhindi.ui.QuotesCategoryActivity;

public class QuotesCategoryResponseListener implements Response.Listener<String> {

    public final QuotesCategoryActivity activity;

    public QuotesCategoryResponseListener(QuotesCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The response is ignored.
    }
}
