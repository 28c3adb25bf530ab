package app.imageview;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.ui.CategoriesViewActivity;

/**
 * Treats any failed request as the end of the list and stops the refresh spinner.
 */
public class CategoriesViewNoMoreItemsListener implements c.a.b.q.a_2 {

    public final CategoriesViewActivity activity;

    public CategoriesViewNoMoreItemsListener(CategoriesViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u error) {

        activity.swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(activity, "No More Items Available", Toast.LENGTH_SHORT).show();
    }
}
