/*
 * Volley string request for ImageViewActivity that sends a single item id, fixed at construction,
 * as the id form parameter.
 */
package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

import java.util.HashMap;
import java.util.Map;

public class ImageViewRequest extends com.android.volley.toolbox.StringRequest
{

  public final ImageViewActivity activity;
  public final int itemId;

  public ImageViewRequest(ImageViewActivity activity, int method, String url, com.android.volley.Response.Listener<String> listener,
                          com.android.volley.Response.ErrorListener errorListener, int itemId)
  {
    super(method, url, listener, errorListener);
    this.activity = activity;
    this.itemId = itemId;
  }

  @Override
  public Map<String, String> getParams() {
    // Volley form-encodes this map into the body for methods such as POST; e.g. itemId 7 gives
    // id=7.
    Map<String, String> parameters = new HashMap<>();
    parameters.put("id", String.valueOf(itemId));
    return parameters;
  }
}
