/*
 * Tests QuotesMakerActivity, the screen that lays a quote over a background and an optional
 * picture and then saves or shares the result. Each test opens the maker with a quote extra,
 * drives its controls through the real views (seek bars, buttons, touches on the colour wheel,
 * dialog buttons) and checks the effect on named fields or through canvas(), a string snapshot of
 * the background, picture and text styling that changesCanvas compares before and after an action.
 * Picture tests go through the gallery result, the cropper library's crop screen and the storage
 * permission request, feeding each answer back with receiveResult.
 */
package com.bralarex.motivationalquotesinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.bralarex.motivationalquotesinhindi.more.QuotesMakerActivity;
import com.flask.colorpicker.ColorPickerView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * The w360dp-h640dp qualifiers fix the screen size, so the canvas has a known, nonzero width for
 * the save test's size check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class QuotesMakerActivityTest {

    /**
     * The text every test expects to find in the edit box when the maker opens.
     */
    private static final String QUOTE = "Mehnat ka phal hamesha meetha hota hai.";
    /**
     * Set by open(); every test calls open() before using any helper that reads it.
     */
    private QuotesMakerActivity maker;

    /** Opens the maker as a quote row's maker icon does: an Intent with the quote under "quote". */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuotesMakerActivity.class).putExtra("quote", QUOTE);
        maker = Robolectric.buildActivity(QuotesMakerActivity.class, intent).setup().get();
    }

    /**
     * What the canvas (the view that save and share draw) shows: its background, the picture and
     * the text's looks. (Pixels would need native graphics, which Robolectric lacks on Linux Arm.)
     */
    private String canvas() {
        // Runs pending main-looper work so styling posted by the last action is in place before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Drawable back = maker.canvasLayout.getBackground();
        ImageView image = maker.imageView;
        EditText text = maker.editText;
        // A GradientDrawable background shows as its colour array, any other as ColorDrawable hex,
        // and any other drawable type would fail the cast; the rest joins picture visibility,
        // drawable, alpha and filter with text content, size, colour, typeface, fake bold, skew,
        // gravity, padding and shadow, so a change to any of them alters the string.
        return (back instanceof GradientDrawable ? Arrays.toString(((GradientDrawable) back).getColors())
                : Integer.toHexString(((ColorDrawable) back).getColor()))
                + " | " + image.getVisibility() + image.getDrawable() + image.getAlpha() + image.getColorFilter()
                + " | " + text.getText() + text.getTextSize() + text.getCurrentTextColor() + text.getTypeface()
                + text.getPaint().isFakeBoldText() + text.getPaint().getTextSkewX() + text.getGravity()
                + padding()
                + text.getShadowRadius() + text.getShadowColor();
    }

    /** The text's padding: left, top, right, bottom. */
    private List<Integer> padding() {
        EditText text = maker.editText;
        // Left, top, right, bottom is the order of the expected lists in the padding checks.
        return Arrays.asList(text.getPaddingLeft(), text.getPaddingTop(), text.getPaddingRight(), text.getPaddingBottom());
    }

    /**
     * Proves only that some part of the snapshot changed, not which part; an action with no
     * visible effect fails with its label.
     */
    private void changesCanvas(String what, Runnable action) {
        String before = canvas();
        action.run();
        assertNotEquals(what + " changes the canvas", before, canvas());
    }

    private void click(int id) {
        maker.findViewById(id).performClick();
    }

    private void slide(int id, int progress) {
        ((SeekBar) maker.findViewById(id)).setProgress(progress);
    }

    /** Touches the open colour dialog's wheel at (fx, fy) of its size, as a finger would. */
    private void touchWheel(float fx, float fy) {
        // The wheel is taken from the latest dialog shown, so this must run right after the button
        // that opens the colour dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at a fraction of the wheel's measured size, e.g. (0.95, 0.5) is
        // near the right edge at mid height; no move or up event follows.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                wheel.getWidth() * fx, wheel.getHeight() * fy, 0));
    }

    /**
     * Depth-first search that returns the first view of the given type, checking a view before its
     * children, or null when none matches.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 200 x 100 picture in the app's cache, as the gallery would hand it back. */
    private Uri picture() throws Exception {
        // The 200 x 100 size gives the crop check its numbers: 80% of each side is 160 x 80.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 160, 60));
        File file = new File(maker.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps "Picture", answers the gallery with the uri; returns the crop screen's intent if it opened. */
    private Intent pickFromGallery(Uri uri) {
        click(R.id.imageClickCardView);
        // Tapping Picture must start the gallery for a result, and the assertion pins it as a
        // GET_CONTENT request.
        Intent gallery = shadowOf(maker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery's answer carries only the picked uri as its data.
        shadowOf(maker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        // Whatever the maker started next: the crop screen, the permission request, or null.
        return shadowOf(maker).getNextStartedActivity();
    }

    @Test
    public void eachControlChangesTheCanvas() throws Exception {
        open();
        assertEquals(QUOTE, maker.editText.getText().toString());
        // The quote sits in an EditText placed directly inside the canvas layout, so styling it
        // changes what save and share draw.
        assertTrue("the quote stands on the canvas", maker.editText.isShown() && maker.editText.getParent() == maker.canvasLayout);
        assertEquals(Color.WHITE, maker.editText.getCurrentTextColor());

        click(R.id.textSizeClickCardView);
        assertEquals(View.VISIBLE, maker.textSizeCardView.getVisibility());
        changesCanvas("text size", () -> slide(R.id.textSizeSeekbar, 40));
        click(R.id.textSizeDoneButton);
        // After Done the text size panel is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, maker.textSizeCardView.getVisibility());

        click(R.id.textColorClickCardView);
        changesCanvas("text colour", () -> touchWheel(0.95f, 0.5f));
        press(DialogInterface.BUTTON_POSITIVE);
        // Positive keeps the colour, and the activity's textColor field must equal the edit box's
        // colour.
        assertEquals(maker.editText.getCurrentTextColor(), maker.textColor);

        click(R.id.textFontClickCardView);
        // Font ids are numbered, so they are found by name; each click is compared with the state
        // before it, so neighbouring buttons must give different typefaces.
        for (int i = 1; i <= 15; i++) {
            int id = maker.getResources().getIdentifier("fontButton" + i, "id", maker.getPackageName());
            changesCanvas("font " + i, () -> click(id));
        }
        click(R.id.textFontStyleDoneButton);

        // The alignment button cycles; each of three taps changes gravity, and the third returns
        // to 17, which is Gravity.CENTER (CENTER_VERTICAL 16 | CENTER_HORIZONTAL 1).
        for (int i = 0; i < 3; i++) {
            changesCanvas("alignment " + i, () -> click(R.id.textAlignClickCardView));
        }
        assertEquals("the alignment cycle comes back to the centre", 17, maker.editText.getGravity());

        click(R.id.textPaddingClickCardView);
        // Bars set in the order left 10, right 20, top 30, bottom 0 give padding 20, 60, 40, 0:
        // each side is twice its own bar's progress, with left and right not swapped.
        slide(R.id.leftPaddingSeekbar, 10);
        slide(R.id.rightPaddingSeekbar, 20);
        slide(R.id.topPaddingSeekbar, 30);
        slide(R.id.bottomPaddingSeekbar, 0);
        assertEquals("each bar moves its own side (left, top, right, bottom)", Arrays.asList(20, 60, 40, 0), padding());
        click(R.id.textPaddingDoneButton);
        click(R.id.textPaddingClickCardView);
        assertEquals("reopened, each bar starts at its own side", Arrays.asList(20, 60, 40, 0), padding());
        click(R.id.textPaddingDoneButton);

        // The style button cycles through three states; the shadow button toggles, so two taps
        // turn the shadow on and then off.
        for (int i = 0; i < 3; i++) {
            changesCanvas("style " + i, () -> click(R.id.textStyleClickCardView));
        }
        changesCanvas("shadow on", () -> click(R.id.textShadowClickCardView));
        changesCanvas("shadow off", () -> click(R.id.textShadowClickCardView));

        click(R.id.gradientClickCardView);
        click(R.id.gradientFirstColorButton);
        // Different wheel points for the two gradient ends keep each change visible in the
        // snapshot.
        changesCanvas("gradient top colour", () -> touchWheel(0.5f, 0.05f));
        press(DialogInterface.BUTTON_POSITIVE);
        click(R.id.gradientSecoundColorButton);
        changesCanvas("gradient bottom colour", () -> touchWheel(0.05f, 0.5f));
        press(DialogInterface.BUTTON_POSITIVE);
        click(R.id.gradientDoneButton);

        click(R.id.bgColorClickCardView);
        changesCanvas("background colour", () -> touchWheel(0.5f, 0.95f));
        press(DialogInterface.BUTTON_POSITIVE);

        Intent crop = pickFromGallery(picture());
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen really runs: CropImageActivity is built from the Intent the maker
        // started.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        Button cropButton = find(cropper.getWindow().getDecorView(), Button.class);
        ((ViewGroup) cropButton.getParent()).getChildAt(1).performClick();
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The crop screen's result holds the uri of the cropped file under the library's extra
        // key.
        CropImage.ActivityResult cropped = shadowOf(cropper).getResultIntent().getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        // Robolectric's legacy graphics decode no file descriptors, which ImageView opens for a
        // file: uri, so the cropped copy reaches the maker as a content stream
        Uri stream = Uri.parse("content://cropper.test/cropped");
        shadowOf(maker.getContentResolver()).registerInputStream(stream, new FileInputStream(cropped.getUri().getPath()));
        // receiveResult answers with the same request Intent that started the crop screen, and the
        // result inside is built with null and the content uri.
        changesCanvas("cropped picture", () -> shadowOf(maker).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(null, stream))));
        assertEquals(View.VISIBLE, maker.imageView.getVisibility());
        // 80% of 200 x 100 gives 160 x 80.
        assertEquals("the crop window keeps 80% of the picture", 160, maker.imageView.getDrawable().getIntrinsicWidth());
        assertEquals(80, maker.imageView.getDrawable().getIntrinsicHeight());

        click(R.id.imageOpacityClickCirdView);
        // Progress 40 gives alpha 40 / 100 = 0.4 and adds a black SRC_ATOP filter with alpha 127,
        // just under half of 255.
        changesCanvas("picture opacity", () -> slide(R.id.imageOpacitySeekbar, 40));
        assertEquals(0.4f, maker.imageView.getAlpha(), 0.001f);
        assertEquals("a half black shade", new PorterDuffColorFilter(Color.argb(127, 0, 0, 0), PorterDuff.Mode.SRC_ATOP),
                maker.imageView.getColorFilter());
        click(R.id.imageOpacityDoneButton);
    }

    @Test
    public void saveWritesJpegShareSendsLinkAndBackAsksFirst() throws Exception {
        open();
        // Save writes only once this permission is held; saveWithoutStoragePermissionWritesNothing
        // covers the case without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(R.id.saveClickCardView);
        assertEquals("File Saved", ShadowToast.getTextOfLatestToast());
        // The query reads the first image row, which must sit under Pictures as a JPEG.
        try (Cursor row = maker.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            assertTrue("a picture was added to MediaStore", row.moveToFirst());
            assertEquals("Pictures", row.getString(1));
            assertEquals("image/jpeg", row.getString(2));
            Uri saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0));
            try (InputStream jpeg = maker.getContentResolver().openInputStream(saved)) {
                // Comparing the decoded JPEG's width with the canvas layout's width shows that the
                // whole canvas view was drawn, not just the picture.
                assertEquals("the whole canvas", maker.canvasLayout.getWidth(), BitmapFactory.decodeStream(jpeg).getWidth());
            }
        }

        // Share goes through a chooser; the inner SEND intent carries the app link in its text and
        // an image uri under the app's provider authority that must open and decode.
        click(R.id.shareClickCardView);
        Intent chooser = shadowOf(maker).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(maker.getString(R.string.applink)));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.bralarex.motivationalquotesinhindi.provider", image.getAuthority());
        try (InputStream png = maker.getContentResolver().openInputStream(image)) {
            assertNotNull("the shared picture", BitmapFactory.decodeStream(png));
        }

        // Back asks before leaving: the negative button keeps the maker open, the positive one
        // finishes it.
        maker.onBackPressed();
        assertFalse(maker.isFinishing());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse("No stays in the maker", maker.isFinishing());
        maker.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(maker.isFinishing());
    }

    @Test
    public void saveWithoutStoragePermissionWritesNothing() {
        open();
        click(R.id.saveClickCardView);
        // No insert reached the content resolver and no toast appeared, so nothing was written or
        // reported.
        assertTrue(shadowOf(maker.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void unreadablePictureAsksForStorageAndCropsOnceItIsGranted() {
        open();
        // The file is never created, so reading it fails and the maker asks for storage permission
        // instead of starting the crop screen.
        Uri picked = Uri.fromFile(new File(maker.getCacheDir(), "missing.png"));
        Intent next = pickFromGallery(picked);
        // Robolectric records the permission request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next.getAction());
        assertEquals("before it only the gallery, no crop screen", Intent.ACTION_GET_CONTENT,
                shadowOf(maker).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(maker).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant is applied to the app before the callback is called by hand with request code
        // 0; the maker must then start the crop screen for the uri it kept.
        maker.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent crop = shadowOf(maker).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The cropper gets its source uri inside a bundle extra, and it must be the very uri first
        // picked.
        assertEquals(picked, crop.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_SOURCE"));
    }

    @Test
    public void cancelledCropLeavesThePictureAsItWas() throws Exception {
        open();
        Intent crop = pickFromGallery(picture());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // Whatever result code and intent back leaves on the crop screen are passed to the maker
        // unchanged, which must then leave the picture view hidden and empty.
        cropper.onBackPressed();
        shadowOf(maker).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals(View.INVISIBLE, maker.imageView.getVisibility());
        assertNull(maker.imageView.getDrawable());
    }

    @Test
    public void opacityWithoutPictureOnlyWarns() {
        open();
        click(R.id.imageOpacityClickCirdView);
        // With no picture the slider only shows a toast, and alpha stays at exactly 1.
        slide(R.id.imageOpacitySeekbar, 40);
        assertEquals("select image first", ShadowToast.getTextOfLatestToast());
        assertEquals(1f, maker.imageView.getAlpha(), 0f);
    }

    @Test
    public void textSizeUnderTenShowsFifteenButKeepsTheLastSize() {
        open();
        click(R.id.textSizeClickCardView);
        // First 30, then 4: below ten the view shows 15 sp, while the textSize field keeps 30, the
        // last value at or above ten.
        slide(R.id.textSizeSeekbar, 30);
        slide(R.id.textSizeSeekbar, 4);
        // getTextSize returns pixels, so dividing by scaledDensity turns it back into sp.
        assertEquals(15f, maker.editText.getTextSize() / maker.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        assertEquals(30, maker.textSize);
    }
}
