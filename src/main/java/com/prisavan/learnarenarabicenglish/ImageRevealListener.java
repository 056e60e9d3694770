/*
 * Last step of the right-answer chain: after the okyy sound ends, it puts the slot's reveal
 * picture back, clears answered so taps count again, and asks a new question unless the activity
 * is stopped.
 */
package com.prisavan.learnarenarabicenglish;

import android.media.MediaPlayer;

class ImageRevealListener implements MediaPlayer.OnCompletionListener {

    final CompletionSoundListener owner;

    ImageRevealListener(CompletionSoundListener completionSoundListener) {
        owner = completionSoundListener;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        if (!owner.activity.isFinishing()) {
            owner.activity.imageViews[owner.index]
                    .setImageResource(owner.activity.revealDrawables[owner.index]);
            owner.activity.answered = false;

            if (!owner.activity.stopped) {
                owner.activity.askQuestion();
            }
        }
    }
}
