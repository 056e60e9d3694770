/*
 * Drives the word-list screens through Robolectric and checks their rows, their taps and the
 * cleanup of their players. check opens a screen fully, inspects one row built by the adapter,
 * taps it and compares the sound. The second test reuses that controller to tap a second row and
 * then destroy the screen. The players list and the sound helpers come from ScreenTestBase.
 */
package com.prisavan.learnarenarabicenglish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class FruitFragmentTest extends ScreenTestBase {

    /**
     * Opens the screen, checks the list's length and the row at position: its picture, letter and
     * word, and that a tap on it plays the sound named. Returns the screen's controller.
     */
    @SuppressWarnings("unchecked")
    private ActivityController<Activity> check(Class<?> screen, int rows, int position, String picture,
                                               String letter, String word, String sound) {
        // setup() runs the activity through create, start and resume, so the fragment's list
        // exists before it is read.
        ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) screen).setup();
        ListView list = (ListView) controller.get().getWindow().getDecorView().findViewById(R.id.word_list);
        assertEquals(screen.getSimpleName(), rows, list.getAdapter().getCount());
        // Asks the adapter for a fresh row with no recycled view, so the checks see exactly what
        // getView sets for that position.
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(picture, picture(row.findViewById(R.id.word_picture)));
        assertEquals(letter, ((TextView) row.findViewById(R.id.word_letter)).getText().toString());
        assertEquals(word, ((TextView) row.findViewById(R.id.word_text)).getText().toString());
        // The row view is passed along, but the fragment's listener uses only the position.
        list.performItemClick(row, position, position);
        assertEquals(sound, lastSound());
        return controller;
    }

    @Test
    public void eachScreenListsItsWordsAndATapPlaysTheRowsSound() {
        check(Foaka.class, 14, 8, "far14", "ف", "فراولة", "far14");
        // Several Foakaen rows are checked because their picture and sound names do not carry the
        // same number: row 6 shows "far22" but plays "fen14".
        check(Foakaen.class, 14, 6, "far22", "K", "kiwi", "fen14");
        check(Foakaen.class, 14, 9, "far1", "P", "Pineapple", "fen1");
        check(Foakaen.class, 14, 11, "far7", "P", "Peach", "fen7");
        check(Anamils.class, 27, 26, "ann1", "أ", "اخطبوط", "ann1");
        check(Anamils_En.class, 27, 0, "ann2", "L", "Lion", "aen1");
    }

    @Test
    public void oneSoundAtATimeAndNoneAfterTheScreenCloses() {
        ActivityController<Activity> controller = check(Foaka.class, 14, 0, "far1", "أ", "أناناس", "far1");
        ListView list = (ListView) controller.get().getWindow().getDecorView().findViewById(R.id.word_list);
        // A null view is enough here, since the listener reads only the position; row 1 plays the
        // second sound.
        list.performItemClick(null, 1, 1);
        assertEquals("far2", lastSound());
        // The first player ended when the second tap started, because play releases the previous
        // player before it creates a new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        controller.destroy();
        // Destroying the screen releases the player it still holds.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
    }
}
