package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.SuggestUsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the user's name, email and message as form parameters.
 */
public class SuggestUsRequest extends c.a.b.w.j {

    public final SuggestUsActivity activity;

    public SuggestUsRequest(SuggestUsActivity activity, int method, String url, c.a.b.q.b_2<String> listener, c.a.b.q.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> j() {
        Map<String, String> parameters = new HashMap<>();
        // Values are read from the activity when the parameters are built, so they must be set
        // before sending.
        parameters.put("name", activity.userName);
        parameters.put("email", activity.userEmail);
        parameters.put("message", activity.userMessage);
        return parameters;
    }
}
