package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.CategoriesViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends the item id given at construction as "id", for example 7 becomes "7".
 */
public class CategoriesViewItemRequest extends c.a.b.w.j {

    public final CategoriesViewActivity activity;
    public final int itemId;

    public CategoriesViewItemRequest(CategoriesViewActivity activity, int method, String url,
                                     c.a.b.q.b_2<String> listener,
                                     c.a.b.q.a_2 errorListener, int itemId) {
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
