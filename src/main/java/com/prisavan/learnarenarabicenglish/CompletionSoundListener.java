/*
 * When a right answer's sound ends, this releases the activity's shared player and plays the okyy
 * sound. It then chains to ImageRevealListener with the same activity and picture index.
 */
package com.prisavan.learnarenarabicenglish;

import android.media.MediaPlayer;

class CompletionSoundListener implements MediaPlayer.OnCompletionListener {

    final Where_the_numper_En activity;
    final int index;

    CompletionSoundListener(Where_the_numper_En whereActivity, int index) {
        activity = whereActivity;
        this.index = index;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        // It uses the activity's field, not the callback argument, so whatever player is current
        // gets freed.
        if (activity.mediaPlayer != null) {
            if (activity.mediaPlayer.isPlaying() || activity.mediaPlayer.isLooping()) {
                activity.mediaPlayer.stop();
            }
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }

        activity.mediaPlayer = MediaPlayer.create(activity, R.raw.okyy);
        activity.mediaPlayer.start();
        activity.mediaPlayer.setOnCompletionListener(new ImageRevealListener(this));
    }
}
