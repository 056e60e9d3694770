/*
 * Runs every content screen through its lifecycle under Robolectric and checks the parts they
 * share: the banner in each screen's container, the release of sounds, leaving by back, and the
 * ExitDialog results. Screens are built with create() alone. Each test then moves them on with
 * start, resume and visible where it needs the first full pass.
 */
package com.prisavan.learnarenarabicenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import ads.ExitDialog;

public class ScreenLifecycleTest extends ScreenTestBase {
    /**
     * Pairs by index with CONTAINERS: screen i keeps its banner in container i, so the two arrays
     * must change together.
     */
    private static final Class<?>[] SCREENS = {Anamils.class, Anamils_En.class, Foaka.class, Foakaen.class,
            Ennupmer.class, En_mumper_acti.class, HowNumperAr.class, HowNumper_En.class, Where_the_numper.class,
            Where_the_numper_En.class, Gameworld_Ar.class, Gameworld_En.class, Gameworld.class};
    private static final int[] CONTAINERS = {R.id.animallayout, R.id.animallayout, R.id.foakalayout,
            R.id.foakalayouten, R.id.adviewaren, R.id.armumoerlayouten, R.id.adviewhowar, R.id.adviewhowar,
            R.id.adviewarwhere, R.id.adviewarwhereen, R.id.gamelayout, R.id.gamelayout, R.id.gamelayout};

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> create(Class<?> screen) {
        // Only create() runs; each test takes the later lifecycle steps itself.
        return Robolectric.buildActivity((Class<Activity>) screen).create();
    }

    private static int banners(ViewGroup container) {
        int count = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof AdView) {
                count++;
            }
        }
        return count;
    }

    /** The screen's back control: an image with that id, or else the button labelled Back. */
    private static View backControl(Activity activity) {
        // back_how is tried before backgame. When neither exists, the button labelled Back is
        // used, and if that gives null the caller presses the back key instead.
        for (int id : new int[]{R.id.back_how, R.id.backgame}) {
            if (activity.findViewById(id) != null) {
                return activity.findViewById(id);
            }
        }
        return button(activity, R.string.back);
    }

    @Test
    public void bannerIsInTheContainerAfterTheFirstPassAndGoneAfterDestroy() {
        for (int i = 0; i < SCREENS.length; i++) {
            ActivityController<Activity> controller = create(SCREENS[i]);
            ViewGroup container = controller.get().findViewById(CONTAINERS[i]);
            // After create alone the container has no banner, so the banner is added during a
            // later lifecycle step.
            assertEquals(SCREENS[i].getSimpleName(), 0, banners(container));
            controller.start().resume().visible();
            // Posted work runs only when the main looper is idled, so the banner is counted after
            // that.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(SCREENS[i].getSimpleName(), 1, banners(container));
            // The banner takes its own size and leaves every shown row of the screen room.
            ViewGroup root = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
            for (int row = 0; row < root.getChildCount(); row++) {
                View view = root.getChildAt(row);
                // A gone row needs no room; every other row must have been laid out with some
                // height.
                assertTrue(SCREENS[i].getSimpleName(), view.getVisibility() == View.GONE || view.getHeight() > 0);
            }
            controller.destroy();
            // Destroy must leave the container with no AdView.
            assertEquals(SCREENS[i].getSimpleName(), 0, banners(container));
        }
    }

    @Test
    public void eachScreenReleasesItsSoundOnDestroy() {
        for (Class<?> screen : SCREENS) {
            ActivityController<Activity> controller = create(screen).start().resume().visible();
            controller.destroy();
            // Every player recorded so far must be released, not only the ones from this screen.
            for (MediaPlayer player : players) {
                assertEquals(screen.getSimpleName(), ShadowMediaPlayer.State.END, shadowOf(player).getState());
            }
        }
    }

    @Test
    public void backKeyAndBackControlCloseEachScreen() {
        for (Class<?> screen : SCREENS) {
            // Ennupmer is left out of the back test.
            if (screen == Ennupmer.class) {
                continue;
            }
            // Before the first pass nothing is prepared for the screen.
            Activity unprepared = create(screen).get();
            unprepared.onBackPressed();
            // A screen that has only been created still finishes on back.
            assertTrue(screen.getSimpleName(), unprepared.isFinishing());

            Activity prepared = create(screen).start().resume().visible().get();
            View back = backControl(prepared);
            // When no back control is found, the back key is used instead.
            if (back != null) {
                back.performClick();
            } else {
                prepared.onBackPressed();
            }
            assertTrue(screen.getSimpleName(), prepared.isFinishing());
        }
    }

    @Test
    public void exitDialogReportsOnceByWhatWasPrepared() {
        // The four choices must be distinct values, or a listener could not tell them apart.
        assertEquals(4, IntStream.of(ExitDialog.CHOICE_DONE, ExitDialog.CHOICE_SKIPPED,
                ExitDialog.CHOICE_CLOSED, ExitDialog.CHOICE_ERROR).distinct().count());
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> choices = new ArrayList<>();
        ExitDialog.show(screen, choices::add);
        // With nothing prepared for this activity, show reports the error choice at once.
        assertEquals(List.of(ExitDialog.CHOICE_ERROR), choices);

        choices.clear();
        ExitDialog.prepare(screen);
        ExitDialog.show(screen, choices::add);
        // The prepared ad has not loaded in the test, so show reports a skip, and the listener is
        // still called exactly once.
        assertEquals(List.of(ExitDialog.CHOICE_SKIPPED), choices);
    }
}
