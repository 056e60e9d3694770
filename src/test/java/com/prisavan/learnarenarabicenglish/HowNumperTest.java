/*
 * Plays a round of the duck-counting screens through Robolectric. The screen first plays its
 * prompt with no ducks shown, and only when that sound ends does it show between one and ten
 * ducks. The test counts them and derives the picture name the right option must show. It then
 * taps a wrong option and the right one, and checks the marks, the sounds and the next round. The
 * picture and sound name prefixes differ by language and are passed in.
 */
package com.prisavan.learnarenarabicenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

public class HowNumperTest extends ScreenTestBase {
    private static final int[] DUCKS = {R.id.duck1, R.id.duck2, R.id.duck3, R.id.duck4, R.id.duck5,
            R.id.duck6, R.id.duck7, R.id.duck8, R.id.duck9, R.id.duck10};
    private static final int[] OPTIONS = {R.id.nump_how1, R.id.nump_how2, R.id.nump_how3};

    /**
     * Counts only the visible ducks; a hidden duck may be either invisible or gone.
     */
    private static int ducksShown(Activity screen) {
        int shown = 0;
        for (int duck : DUCKS) {
            if (screen.findViewById(duck).getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        return shown;
    }

    /**
     * Counts the ducks, asks for a hint, taps a wrong number and then the right one, with taps that
     * cut sounds short; the next round starts unmarked, and its ducks show when the hint cuts its
     * prompt short.
     */
    private void playARound(Class<? extends Activity> type, String pictures, String tenth, String sounds) {
        Activity screen = Robolectric.buildActivity(type).setup().get();
        assertEquals("howbta", lastSound());
        assertEquals(0, ducksShown(screen));
        // Ending the prompt sound is what makes the ducks appear.
        endSound();
        int count = ducksShown(screen);
        assertTrue(count >= 1 && count <= 10);
        // The tenth picture has its own name, so for a count of 10 the name is taken whole;
        // otherwise it is prefix plus count, so "arn" with 4 ducks gives "arn4".
        String answer = count == 10 ? tenth : pictures + count;

        screen.findViewById(R.id.qustion_get).performClick();
        // The hint plays the sound for the current count, for example "armum4" for four ducks on
        // the Arabic screen.
        assertEquals(sounds + count, lastSound());

        View right = null;
        View wrong = null;
        for (int option : OPTIONS) {
            View view = screen.findViewById(option);
            if (answer.equals(picture(view))) {
                right = view;
            } else {
                // Both wrong options land here, so wrong ends up as the last of them in OPTIONS
                // order.
                wrong = view;
            }
        }
        wrong.performClick();
        // The player before the wrong sound has ended, so the tap cut the hint sound short.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 2)).getState());
        assertTrue(wrong.isSelected());
        assertTrue(lastSound(), lastSound().startsWith("worn"));
        endSound();
        // The wrong mark lasts only while its sound plays.
        assertFalse(wrong.isSelected());

        right.performClick();
        assertTrue(right.isActivated());
        assertTrue(lastSound(), lastSound().startsWith("crac"));
        // A wrong tap after the right answer still lets the next round start when the sound ends,
        // with the prompt playing and no ducks shown.
        wrong.performClick();
        endSound();
        assertEquals("howbta", lastSound());
        assertEquals(0, ducksShown(screen));
        assertFalse(right.isActivated() || wrong.isSelected());
        // A hint tap during the new prompt cuts it short and shows the ducks without waiting for
        // the prompt to end.
        screen.findViewById(R.id.qustion_get).performClick();
        assertTrue(ducksShown(screen) > 0);
    }

    @Test
    public void arabicCountingRound() {
        playARound(HowNumperAr.class, "arn", "arn10", "armum");
    }

    @Test
    public void englishCountingRound() {
        playARound(HowNumper_En.class, "en", "e10", "enump");
    }
}
