/*
 * Error listener for the story share request. Each Volley failure becomes a short toast through
 * ErrorUtils, using the StoryAdapter's context.
 */
package app.quotes.list;

import android.widget.Toast;

import app.util.ErrorUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ShareErrorListener implements Response.ErrorListener {

    public final StoryAdapter host;

    public ShareErrorListener(StoryAdapter host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorUtils.showError(error, this.host.context, Toast.LENGTH_SHORT);
    }
}
