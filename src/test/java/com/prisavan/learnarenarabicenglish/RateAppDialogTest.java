/*
 * Exercises the rating dialog that the launcher opens on back. Each test starts with a fresh
 * launcher and its dialog and taps faces and buttons by id. It reads the result from the
 * "rete_set" preference, the started Intent and which dialogs still show. A happy face followed by
 * OK leads to a store listing. The other faces followed by OK open a feedback prompt, whose
 * buttons decide whether the rating dialog closes.
 */
package com.prisavan.learnarenarabicenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.review.RateAppDialog;

@RunWith(RobolectricTestRunner.class)
public class RateAppDialogTest {
    private MainActivity main;
    private RateAppDialog dialog;

    @Before
    public void openDialog() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new launcher has no stored flag, so this back press opens the dialog that the tests
        // use.
        main.onBackPressed();
        dialog = (RateAppDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * 0 means no choice has been stored yet; the choices that close the dialog store 1.
     */
    private int rated() {
        return main.getSharedPreferences("all", Context.MODE_PRIVATE).getInt("rete_set", 0);
    }

    private void tap(int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * Searches depth first and returns the first EditText found, or null if the tree has none.
     */
    private static EditText findNote(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findNote(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks a face, taps OK and returns the feedback prompt that opens. */
    private AlertDialog feedbackAfter(int face) {
        tap(face);
        tap(R.id.rate_ok);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        return prompt;
    }

    /** The prompt's buttons reach their listeners through the main looper. */
    private static void press(AlertDialog prompt, int button) {
        // The click alone does not run the listener; idling the main looper does, so the
        // assertions then see its effect.
        prompt.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void okBeforeAFaceDoesNothing() {
        // With no face picked, OK does nothing: the same dialog stays on top, nothing starts and
        // no flag is stored.
        tap(R.id.rate_ok);
        assertTrue(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
        assertEquals(0, rated());
    }

    @Test
    public void happyOpensTheStoreListing() {
        tap(R.id.rate_habi);
        tap(R.id.rate_ok);
        Intent store = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The listing is addressed by the app's own package name.
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertEquals(1, rated());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void happyFallsBackToTheWebListingWhenNoStoreApp() {
        // With activity checks on, Robolectric refuses to start an Intent that no activity
        // resolves. Only the web address is given a handler here, so the store Intent fails and
        // the dialog must fall back to the web address.
        shadowOf(main.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=" + main.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        tap(R.id.rate_habi);
        tap(R.id.rate_ok);
        assertEquals(web, shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
        assertEquals(1, rated());
    }

    @Test
    public void feedbackWithANoteClosesBoth() {
        AlertDialog prompt = feedbackAfter(R.id.rate_med);
        // The prompt's only text field is found by walking its view tree.
        findNote(prompt.getWindow().getDecorView()).setText("too quiet");
        press(prompt, DialogInterface.BUTTON_POSITIVE);
        assertFalse(prompt.isShowing());
        assertFalse(dialog.isShowing());
        assertEquals(1, rated());
    }

    @Test
    public void feedbackWithAnEmptyNoteKeepsTheRatingOpen() {
        AlertDialog prompt = feedbackAfter(R.id.rate_bad);
        // With the note left empty, the positive button keeps the rating dialog open; the flag is
        // not checked here.
        press(prompt, DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void feedbackCancelCloses() {
        AlertDialog prompt = feedbackAfter(R.id.rate_bad);
        // Cancelling the prompt still counts as an answer and stores the flag.
        press(prompt, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals(1, rated());
    }

    @Test
    public void laterSavesAndCloses() {
        // Later stores the same flag as the other closing choices, so back no longer asks.
        tap(R.id.rate_cancel);
        assertFalse(dialog.isShowing());
        assertEquals(1, rated());
    }
}
