/*
 * Tests the "Suggest us" form opened from MainActivity's menu. send fills the three fields,
 * submits, then waits for the first toast, the only sign that the reply has come back. An accepted
 * post shows strFeedback, starts MainActivity and finishes the form; a submission with an empty
 * message gets strTryAgain and the form stays open.
 */
package com.bralarex.motivationalquotesinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.bralarex.motivationalquotesinhindi.ui.SuggestUsActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuggestUsTest {

    /** Starts the app and opens "Suggest us" from the main menu. */
    private static SuggestUsActivity openSuggestUs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_suggest_us);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SuggestUsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SuggestUsActivity.class, intent).setup().get();
    }

    private static void send(SuggestUsActivity form, String name, String email, String message) {
        ((EditText) form.findViewById(R.id.userName)).setText(name);
        ((EditText) form.findViewById(R.id.userEmail)).setText(email);
        ((EditText) form.findViewById(R.id.userMessage)).setText(message);
        // Resetting toasts first means the count check below sees only this submission's reply.
        ShadowToast.reset();
        form.findViewById(R.id.btnSubmit).performClick();
        AppRun.until("the reply", () -> ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void suggestionIsPostedThankedAndLeadsBackToTheMainScreen() throws Exception {
        SuggestUsActivity form = openSuggestUs();
        // The nanoTime suffix makes the name unique, so finding it in the suggestions list proves
        // that this run's post was stored, not one from an earlier run.
        String name = "Asha " + System.nanoTime();
        send(form, name, "asha@example.com", "More stories please");

        assertEquals(form.getString(R.string.strFeedback), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());
        // The stored body must be exactly the JSON object the form sent, with name, email and
        // message in that order.
        try (InputStream in = new URL("https://quotes-api.example/stub/suggestions").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .contains("{\"name\":\"" + name + "\",\"email\":\"asha@example.com\",\"message\":\"More stories please\"}"));
        }
    }

    @Test
    public void aRefusedSuggestionAsksToTryAgainAndStaysOnTheForm() {
        SuggestUsActivity form = openSuggestUs();
        send(form, "Asha", "asha@example.com", "");
        // The refusal toast alone is not enough; isFinishing being false confirms the activity did
        // not leave after the failed reply.
        assertEquals(form.getString(R.string.strTryAgain), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
