package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.CategoriesQuotesViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends the activity's current category id as "cid".
 */
public class CategoriesQuotesRequest extends c.a.b.w.j
{

  public final CategoriesQuotesViewActivity activity;

  public CategoriesQuotesRequest(CategoriesQuotesViewActivity activity, int method, String url,
                          c.a.b.q.b_2<String> listener, c.a.b.q.a_2 errorListener)
  {
    super(method, url, listener, errorListener);
    this.activity = activity;
  }

  @Override
  public Map<String, String> j() {
    Map<String, String> parameters = new HashMap<>();
    // Read from the activity when the parameters are built, not when the request is made, so a
    // later change to categoryId is sent.
    parameters.put("cid", String.valueOf(activity.categoryId));
    return parameters;
  }
}
