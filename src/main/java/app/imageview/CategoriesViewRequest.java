package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.CategoriesViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the activity's category id as "cid", read each time the parameters are built.
 */
public class CategoriesViewRequest extends c.a.b.w.j {

    public final CategoriesViewActivity activity;

    public CategoriesViewRequest(CategoriesViewActivity activity, int method, String url, c.a.b.q.b_2<String> listener, c.a.b.q.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> j() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("cid", String.valueOf(activity.categoryId));
        return parameters;
    }
}
