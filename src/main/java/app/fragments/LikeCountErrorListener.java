/*
 * Volley error listener that toasts the error's text on the slider fragment's activity, returning
 * first when the fragment is no longer added, since its activity could then be absent.
 */
package app.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.widget.Toast;

public class LikeCountErrorListener implements Response.ErrorListener {

    public final ImageSliderFragment fragment;

    public LikeCountErrorListener(ImageSliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!fragment.isAdded()) return;
        Toast.makeText(fragment.getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
