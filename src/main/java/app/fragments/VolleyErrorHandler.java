package app.fragments;

import android.widget.Toast;

import app.util.ErrorUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Passes errors to ErrorUtils as a short toast, using the fragment's context; a fragment that was left
 * shows nothing.
 */
public class VolleyErrorHandler implements Response.ErrorListener {

    public final PopularPostFragment fragment;


    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (!fragment.isAdded()) return;
        ErrorUtils.showError(volleyError, fragment.context, Toast.LENGTH_SHORT);
    }

    public VolleyErrorHandler(PopularPostFragment fragment) {
        this.fragment = fragment;
    }
}
