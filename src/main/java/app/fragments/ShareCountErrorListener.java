/*
 * Error listener that shows the text of the Volley error in a short toast, but only while the
 * fragment is attached and has an activity.
 */
package app.fragments;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ShareCountErrorListener implements Response.ErrorListener {
    public final ImageSliderFragment fragment;


    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (!fragment.isAdded()) return;

        Toast.makeText(fragment.getActivity(), volleyError.toString(), Toast.LENGTH_SHORT).show();


    }

    public ShareCountErrorListener(ImageSliderFragment fragment) {
        this.fragment = fragment;
    }

}
