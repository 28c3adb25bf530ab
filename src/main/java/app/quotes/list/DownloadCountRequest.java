/*
 * A Volley string request for a counter call that carries one quote id and supplies it as the POST
 * form body, keeping the id from construction for getParams.
 */
package app.quotes.list;

import java.util.HashMap;
import java.util.Map;

public class DownloadCountRequest extends com.android.volley.toolbox.StringRequest {
    public final int id;

    public DownloadCountRequest(TextQuotesAdapter newAdapter, int method, String str, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, int id) {
        // The adapter argument is not kept; only the method, URL and the two listeners go to
        // StringRequest.
        super(method, str, listener, errorListener);
        this.id = id;
    }

    /**
     * getParams() supplies the POST parameters, e.g. id 42 becomes {"id": "42"}.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", String.valueOf(id));
        return hashMap;
    }
}
