package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.CategoryActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends the item id given at construction as "id".
 */
public class CategoryRequest extends c.a.b.w.j
{

  public final CategoryActivity activity;
  public final int itemId;

  public CategoryRequest(CategoryActivity activity, int method, String url, c.a.b.q.b_2<String> listener,
                         c.a.b.q.a_2 errorListener, int itemId)
  {
    super(method, url, listener, errorListener);
    this.activity = activity;
    this.itemId = itemId;
  }

  @Override
  public Map<String, String> j() {
    Map<String, String> parameters = new HashMap<>();
    parameters.put("id", String.valueOf(itemId));
    return parameters;
  }
}
