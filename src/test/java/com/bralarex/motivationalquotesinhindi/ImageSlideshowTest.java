/*
 * Robolectric tests for ImageSliderFragment, opened as a dialog over MainActivity with a bundle of
 * quotes and a start position, the way a grid tap opens it. One test covers favouriting in the
 * Room database and un-favouriting, sharing through the app's provider URI, a share aimed at one
 * package, downloading into a folder on external storage, taps on the image that do or do not
 * follow a link, and closing. The other covers downloads that fail. Server counters are read
 * before each action and compared afterwards inside AppRun.until conditions.
 */
package com.bralarex.motivationalquotesinhindi;

import static com.bralarex.motivationalquotesinhindi.AppRun.counter;
import static com.bralarex.motivationalquotesinhindi.AppRun.sharedIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.fragments.ImageSliderFragment;
import app.quotes.FavoriteEntry;

import com.bralarex.motivationalquotesinhindi.model.Quotes;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** The full-screen slideshow of image quotes and its buttons, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ImageSlideshowTest {

    /**
     * The link argument is what a tap on the image follows; the tests pass either a colour string,
     * which starts nothing, or a web address.
     */
    static Quotes quote(int id, String link) {
        return new Quotes(id, "name", "text " + id, "https://quotes-api.example/img/q" + id + ".png", link, "Success", "image", "author " + id);
    }

    /** Opens the slideshow of the quotes over the app's first screen, as a grid tap does. */
    static ImageSliderFragment open(MainActivity activity, int position, Quotes... shown) {
        // Copied into an ArrayList because putParcelableArrayList takes only that type.
        ArrayList<Quotes> quotes = new ArrayList<>(Arrays.asList(shown));
        Bundle args = new Bundle();
        args.putParcelableArrayList("images", quotes);
        args.putInt("position", position);
        ImageSliderFragment slideshow = new ImageSliderFragment();
        slideshow.setArguments(args);
        // The tag "slideshow" is the one the tests look up, and idle runs the pending show
        // transaction.
        slideshow.show(activity.getSupportFragmentManager(), "slideshow");
        shadowOf(Looper.getMainLooper()).idle();
        // it asks for storage access, for downloads
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Discards one queued started intent, if any, so later checks see only intents that the
        // tested buttons start.
        shadowOf(activity).getNextStartedActivity();
        return slideshow;
    }

    /** The page the pager shows. */
    static View currentPage(ViewPager pager) {
        // ViewPager lays its pages side by side, so the shown page is the child whose left edge
        // equals the pager's horizontal scroll.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page in view");
    }

    @Test
    public void favouriteShareWhatsappDownloadLinkAndClose() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Quote 12 carries a colour as its link and quote 4 carries a web link; the last part of
        // the test taps both.
        ImageSliderFragment slideshow = open(activity, 0, quote(12, "#FFFFFF"), quote(4, "https://link.example/offer"));
        View root = slideshow.requireView();
        ImageView fav = root.findViewById(R.id.favbtn);

        // Both counters are read now because the two clicks below each add one.
        int likes = counter("likeplus", 12), unlikes = counter("likeminus", 12);
        fav.performClick();
        // favoriteDb is a static field; get(0) relies on the database being empty at the start of
        // the test.
        FavoriteEntry saved = ImageSliderFragment.favoriteDb.favoriteDao().getFavoriteData().get(0);
        assertEquals(12, saved.id);
        assertEquals("image", saved.type);
        assertEquals("https://quotes-api.example/img/q12.png", saved.image);
        assertEquals(R.drawable.ic_favorite_black_24dp, shadowOf(fav.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.strFavorite), ShadowToast.getTextOfLatestToast());
        // A second click removes the entry and restores the white icon, the reverse of the first
        // click.
        fav.performClick();
        assertEquals(0, ImageSliderFragment.favoriteDb.favoriteDao().countById(12));
        assertEquals(R.drawable.ic_favorite_white_24dp, shadowOf(fav.getDrawable()).getCreatedFromResId());
        AppRun.until("like and unlike counted", () -> counter("likeplus", 12) == likes + 1 && counter("likeminus", 12) == unlikes + 1);

        int shares = counter("share", 12);
        root.findViewById(R.id.favshare).performClick();
        Intent send = sharedIntent(activity);
        // The shared text carries a store link that contains the app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + activity.getPackageName()));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
        // The shared URI comes from the app's FileProvider, and its last segment names a real file
        // in the app's pictures directory.
        assertTrue(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), stream.getLastPathSegment()).isFile());
        root.findViewById(R.id.favwhatsapp).performClick();
        // This button aims its share intent at one package; together with the share above, the
        // counter rises by two.
        assertEquals("com.whatsapp", sharedIntent(activity).getPackage());
        AppRun.until("both shares counted", () -> counter("share", 12) == shares + 2);

        int downloads = counter("download", 12);
        root.findViewById(R.id.favdownload).performClick();
        AppRun.until("the download toast", () -> activity.getString(R.string.strDownload).equals(ShadowToast.getTextOfLatestToast()));
        // Downloads go into "Quotes Guru" under external storage; exactly one PNG should exist,
        // and the media scanner should have been told its path.
        File[] saved2 = new File(Environment.getExternalStorageDirectory(), "Quotes Guru").listFiles();
        assertEquals(1, saved2.length);
        assertTrue(saved2[0].getName().endsWith(".png"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved2[0].getAbsolutePath()));
        AppRun.until("the download counted", () -> counter("download", 12) == downloads + 1);

        ViewPager pager = root.findViewById(R.id.viewpager);
        currentPage(pager).findViewById(R.id.image_preview).performClick();
        // "#FFFFFF" is a colour, so tapping that image starts no activity.
        assertNull("a colour is no link", shadowOf(activity).getNextStartedActivity());
        int adViews = counter("imageadsview", 4);
        // Jumps to the second page without animation, and idle lays it out so that currentPage
        // finds it.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        currentPage(pager).findViewById(R.id.image_preview).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://link.example/offer", link.getDataString());
        // Following the link counts under "imageadsview" for the second quote's id, 4.
        AppRun.until("the link view counted", () -> counter("imageadsview", 4) == adViews + 1);

        root.findViewById(R.id.bt_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("slideshow"));
    }

    @Test
    public void afterADenialItAsksAgainAndDownloadsThatFailSaySoAndLeaveNoFile() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A rationale flag of true tells the fragment that the user refused the permission before,
        // and the fragment is still expected to ask again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // an image the server does not have, and a link that is no URL
        ImageSliderFragment slideshow = open(activity, 0, quote(999, "#FFFFFF"),
                new Quotes(5, "name", "text 5", "img/q5.png", "#FFFFFF", "Success", "image", "author 5"));
        // The first quote's id, 999, names an image the server does not have, so its download must
        // fail with the try-again toast.
        View download = slideshow.requireView().findViewById(R.id.favdownload);
        download.performClick();
        AppRun.until("the failure toast", () -> activity.getString(R.string.strTryAgain).equals(ShadowToast.getTextOfLatestToast()));

        // Resetting prevents the second wait from passing on the first failure's toast.
        ShadowToast.reset();
        // The second quote's image is the relative path "img/q5.png", not a full URL, so its
        // download must fail too.
        slideshow.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        download.performClick();
        AppRun.until("the failure toast", () -> activity.getString(R.string.strTryAgain).equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Quotes Guru").listFiles();
        // listFiles returns null when the folder was never created, which counts as no files.
        assertEquals(0, saved == null ? 0 : saved.length);
    }
}
