/*
 * Error listener that shows the text of the Volley error in a short toast; a detached fragment is
 * skipped because it has no activity.
 */
package app.fragments;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ToastVolleyErrorListener implements Response.ErrorListener {
    public final ImageSliderFragment fragment;


    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (!fragment.isAdded()) return;

        Toast.makeText(fragment.getActivity(), volleyError.toString(), Toast.LENGTH_SHORT).show();
    }

    public ToastVolleyErrorListener(ImageSliderFragment fragment) {
        this.fragment = fragment;
    }
}
