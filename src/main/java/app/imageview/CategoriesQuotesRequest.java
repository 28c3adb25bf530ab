/*
 * Volley string request for CategoriesQuotesViewActivity whose form parameters carry the
 * activity's current category id under the key cid.
 */
package app.imageview;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.bralarex.motivationalquotesinhindi.ui.CategoriesQuotesViewActivity;

import java.util.HashMap;
import java.util.Map;

public class CategoriesQuotesRequest extends StringRequest
{

  public final CategoriesQuotesViewActivity activity;

  public CategoriesQuotesRequest(CategoriesQuotesViewActivity activity, int method, String url,
                          Response.Listener<String> listener, Response.ErrorListener errorListener)
  {
    super(method, url, listener, errorListener);
    this.activity = activity;
  }

  @Override
  public Map<String, String> getParams() {
    // The map is built when Volley asks for the request body, not at construction, so categoryId
    // is read at send time; e.g. categoryId 5 gives cid=5.
    Map<String, String> parameters = new HashMap<>();
    parameters.put("cid", String.valueOf(activity.categoryId));
    return parameters;
  }
}
