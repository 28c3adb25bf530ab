package app.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.widget.Toast;

/**
 * Shows the raw error text for the home fragment's tap request.
 */
public class HomeErrorToastListener implements Response.ErrorListener {
    public final HomeFragment fragment;
    public HomeErrorToastListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Reads fragment.context, which is null after detach, so a detached fragment shows nothing.
        if (!this.fragment.isAdded()) return;
        Toast.makeText(this.fragment.context, error.toString(), Toast.LENGTH_SHORT).show();
    }

}
