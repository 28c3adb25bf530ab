/*
 * Scrapes the app's store page off the main thread with Jsoup, using a 30-second timeout and a
 * fixed user agent and referrer. It returns the own text of one matched element as the task
 * result.
 */
package app.ads;

import android.os.AsyncTask;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class PlayStoreVersionTask extends AsyncTask<String, String, String> {
    public String latestVersion;

    // Loads the app's Play Store page and reads the eighth ".hAyfc .htlgb" entry.
    @Override
    public String doInBackground(String... strings) {
        try {
            Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=com.bralarex.motivationalquotesinhindi&hl=en")
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get();
            latestVersion = document.select(".hAyfc .htlgb").get(7).ownText();
        } catch (IOException e) {
            // On an IOException the trace is printed and latestVersion is returned unchanged,
            // which is null on a new task.
            e.printStackTrace();
        }
        return latestVersion;
    }
}
