/*
 * Volley string request whose POST body carries one form field, "id", set to the quote id passed
 * in. The slider uses it to post a like increment; the outcome goes to the listeners it is given.
 */
package app.fragments;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class LikeCountRequest extends StringRequest {
  public final int quoteId;

  public LikeCountRequest(ImageSliderFragment host, int method, String url, Response.Listener<String> successListener, Response.ErrorListener errorListener, int quoteId) {
    super(method,url,successListener,errorListener);
    this.quoteId = quoteId;
  }

  @Override
  public Map<String,String> getParams() {
    Map<String,String> params = new HashMap<>();
    params.put("id",String.valueOf(quoteId));
    return params;
  }
}
