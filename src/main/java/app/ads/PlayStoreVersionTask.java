package app.ads;

import android.os.AsyncTask;

import java.io.IOException;

/**
 * Reads the app's current version from its Play Store web page in the background.
 */
public class PlayStoreVersionTask extends AsyncTask<String, String, String> {
    public String latestVersion;

    // Loads the app's Play Store page and reads the eighth ".hAyfc .htlgb" entry.
    @Override
    public String doInBackground(String... strings) {
        try {
            if (false) {
                throw (IOException) null;
            }
            // Fixed page for this package, requested in English so the page layout matches the
            // selector below.
            i.a.d.b_2 connection = (i.a.d.b_2) c.e.b.c.e0.d_2.c("https://play.google.com/store/apps/details?id=com.bralarex.motivationalquotesinhindi&hl=en");
            i.a.d.b_2.c_2 request = (i.a.d.b_2.c_2) connection.a;
            c.e.b.c.e0.d_2.a(true, "Timeout milliseconds must be 0 (infinite) or greater");
            // 30,000 ms timeout on the page fetch.
            request.e = 30000;
            c.e.b.c.e0.d_2.e("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6",
                    "User agent must not be null");
            ((i.a.d.b_2.b_3) connection.a)
                    .b("User-Agent",
                    "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
            c.e.b.c.e0.d_2.e("http://www.google.com", "Referrer must not be null");
            ((i.a.d.b_2.b_3) connection.a).b("Referer", "http://www.google.com");
            org.jsoup.nodes.f_2 document = connection.a();
            c.e.b.c.e0.d_2.b((Object) ".hAyfc .htlgb");
            String query = ".hAyfc .htlgb".trim();
            c.e.b.c.e0.d_2.j(query);
            c.e.b.c.e0.d_2.b(document);
            // Takes the eighth match (index 7). If the page has fewer matches, the exception is
            // not caught here.
            latestVersion = c.e.b.c.e0.d_2.a(i.a.f.f_2.a(query), document).get(7).i();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return latestVersion;
    }
}
