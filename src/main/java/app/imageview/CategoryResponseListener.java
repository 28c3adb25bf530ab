/*
 * Success callback for CategoryActivity requests that keeps the activity reference but ignores the
 * reply body entirely.
 */
package app.imageview;

import com.android.volley.Response;

import com.bralarex.motivationalquotesinhindi.ui.CategoryActivity;

public class CategoryResponseListener implements Response.Listener<String>
{

  public final CategoryActivity activity;

  public CategoryResponseListener(CategoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResponse(String response)
  {
	  // The response is ignored.
  }

}
