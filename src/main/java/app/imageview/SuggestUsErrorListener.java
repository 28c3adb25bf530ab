/*
 * Handles a failed suggestion submission from SuggestUsActivity. It closes the progress dialog and
 * shows the raw error text, then shows a second toast whose message is chosen by the error's type.
 */
package app.imageview;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.ui.SuggestUsActivity;

public class SuggestUsErrorListener implements Response.ErrorListener
{

  public final SuggestUsActivity activity;
  public final ProgressDialog dialog;

  public SuggestUsErrorListener(SuggestUsActivity activity, ProgressDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onErrorResponse(VolleyError error)
  {
    // The dialog is dismissed first so it closes on every error path, including the early return
    // below.
    dialog.dismiss();
    Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    String toastMessage;
    // Order matters because NoConnectionError is a subclass of NetworkError: a lost connection
    // matches here first and gets strVolleyError5, not strVolleyError1.
    if (error instanceof NoConnectionError)
    {
      toastMessage = activity.getString(R.string.strVolleyError5);
    }
    else if (error instanceof ServerError)
    {
      toastMessage = activity.getString(R.string.strVolleyError2);
    }
    else if (error instanceof AuthFailureError)
    {
      toastMessage = activity.getString(R.string.strVolleyError3);
    }
    else if (error instanceof ParseError)
    {
      toastMessage = activity.getString(R.string.strVolleyError4);
    }
    else if (error instanceof NetworkError)
    {
      toastMessage = activity.getString(R.string.strVolleyError1);
    }
    else if (error instanceof TimeoutError)
    {
      toastMessage = activity.getString(R.string.strVolleyError6);
    } else
    {
      // Any other error type, including a plain VolleyError, gets only the raw-text toast shown
      // above.
      return;
    }
    Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show();
  }
}
