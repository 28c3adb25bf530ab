/*
 * Handles a successful quotes reply for CategoriesQuotesViewActivity. It logs the raw text, clears
 * the loading flag and passes the body to the activity's static parseQuotes; a JSONException from
 * parsing ends in a no-more-items toast.
 */
package app.imageview;

import com.android.volley.Response;

import android.util.Log;
import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.ui.CategoriesQuotesViewActivity;

import org.json.JSONException;

public class CategoriesQuotesResponseListener implements Response.Listener<String>
{
  public final CategoriesQuotesViewActivity activity;

  public CategoriesQuotesResponseListener(CategoriesQuotesViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResponse(String response)
  {

    Log.i(CategoriesQuotesViewActivity.TAG, response.toString());
    // The flag is cleared before parsing so it is reset on both the success path and the
    // JSON-failure path; unlike the error listener, this one leaves the page counter as it is.
    activity.loading = false;
    try
    {
      CategoriesQuotesViewActivity.parseQuotes(activity, response);
      activity.swipeRefreshLayout.setRefreshing(false);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      activity.swipeRefreshLayout.setRefreshing(false);
      Toast.makeText(activity, "No More Items Available", Toast.LENGTH_SHORT).show();
    }

  }
}
