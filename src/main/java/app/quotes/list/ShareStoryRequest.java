package app.quotes.list;

import c.a.b.q;
import c.a.b.w.j;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request for the story share count that sends the story id as the "id" form field.
 */
public class ShareStoryRequest extends j {
    public final int id;

    public ShareStoryRequest(StoryAdapter host, int method, String url, q.b_2 stringResponseListener, q.a_2 errorListener, int id) {
        // The host is accepted but not kept.
        super(method, url, stringResponseListener, errorListener);
        this.id = id;
    }

    //修改发往服务器的请求参数
    @Override
    public Map<String, String> j() {

        Map<String, String> params = new HashMap<>();
        // The id is sent as decimal text, for example 7 becomes "7".
        params.put("id", String.valueOf(this.id));
        return params;
    }
}
