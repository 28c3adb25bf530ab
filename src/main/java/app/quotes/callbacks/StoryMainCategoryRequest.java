package app.quotes.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bralarex.motivationalquotesinhindi.more.StoryMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request Class - This method will be used for requesting data from a server by using following
 * parameters: CategoryId.
 */
public class StoryMainCategoryRequest extends StringRequest {

    public final StoryMainActivity activity;

    public StoryMainCategoryRequest(StoryMainActivity activity, int method, String url, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity=activity;
    }

    /**
     * Reads categoryId when parameters are built, not when the request is created.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("catid", String.valueOf(activity.categoryId));
        return params;
    }
}
