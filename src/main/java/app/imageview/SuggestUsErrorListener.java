package app.imageview;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.ui.SuggestUsActivity;

/**
 * Closes the progress dialog and shows the raw error, then a message chosen by error type.
 */
public class SuggestUsErrorListener implements c.a.b.q.a_2
{

  public final SuggestUsActivity activity;
  public final ProgressDialog dialog;

  public SuggestUsErrorListener(SuggestUsActivity activity, ProgressDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void a(c.a.b.u error)
  {
    // Dismissed first so the dialog never stays open after a failure.
    dialog.dismiss();
    Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    String toastMessage;
    // Checks run in this order; the first matching type picks the message.
    if (error instanceof c.a.b.k)
    {
      toastMessage = activity.getString(R.string.strVolleyError1);
    }
    else if (error instanceof c.a.b.s)
    {
      toastMessage = activity.getString(R.string.strVolleyError2);
    }
    else if (error instanceof c.a.b.a_2)
    {
      toastMessage = activity.getString(R.string.strVolleyError3);
    }
    else if (error instanceof c.a.b.n)
    {
      toastMessage = activity.getString(R.string.strVolleyError4);
    }
    else if (error instanceof c.a.b.m)
    {
      toastMessage = activity.getString(R.string.strVolleyError5);
    }
    else if (error instanceof c.a.b.t)
    {
      toastMessage = activity.getString(R.string.strVolleyError6);
    } else
    {
      // Unlisted error types get only the raw error toast shown above.
      return;
    }
    Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show();
  }
}
