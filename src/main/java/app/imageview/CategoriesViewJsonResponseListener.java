/*
 * Success handler for CategoriesViewActivity that logs the raw reply and passes it to the
 * activity's static addQuotesFromJson. The refresh indicator is turned off whether parsing
 * succeeds or throws a JSONException, and a throw also shows a no-more-items toast.
 */
package app.imageview;

import com.android.volley.Response;

import android.util.Log;
import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.ui.CategoriesViewActivity;

import org.json.JSONException;

public class CategoriesViewJsonResponseListener implements Response.Listener<String> {

  public final CategoriesViewActivity activity;

  public CategoriesViewJsonResponseListener(CategoriesViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(String response) {
    Log.i(CategoriesViewActivity.TAG, response.toString());

    try
    {
      CategoriesViewActivity.addQuotesFromJson(activity, response);
      activity.swipeRefreshLayout.setRefreshing(false);
    } catch (JSONException e) {
      e.printStackTrace();
      activity.swipeRefreshLayout.setRefreshing(false);
      Toast.makeText(activity, "No More Items Available", Toast.LENGTH_SHORT).show();
    }
  }
}
