/*
 * Cleans up CategoriesQuotesViewActivity after a failed quotes request. It turns off the refresh
 * indicator, clears the loading flag, lowers the page counter by one (3 becomes 2) and shows a
 * toast saying no more items are available.
 */
package app.imageview;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.ui.CategoriesQuotesViewActivity;

public class CategoriesQuotesErrorListener implements Response.ErrorListener
{

  public final CategoriesQuotesViewActivity activity;

  public CategoriesQuotesErrorListener(CategoriesQuotesViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error)
  {
    activity.swipeRefreshLayout.setRefreshing(false);
    activity.loading = false;
    activity.page--;
    Toast.makeText(activity, "No More Items Available", Toast.LENGTH_SHORT).show();
  }
}
