package com.prisavan.learnarenarabicenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class WhereTheNumperTest extends ScreenTestBase {
    private Activity screen;
    private String suffix;
    private String numberSound;

    @Before
    public void noRightAnswersYet() {
        ProgressStats.correctAnswers = 0;
    }

    private void open(Class<? extends Activity> type, String idSuffix, String soundPrefix) {
        screen = Robolectric.buildActivity(type).setup().get();
        suffix = idSuffix;
        numberSound = soundPrefix;
    }

    private View tile(int number) {
        return screen.findViewById(screen.getResources().getIdentifier(
                "where_n" + number + suffix, "id", screen.getPackageName()));
    }

    /** Lets the "where" prompt end and returns the number that is then spoken. */
    private int hearQuestion() {
        assertEquals("wheree", lastSound());
        endSound();
        assertTrue(lastSound(), lastSound().startsWith(numberSound));
        return Integer.parseInt(lastSound().substring(numberSound.length()));
    }

    private View bonusRow() {
        return screen.findViewById(screen.getResources().getIdentifier(
                "layner15" + suffix, "id", screen.getPackageName()));
    }

    private void rightAndWrongTaps(String firstPictures, String tenthPicture) {
        int target = hearQuestion();
        int wrong = target == 1 ? 2 : 1;
        tile(wrong).performClick();
        assertTrue(lastSound(), lastSound().startsWith("worn"));
        endSound();
        assertTrue(lastSound(), lastSound().startsWith("worn"));

        tile(target).performClick();
        assertEquals("correct", picture(tile(target)));
        assertTrue(lastSound(), lastSound().startsWith("crac"));
        endSound();
        assertEquals("okyy", lastSound());
        endSound();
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
            assertEquals(View.GONE, bonusRow().getVisibility());
            tile(hearQuestion()).performClick();
            endSound();
            endSound();
        }
        assertEquals(View.VISIBLE, bonusRow().getVisibility());
        int next = hearQuestion();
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
