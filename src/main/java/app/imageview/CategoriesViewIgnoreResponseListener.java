package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.CategoriesViewActivity;

/**
 * Success callback whose reply body is discarded.
 */
public class CategoriesViewIgnoreResponseListener implements c.a.b.q.b_2<String> {

    public final CategoriesViewActivity activity;

    public CategoriesViewIgnoreResponseListener(CategoriesViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        // The response is ignored.
    }
}
