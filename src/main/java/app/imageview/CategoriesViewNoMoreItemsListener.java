/*
 * Error handler for CategoriesViewActivity that turns off the refresh indicator and shows the same
 * fixed no-more-items toast for every kind of Volley error, without the error text that
 * CategoriesViewErrorListener shows.
 */
package app.imageview;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.ui.CategoriesViewActivity;

public class CategoriesViewNoMoreItemsListener implements Response.ErrorListener {

    public final CategoriesViewActivity activity;

    public CategoriesViewNoMoreItemsListener(CategoriesViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        activity.swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(activity, "No More Items Available", Toast.LENGTH_SHORT).show();
    }
}
