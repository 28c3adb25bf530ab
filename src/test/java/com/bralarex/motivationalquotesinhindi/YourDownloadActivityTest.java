/*
 * Robolectric tests that walk from MainActivity's "My downloads" menu item to the downloads list
 * and on to the full-image pager. They cover the storage-permission dialog, the newest-first list,
 * the pager's page tracking, sharing, WhatsApp sharing and deleting behind a confirmation dialog.
 * The static helpers write PNGs into the "Quotes Guru" folder, grant storage, open the list, tap a
 * row and answer the latest dialog. Each test saves its files before opening the list, because it
 * expects the list to show them right after setup. One test swaps
 * MediaStore.Images.Media.insertImage for a shadow that records the path it was given.
 */
package com.bralarex.motivationalquotesinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bralarex.motivationalquotesinhindi.ui.FullImageActivity;
import com.bralarex.motivationalquotesinhindi.ui.YourDownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class YourDownloadActivityTest {

    /** Puts n PNGs where the image viewer's download saves them, named by time like its files. */
    static void saved(int n) throws IOException {
        // The folder sits under the external storage root; the result of mkdirs is not checked.
        File dir = new File(Environment.getExternalStorageDirectory(), "Quotes Guru");
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            // Files are numbered upward from 1000, so n = 3 gives 1000.png to 1002.png, and the
            // tests expect 1002.png first.
            try (FileOutputStream out = new FileOutputStream(new File(dir, (1000 + i) + ".png"))) {
                // A tiny real PNG, so the file can be decoded; PNG is lossless, so the quality of
                // 100 has no effect.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    static void grantStorage() {
        // Granting at the application level makes the activity find storage already allowed, which
        // is how the second test gets no dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** From the app's start: MainActivity's menu item "My downloads". */
    static ActivityController<YourDownloadActivity> openDownloads() {
        // setup() runs the full create-to-resume start, so the options menu exists before the
        // click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_downloads);
        // Robolectric records the started intent instead of launching it; getNextStartedActivity
        // takes it off that queue.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(YourDownloadActivity.class.getName(), intent.getComponent().getClassName());
        // The same intent is used, so any extras MainActivity set reach the list; the controller
        // is returned so a test can drive its lifecycle later.
        return Robolectric.buildActivity(YourDownloadActivity.class, intent).setup();
    }

    /** Taps the row at position and opens the pager it starts. */
    static FullImageActivity tapRow(YourDownloadActivity downloads, int position) {
        RecyclerView list = downloads.recyclerView;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out yet, so this
        // waits until the row has a holder.
        AppRun.until("the rows", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The row click is expected to start FullImageActivity, and the pager is built from that
        // recorded intent.
        Intent intent = shadowOf(downloads).getNextStartedActivity();
        return Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
    }

    /** Clicks a button of the latest dialog; the dialog hands the click on through the main looper. */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // idle runs every task queued on the main looper, so whatever the dialog's listener does
        // has finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric's SDK 35 image decoder (legacy graphics) cannot read a file, which
     * MediaStore.insertImage needs: this takes the media store's place and keeps the path it got.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowMediaStoreImages {
        /**
         * Static, and set only by the shadow below; it holds the last path handed to insertImage.
         */
        static String inserted;

        @Implementation
        protected static String insertImage(ContentResolver resolver, String path, String title, String description) {
            inserted = path;
            // A fixed content Uri, which the share test expects to find as the share intent's
            // stream.
            return "content://media/external/images/media/7";
        }
    }

    @Test
    public void downloadsAskForStorageAndListTheSavedImagesNewestFirst() throws IOException {
        // No grantStorage here, so opening the list shows the explanation dialog, and its positive
        // button leads to the permission request.
        saved(3);
        YourDownloadActivity activity = openDownloads().get();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The request must carry the activity's own requestCode field, or the result would not be
        // matched to it.
        assertEquals(activity.requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The three files are listed even though the request is never answered.
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("1002.png", activity.imageFiles.get(0).getName());
        assertEquals("1000.png", activity.imageFiles.get(2).getName());
    }

    @Test
    public void cancelAsksNothingAndGrantedStorageNeedsNoDialog() {
        // No saved files and no permission granted.
        YourDownloadActivity activity = openDownloads().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // With the request declined, the list is still set up, just with no rows.
        assertEquals("no saved images, an empty list", 0, activity.recyclerView.getAdapter().getItemCount());

        // Clearing the recorded dialogs means a null below can only come from the second opening.
        ShadowDialog.reset();
        grantStorage();
        openDownloads();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Replaces insertImage for this test only.
     */
    @Test
    @Config(shadows = ShadowMediaStoreImages.class)
    public void pagerShowsTheTappedImageFollowsSwipesSharesAndClosesOnTap() throws IOException {
        saved(3);
        grantStorage();
        YourDownloadActivity downloads = openDownloads().get();
        // Newest first gives 1002, 1001, 1000, so row 1 must open the pager on 1001.png.
        FullImageActivity pager = tapRow(downloads, 1);
        ViewPager viewPager = pager.findViewById(R.id.viewpager);
        assertEquals(1, viewPager.getCurrentItem());
        assertEquals("1001.png", pager.imageFiles.get(pager.position).getName());

        viewPager.setCurrentItem(2);
        // This passes only if the activity updates position when the pager moves.
        assertEquals("1000.png", pager.imageFiles.get(pager.position).getName());

        pager.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The image shared is the page on screen, index 2, which is handed to the media store by
        // path.
        assertEquals(pager.imageFiles.get(2).getPath(), ShadowMediaStoreImages.inserted);
        assertEquals("content://media/external/images/media/7", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));

        // A tap on a page view is expected to finish the pager.
        viewPager.getChildAt(0).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void whatsAppShareTellsWhenItIsMissingAndElseSendsTheShownFile() throws Exception {
        saved(2);
        grantStorage();
        // With two files, row 0 is 1001.png.
        FullImageActivity pager = tapRow(openDownloads().get(), 0);
        // With activity checking on, startActivity throws ActivityNotFoundException when nothing
        // resolves; the toast shows the app handles that.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pager.findViewById(R.id.btn_whatsapp).performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());

        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(pager.getPackageManager()).addActivityIfNotPresent(whatsApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        // An activity in the com.whatsapp package that accepts ACTION_SEND for images, so the
        // second tap resolves.
        shadowOf(pager.getPackageManager()).addIntentFilterForActivity(whatsApp, filter);
        pager.findViewById(R.id.btn_whatsapp).performClick();
        Intent sent = shadowOf(pager).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream must be a content Uri for the shown file, 1001.png.
        assertTrue(stream.getPath().endsWith("1001.png"));
    }

    @Test
    public void deleteAfterYesUpdatesPagerAndListAndClosesWhenNoneIsLeft() throws IOException {
        saved(2);
        grantStorage();
        ActivityController<YourDownloadActivity> downloads = openDownloads();
        FullImageActivity pager = tapRow(downloads.get(), 0);
        // Index 0 is the newer file, 1001.png.
        File first = pager.imageFiles.get(0);

        pager.findViewById(R.id.btn_delete).performClick();
        // The negative button must leave the file on disk.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue("no keeps the file", first.exists());

        pager.findViewById(R.id.btn_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        // One page is left after the delete, so the pager stays open.
        assertEquals(1, pager.pagerAdapter.getCount());
        assertFalse(pager.isFinishing());
        // Pausing and resuming the list must reload it from disk, leaving one row.
        downloads.pause().resume();
        assertEquals(1, downloads.get().recyclerView.getAdapter().getItemCount());

        pager.findViewById(R.id.btn_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, pager.imageFiles.size());
        // Deleting the last file leaves no pages, and the pager finishes itself.
        assertTrue("the empty pager closes", pager.isFinishing());
    }
}
