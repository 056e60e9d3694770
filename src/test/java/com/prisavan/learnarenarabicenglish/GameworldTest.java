package com.prisavan.learnarenarabicenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class GameworldTest extends ScreenTestBase {
    private static final int[] SLOTS = {R.id.photogmae_1, R.id.photogmae_2, R.id.photogmae_3};

    /** Plays a round: the word and its red first letter, a wrong tap, then the right one. */
    private void playARound(Class<? extends Activity> type, String picturesField, String slotField) {
        Activity game = Robolectric.buildActivity(type).setup().get();
        assertEquals("whatphoto", lastSound());
        TextView word = game.findViewById(R.id.text_gameworld);
        Spanned shown = (Spanned) word.getText();
        ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        assertEquals(0, shown.getSpanStart(spans[0]));
        assertEquals(1, shown.getSpanEnd(spans[0]));

        // The pictures that the shown word names (a word can stand twice in the list).
        String[] words = ReflectionHelpers.getField(game, "words");
        int[] pictures = ReflectionHelpers.getField(game, picturesField);
        List<String> named = new ArrayList<>();
        for (int i = 0; i < words.length; i++) {
            if (words[i].equals(shown.toString())) {
                named.add(name(pictures[i]));
            }
        }
        int rightSlot = ReflectionHelpers.<Integer>getField(game, slotField);
        View right = game.findViewById(SLOTS[rightSlot - 1]);
        assertTrue(named + " " + picture(right), named.contains(picture(right)));

        View wrong = game.findViewById(SLOTS[rightSlot % 3]);
        wrong.performClick();
        assertEquals("wrong", picture(wrong));
        assertTrue(lastSound(), lastSound().startsWith("worn"));
        int sounds = players.size();
        endSound();
        assertEquals(sounds, players.size());
        assertEquals(shown.toString(), word.getText().toString());

        right.performClick();
        assertEquals("correct", picture(right));
        assertTrue(lastSound(), lastSound().startsWith("crac"));
        endSound();
        assertEquals("whatphoto", lastSound());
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
}
