package app.quotes.list;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the quote id as the "id" form field.
 */
public class DownloadCountRequest extends c.a.b.w.j {
    public final int id;

    public DownloadCountRequest(QuotesAdapter3 newAdapter, int method, String str, c.a.b.q.b_2 listener, c.a.b.q.a_2 errorListener, int id) {
        super(method, str, listener, errorListener);
        this.id = id;
    }

    /**
     * j() supplies the POST parameters, e.g. id 42 becomes {"id": "42"}.
     */
    @Override
    public Map<String, String> j() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", String.valueOf(id));
        return hashMap;
    }
}
