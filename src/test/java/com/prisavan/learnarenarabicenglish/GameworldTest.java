/*
 * Plays the picture-matching games through Robolectric and reads their private state by
 * reflection. playARound drives one full round. It passes rounds until the answer is not in the
 * middle slot, checks how the word is highlighted, and finds the right slot from the game's own
 * fields. It then taps both wrong slots and finally the right one. manyRounds calls a game's
 * private round method thousands of times and checks that the three shown pictures differ. The
 * field and method names differ for each game class, so each test passes them in.
 */
package com.prisavan.learnarenarabicenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameworldTest extends ScreenTestBase {
    /**
     * The games number their slots from 1, so slot n is SLOTS[n - 1].
     */
    private static final int[] SLOTS = {R.id.photogmae_1, R.id.photogmae_2, R.id.photogmae_3};

    /**
     * Plays a round: the word and its red first letter, both wrong taps, each cutting the sound
     * before it, then the right one, which a wrong tap does not cut short.
     */
    private void playARound(Class<? extends Activity> type, String picturesField, String slotField) {
        Activity game = Robolectric.buildActivity(type).setup().get();
        assertEquals("whatphoto", lastSound());
        // Rounds with the answer in the middle are passed, so that the middle is tapped wrong.
        while (ReflectionHelpers.<Integer>getField(game, slotField) == 2) {
            game.findViewById(SLOTS[1]).performClick();
            endSound();
        }
        TextView word = game.findViewById(R.id.text_gameworld);
        Spanned shown = (Spanned) word.getText();
        ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        // The only coloured span runs from index 0 to 1, which is the first character alone.
        assertEquals(0, shown.getSpanStart(spans[0]));
        assertEquals(1, shown.getSpanEnd(spans[0]));

        // The pictures that the shown word names (a word can stand twice in the list).
        String[] words = ReflectionHelpers.getField(game, "words");
        int[] pictures = ReflectionHelpers.getField(game, picturesField);
        List<String> named = new ArrayList<>();
        // Every index whose word equals the shown text counts, so the right picture still matches
        // when the shown word appears more than once in the list.
        for (int i = 0; i < words.length; i++) {
            if (words[i].equals(shown.toString())) {
                named.add(name(pictures[i]));
            }
        }
        int rightSlot = ReflectionHelpers.<Integer>getField(game, slotField);
        View right = game.findViewById(SLOTS[rightSlot - 1]);
        assertTrue(named + " " + picture(right), named.contains(picture(right)));

        View wrong = null;
        for (int slot = 1; slot <= 3; slot++) {
            if (slot != rightSlot) {
                wrong = game.findViewById(SLOTS[slot - 1]);
                wrong.performClick();
                assertEquals("wrong", picture(wrong));
                assertTrue(lastSound(), lastSound().startsWith("worn"));
                // players.size() - 2 is the player that came before the wrong sound just started.
                // It must have ended, so each wrong tap cuts off whatever played before it.
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 2)).getState());
            }
        }
        // Ending a wrong sound starts nothing new and keeps the same word, so a wrong answer does
        // not move the game on to the next round.
        int sounds = players.size();
        endSound();
        assertEquals(sounds, players.size());
        assertEquals(shown.toString(), word.getText().toString());

        right.performClick();
        assertEquals("correct", picture(right));
        assertTrue(lastSound(), lastSound().startsWith("crac"));
        // This wrong tap comes after the right answer. The endSound that follows still leads to
        // the next round's prompt, so the right sound was not replaced.
        wrong.performClick();
        endSound();
        assertEquals("whatphoto", lastSound());
        // Once the new round is drawn, the right slot no longer shows the correct mark.
        assertNotEquals("correct", picture(right));
    }

    @Test
    public void arabicPictureGame() {
        playARound(Gameworld_Ar.class, "pictures", "correctSlot");
    }

    @Test
    public void englishPictureGame() {
        playARound(Gameworld_En.class, "imageIds", "correctSlot");
    }

    @Test
    public void olderPictureGameOpensWhenStarted() {
        playARound(Gameworld.class, "images", "correctPhoto");
    }

    /** Rounds are drawn at random, so many are played: none shows a picture twice. */
    private void manyRounds(Class<? extends Activity> type, String nextRound) throws Exception {
        Activity game = Robolectric.buildActivity(type).setup().get();
        Method round = type.getDeclaredMethod(nextRound);
        round.setAccessible(true);
        // 8000 draws are made so that a rare repeat of a picture among the three slots would show
        // up.
        for (int played = 0; played < 8000; played++) {
            round.invoke(game);
            Set<String> shown = new HashSet<>();
            for (int slot : SLOTS) {
                // The set keeps only distinct picture names, so three slots with one repeat would
                // give a size of 2.
                shown.add(picture(game.findViewById(slot)));
            }
            assertEquals(type.getSimpleName() + " " + shown, 3, shown.size());
        }
    }

    @Test
    public void noRoundShowsTheAnswerTwice() throws Exception {
        manyRounds(Gameworld_Ar.class, "nextRound");
        manyRounds(Gameworld_En.class, "startRound");
    }
}
