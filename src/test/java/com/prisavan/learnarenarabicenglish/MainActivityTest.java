/*
 * Checks the launcher's wiring and its back behaviour under Robolectric. One test taps every
 * button and compares the activity it starts. The other walks the rating gate from the first back
 * press to the one that leaves.
 */
package com.prisavan.learnarenarabicenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.review.RateAppDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two arrays pair by index, in the same order as the link calls.
        int[] buttons = {R.id.open_animals_ar, R.id.open_animals_en, R.id.open_fruits_ar, R.id.open_fruits_en,
                R.id.open_numbers_en, R.id.open_game_ar, R.id.open_game_en, R.id.open_count_ar, R.id.open_find_ar};
        Class<?>[] screens = {Anamils.class, Anamils_En.class, Foaka.class, Foakaen.class, Ennupmer.class,
                Gameworld_Ar.class, Gameworld_En.class, HowNumperAr.class, Where_the_numper.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Each click queues one started Intent, and getNextStartedActivity takes it off the
            // queue, so the next loop pass sees only its own.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backAsksForARatingUntilOneIsGiven() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh activity has no stored flag, so back opens the dialog instead of finishing.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RateAppDialog);
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());

        // The cancel control stores the flag as 1; after that, back falls through to finishing the
        // activity.
        dialog.findViewById(R.id.rate_cancel).performClick();
        assertEquals(1, main.getSharedPreferences("all", Context.MODE_PRIVATE).getInt("rete_set", 0));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
