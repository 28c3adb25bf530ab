/*
 * Handles the server's reply to a suggestion submission. It closes the progress dialog, parses the
 * body as JSON, and uses the success field to decide between thanking the user and asking them to
 * try again.
 */
package app.imageview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralarex.motivationalquotesinhindi.MainActivity;
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.ui.SuggestUsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestUsResponseListener implements Response.Listener<String>
{

  public final SuggestUsActivity activity;
  public final ProgressDialog dialog;

  public SuggestUsResponseListener(SuggestUsActivity activity, ProgressDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onResponse(String response)
  {
    dialog.dismiss();
    try
    {
      JSONObject jsonObject = new JSONObject(response);
      // org.json coerces numeric values, so both "success":"1" and "success":1 read as "1"; a
      // missing key or a body that is not JSON throws into the catch.
      String jsonSuccess = jsonObject.getString("success");

      if (jsonSuccess.equals("1"))
      {
        Toast.makeText(activity, R.string.strFeedback, Toast.LENGTH_SHORT).show();
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
        // Finishing after MainActivity starts removes the form from the back stack, so back does
        // not return to it.
        activity.finish();
      }
      else
      {
        Toast.makeText(activity, R.string.strTryAgain, Toast.LENGTH_SHORT).show();
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      Toast.makeText(activity, " Error! " + e.toString(), Toast.LENGTH_SHORT).show();
    }

  }
}
