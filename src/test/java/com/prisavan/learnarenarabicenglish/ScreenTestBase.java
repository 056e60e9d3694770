package com.prisavan.learnarenarabicenglish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Gives every sound a short length and records the players that the screens create. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    static final int SOUND_MS = 10_000;
    final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void recordSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * Lets the sound started last come to its end, and what that starts run. Sounds are long, since
     * the animations' frames move the clock on too.
     */
    void endSound() {
        int played = shadowOf(players.get(players.size() - 1)).getCurrentPositionRaw();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SOUND_MS - played));
    }

    /** The entry name of the sound that was started last, such as "armum7". */
    String lastSound() {
        return name(shadowOf(players.get(players.size() - 1)).getSourceResId());
    }

    static String name(int resId) {
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(resId);
    }

    /** The entry name of the picture that an image view shows, such as "en7". */
    static String picture(View view) {
        return name(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
    }

    /** The button that shows the string with that id, or null. */
    static View button(Activity activity, int label) {
        return findButton(activity.getWindow().getDecorView(), activity.getString(label));
    }

    private static View findButton(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
