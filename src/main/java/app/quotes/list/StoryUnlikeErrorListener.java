/*
 * Volley error listener that shows the failure's toString text in a short Toast. It uses
 * StoryAdapter's context, read at error time, so that context must be non-null when the failure
 * arrives.
 */
package app.quotes.list;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StoryUnlikeErrorListener implements Response.ErrorListener {

    public final StoryAdapter owner;

    public StoryUnlikeErrorListener(StoryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(owner.context, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
