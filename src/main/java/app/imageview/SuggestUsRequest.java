/*
 * Volley string request that submits the SuggestUsActivity form as name, email and message
 * parameters.
 */
package app.imageview;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bralarex.motivationalquotesinhindi.ui.SuggestUsActivity;

import java.util.HashMap;
import java.util.Map;

public class SuggestUsRequest extends StringRequest {

    public final SuggestUsActivity activity;

    public SuggestUsRequest(SuggestUsActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        // The three fields are read from the activity when Volley builds the body, so they must be
        // filled in before the request is sent, not just before it is built.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("name", activity.userName);
        parameters.put("email", activity.userEmail);
        parameters.put("message", activity.userMessage);
        return parameters;
    }
}
