/*
 * Checks the number menu's tiles and the paging number screen. The menu test sizes each tile
 * against the display and follows its tap to the screen it opens. The paging test starts at zero,
 * steps back once to wrap to twenty, then steps forward through all twenty-one pages to come round
 * to twenty again.
 */
package com.prisavan.learnarenarabicenglish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NumberScreensTest extends ScreenTestBase {

    @Test
    public void menuTilesAreSizedFromTheDisplayAndOpenTheirScreens() {
        Ennupmer menu = Robolectric.buildActivity(Ennupmer.class).setup().get();
        Point size = new Point();
        menu.getWindowManager().getDefaultDisplay().getSize(size);
        int[] tiles = {R.id.img_numperen, R.id.all_numperen, R.id.imaghowen};
        Class<?>[] screens = {En_mumper_acti.class, Where_the_numper_En.class, HowNumper_En.class};
        for (int i = 0; i < tiles.length; i++) {
            View tile = menu.findViewById(tiles[i]);
            // Each tile is a quarter of the display's width and a third of its height, by integer
            // division; a 480 by 800 display gives 120 by 266.
            assertEquals(size.x / 4, tile.getLayoutParams().width);
            assertEquals(size.y / 3, tile.getLayoutParams().height);
            tile.performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Pages below 10 use one prefix and pages from 10 up use another: 7 gives "en7" and 12 gives
     * "e12".
     */
    private static String pictureOfPage(int number) {
        return number < 10 ? "en" + number : "e" + number;
    }

    @Test
    public void numberPagesWrapAndPlayTheirOwnSounds() {
        En_mumper_acti pages = Robolectric.buildActivity(En_mumper_acti.class).setup().get();
        TextView word = pages.findViewById(R.id.textarnumprarken);
        View picture = pages.findViewById(R.id.imag_numprklecken);
        assertEquals("zero", word.getText().toString());
        assertEquals("en0", picture(picture));
        assertEquals("enump0", lastSound());
        // When the page's number sound ends, one more sound follows without a tap.
        endSound();
        assertEquals("ma2", lastSound());

        // Previous on page zero wraps to the last page, twenty.
        button(pages, R.string.previous).performClick();
        assertEquals("Twenty", word.getText().toString());
        assertEquals("e20", picture(picture));
        assertEquals("enump20", lastSound());

        // The first Next from twenty wraps to zero, so 21 taps visit 0 through 20 in order and end
        // on twenty.
        for (int number = 0; number <= 20; number++) {
            button(pages, R.string.next).performClick();
            assertEquals(pictureOfPage(number), picture(picture));
            assertEquals("enump" + number, lastSound());
        }
        assertEquals("Twenty", word.getText().toString());

        // Tapping the picture replays the current page's sound, and the same follow-up sound comes
        // after it.
        picture.performClick();
        assertEquals("enump20", lastSound());
        endSound();
        assertEquals("ma2", lastSound());
    }
}
