/*
 * Drives the Arabic and English number-finding screens through the same play: a spoken "where"
 * prompt, a number sound, wrong and right tile taps with the sounds and pictures they bring, and a
 * bonus row that appears after two right answers. open must run first, since view, tile and
 * hearQuestion read the screen, id suffix and sound prefix it stores.
 */
package com.prisavan.learnarenarabicenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class WhereTheNumperTest extends ScreenTestBase {
    private ActivityController<? extends Activity> controller;
    private Activity screen;
    private String suffix;
    private String numberSound;

    @Before
    public void noRightAnswersYet() {
        // correctAnswers is static and outlives a test, so each test starts from none; the bonus
        // row count depends on this.
        ProgressStats.correctAnswers = 0;
    }

    private void open(Class<? extends Activity> type, String idSuffix, String soundPrefix) {
        controller = Robolectric.buildActivity(type).setup();
        screen = controller.get();
        suffix = idSuffix;
        numberSound = soundPrefix;
    }

    private View view(String name) {
        // Ids are looked up by name plus the screen's suffix, so "where_n7" on the English screen
        // finds where_n7_en.
        return screen.findViewById(screen.getResources().getIdentifier(name + suffix, "id", screen.getPackageName()));
    }

    private View tile(int number) {
        return view("where_n" + number);
    }

    /** Lets the "where" prompt end and returns the number that is then spoken. */
    private int hearQuestion() {
        assertEquals("wheree", lastSound());
        endSound();
        assertTrue(lastSound(), lastSound().startsWith(numberSound));
        // With prefix "armum", the sound "armum7" gives 7.
        return Integer.parseInt(lastSound().substring(numberSound.length()));
    }

    private void rightAndWrongTaps(String firstPictures, String tenthPicture) {
        int target = hearQuestion();
        // Any tile but the target will do: tile 1, or tile 2 when the target is 1.
        int wrong = target == 1 ? 2 : 1;
        tile(wrong).performClick();
        assertTrue(lastSound(), lastSound().startsWith("worn"));
        endSound();
        assertTrue(lastSound(), lastSound().startsWith("worn"));

        // The screen is left for a while and shown again; taps while the answer's sounds play
        // change nothing.
        controller.pause().stop().restart().start().resume();
        tile(target).performClick();
        assertEquals("correct", picture(tile(target)));
        assertTrue(lastSound(), lastSound().startsWith("crac"));
        tile(wrong).performClick();
        endSound();
        assertEquals("okyy", lastSound());
        view("spacerssssimg").performClick();
        endSound();
        // After "okyy" and the spacer tap, the tile shows its number picture again: with prefix
        // "arn" and target 7 that is "arn7", while 10 has its own name.
        assertEquals(target == 10 ? tenthPicture : firstPictures + target, picture(tile(target)));
        hearQuestion();
    }

    @Test
    public void arabicScreenAsksAndAnswers() {
        open(Where_the_numper.class, "", "armum");
        rightAndWrongTaps("arn", "arn10");
    }

    @Test
    public void englishScreenAsksAndAnswers() {
        open(Where_the_numper_En.class, "_en", "enump");
        rightAndWrongTaps("en", "e10");
    }

    private void twoRightAnswersShowTheBonusRow() {
        for (int answer = 1; answer <= 2; answer++) {
            assertEquals(View.GONE, view("layner15").getVisibility());
            tile(hearQuestion()).performClick();
            // Two endSound calls let the right-answer sound and the one it starts finish before
            // the next prompt.
            endSound();
            endSound();
        }
        assertEquals(View.VISIBLE, view("layner15").getVisibility());
        int next = hearQuestion();
        // With the bonus row shown, the number asked may be anything from 1 to 15.
        assertTrue(String.valueOf(next), next >= 1 && next <= 15);
    }

    @Test
    public void arabicBonusRowAfterTwoRightAnswers() {
        open(Where_the_numper.class, "", "armum");
        twoRightAnswersShowTheBonusRow();
    }

    @Test
    public void englishBonusRowAfterTwoRightAnswers() {
        open(Where_the_numper_En.class, "_en", "enump");
        twoRightAnswersShowTheBonusRow();
    }
}
