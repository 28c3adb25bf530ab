/*
 * Success callback for CategoriesViewActivity requests that keeps the activity reference but does
 * nothing with the reply body.
 */
package app.imageview;

import com.android.volley.Response;

import com.bralarex.motivationalquotesinhindi.ui.CategoriesViewActivity;

public class CategoriesViewIgnoreResponseListener implements Response.Listener<String> {

    public final CategoriesViewActivity activity;

    public CategoriesViewIgnoreResponseListener(CategoriesViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The response is ignored.
    }
}
