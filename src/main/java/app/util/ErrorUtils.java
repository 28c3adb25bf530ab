package app.util;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;

/**
 * Shows a failed request's error as a toast.
 */
public class ErrorUtils {

    public static void showError(VolleyError error, Context context, int length) {
        Toast.makeText(context, error.toString(), length).show();
    }
}
