/*
 * Parses the popup ad response from Volley and passes its fields to PopupAdManager.showPopupAd.
 * The body must be a JSON object whose "result" array holds at least one object. Only the first
 * element is read, and it must carry id, type, delaydays, delaylaunches, image and url.
 */
package app.main.listeners;

import app.ads.PopupAdManager;

import com.android.volley.Response;

import com.bralarex.motivationalquotesinhindi.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopupAdResponseListener implements Response.Listener<String> {
    public final MainActivity activity;

    public PopupAdResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);

            JSONArray jsonArray = object.getJSONArray("result");

            // An empty result array, or any missing field below, throws JSONException, and the
            // catch then leaves the screen without a popup.
            JSONObject jsonObject = jsonArray.getJSONObject(0);

            int id = jsonObject.getInt("id");
            String type = jsonObject.getString("type");
            String delays = jsonObject.getString("delaydays");
            String delayl = jsonObject.getString("delaylaunches");
            String image = jsonObject.getString("image");
            String url = jsonObject.getString("url");

            PopupAdManager.showPopupAd(this.activity, id, type, delays, delayl, image, url);

        } catch (JSONException e) {
            // malformed response: no popup is shown
        }

    }
}
