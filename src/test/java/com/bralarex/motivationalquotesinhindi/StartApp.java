/*
 * Manual run that builds MainActivity and lets it run for start.settleMillis milliseconds (3000 by
 * default). It then walks the decor view tree, printing every shown non-empty TextView, and draws
 * the tree into a PNG at a 360x640 dp xhdpi size. Native graphics mode makes the Canvas drawing
 * produce real pixels instead of an empty bitmap.
 */
package com.bralarex.motivationalquotesinhindi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, as README says: the real App, then MainActivity as Android launches
 * it; prints the first screen's visible texts and draws it to target/screens/main.png. Not part of
 * the default test run (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait can be set as a system property; for example, -Dstart.settleMillis=5000 gives
        // loading work five seconds.
        long settle = Long.getLong("start.settleMillis", 3000);
        long end = System.currentTimeMillis() + settle;
        // The condition checks only wall-clock time, so the screen is captured once end has
        // passed, whatever has loaded by then.
        AppRun.until("the first screen", () -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Visible texts:\n" + texts);
        // The bitmap takes the decor view's laid-out size, so the view must already be measured
        // and laid out by setup().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/main.png");
        // mkdirs creates target/screens on a first run; without it the FileOutputStream below
        // would fail.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen drawn to " + out.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden subtree is skipped whole, because isShown is false for any view that has a
        // non-visible ancestor.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
