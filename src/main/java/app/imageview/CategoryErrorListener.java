/*
 * Error handler for CategoryActivity requests that shows the Volley error's toString text in a
 * short toast and changes no activity state.
 */
package app.imageview;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.ui.CategoryActivity;

public class CategoryErrorListener implements Response.ErrorListener {

  public final CategoryActivity activity;

  public CategoryErrorListener(CategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
  }
}
