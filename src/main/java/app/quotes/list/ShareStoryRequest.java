/*
 * Volley string request that ShareClickListener sends when a story is shared. Its getParams sends
 * one form field, "id", set from the story id; the StoryAdapter argument is not kept.
 */
package app.quotes.list;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ShareStoryRequest extends StringRequest {
    public final int id;

    public ShareStoryRequest(StoryAdapter host, int method, String url, Response.Listener stringResponseListener, Response.ErrorListener errorListener, int id) {
        super(method, url, stringResponseListener, errorListener);
        this.id = id;
    }

    //修改发往服务器的请求参数
    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        // String.valueOf gives plain decimal text, so 15 is sent as "15".
        params.put("id", String.valueOf(this.id));
        return params;
    }
}
