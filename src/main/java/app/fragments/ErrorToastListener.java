/*
 * Shows a failed Volley request's error text in a short toast through the owning story fragment's
 * context, and does nothing when that fragment isn't added.
 */
package app.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

public class ErrorToastListener implements Response.ErrorListener {
    public final StoryFragment owner;
    public ErrorToastListener(StoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Uses owner.context, so a fragment that was left shows nothing.
        if (!this.owner.isAdded()) return;
        Toast.makeText(this.owner.context, error.toString(), Toast.LENGTH_SHORT).show();
    }

}
