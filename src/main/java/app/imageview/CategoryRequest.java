/*
 * Volley string request for CategoryActivity that carries one item id, fixed at construction, as
 * the id form parameter; the stored activity is not read.
 */
package app.imageview;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.bralarex.motivationalquotesinhindi.ui.CategoryActivity;

import java.util.HashMap;
import java.util.Map;

public class CategoryRequest extends StringRequest
{

  public final CategoryActivity activity;
  public final int itemId;

  public CategoryRequest(CategoryActivity activity, int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener, int itemId)
  {
    super(method, url, listener, errorListener);
    this.activity = activity;
    this.itemId = itemId;
  }

  @Override
  public Map<String, String> getParams() {
    // Volley form-encodes this map into the body for methods that send one, such as POST; e.g.
    // itemId 9 gives id=9.
    Map<String, String> parameters = new HashMap<>();
    parameters.put("id", String.valueOf(itemId));
    return parameters;
  }
}
