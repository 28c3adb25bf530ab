package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.QuotesCategoryActivity;

/**
 * Success callback for the category request; the reply body is not read.
 */
public class QuotesCategoryResponseListener implements c.a.b.q.b_2<String> {

    public final QuotesCategoryActivity activity;

    public QuotesCategoryResponseListener(QuotesCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        // The response is ignored.
    }
}
