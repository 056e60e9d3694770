/*
 * Shows an English number flashcard viewer for zero to twenty, where one shared index picks a
 * picture, a recording and a word from three parallel arrays. onCreate builds the fullscreen
 * layout, makes the picture replay the current recording when tapped, and opens page 0 through
 * showPage. The next and back handlers move currentIndex with wrap-around and call showPage again.
 * One MediaPlayer field is shared by showPage, the tap handler and both completion listeners, and
 * each releases the old player before creating a new one, so the field holds at most one player at
 * a time.
 */
package com.prisavan.learnarenarabicenglish;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ads.AdHelper;
import ads.ExitDialog;

public class En_mumper_acti extends androidx.appcompat.app.AppCompatActivity {
    // List of image IDs
    private int[] imageIds = new int[]{
            R.drawable.en0, R.drawable.en1, R.drawable.en2,
            R.drawable.en3, R.drawable.en4, R.drawable.en5,
            R.drawable.en6, R.drawable.en7, R.drawable.en8,
            R.drawable.en9, R.drawable.e10, R.drawable.e11,
            R.drawable.e12,R.drawable.e13, R.drawable.e14, R.drawable.e15,R.drawable.e16, R.drawable.e17,
            R.drawable.e18, R.drawable.e19, R.drawable.e20
    };

    // List of audio IDs
    private int[] audioIds = new int[]{
            R.raw.enump0, R.raw.enump1,R.raw.enump2, R.raw.enump3,R.raw.enump4, R.raw.enump5,R.raw.enump6, R.raw.enump7,R.raw.enump8,R.raw.enump9,
            R.raw.enump10,R.raw.enump11,R.raw.enump12, R.raw.enump13,R.raw.enump14, R.raw.enump15,R.raw.enump16,R.raw.enump17, R.raw.enump18,
            R.raw.enump19, R.raw.enump20
    };

    // List of word texts
    private String[] wordTexts = new String[]{
            "zero", "One", "Two", "Three", "Four", "Five",
            "Six", "Seven", "Eight", "Nine", "Ten", "Eleven",
            "Twelve", "Thirteen", "Fourteen", "fifteen", "Sixteen", "Seventeen",
            "Eighteen", "Nineteen", "Twenty"
    };

    /**
     * Index of the page on screen. The navigation handlers keep it within 0 to itemCount - 1, and
     * the picture's tap handler reads it to replay the matching recording.
     */
    private int currentIndex = 0;
    private ImageView imageView;
    private TextView textView;
    private MediaPlayer mediaPlayer;
    /**
     * Must stay declared after imageIds, because field initializers run in order and an earlier
     * position would read a null array. With 21 images it is 21, and audioIds and wordTexts must
     * hold at least 21 entries each or showPage indexes past their end.
     */
    private int itemCount = imageIds.length;
    /**
     * Expects 0 <= index < itemCount. The old player is released before the new one is created, so
     * two page recordings never overlap and native player resources are freed.
     */
    public void showPage(int index) {
        // Release any existing MediaPlayer
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Start playback synchronously
        mediaPlayer = MediaPlayer.create(this, audioIds[index]);
        mediaPlayer.start();
        // Update UI on this page
        imageView.setImageResource(imageIds[index]);
        // When the page recording ends, the listener releases the shared field (not mp) and plays
        // R.raw.ma2. That follow-up player gets no listener, so it stays in mediaPlayer until the
        // next page change, tap or onDestroy releases it. The isFinishing check keeps a closing
        // activity from starting new audio.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (!isFinishing()) {
                    // Stop/release current player
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    // Play the follow-up sound
                    mediaPlayer = MediaPlayer.create(En_mumper_acti.this, R.raw.ma2);
                    mediaPlayer.start();
                }
            }
        });
        textView.setText(wordTexts[index]);
        imageView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
    }

    FrameLayout contentLayout;

    /**
     * Uses the same exit flow as onBackPressed: finish runs only for the four listed ExitDialog
     * choices, and any other value leaves the screen open.
     */
    public void backbackarnumen(View view) {
        ExitDialog.show(this, new ExitDialog.ExitListener() {
            @Override
            public void onChoice(int choice) {
                if (choice == ExitDialog.CHOICE_DONE || choice == ExitDialog.CHOICE_SKIPPED || choice == ExitDialog.CHOICE_CLOSED || choice == ExitDialog.CHOICE_ERROR) {
                    finish();
                }
            }
        });
    }
    // Methods to handle navigation
    public void backbttonen(View view) {
        // Wraps backwards, so from page 0 the index jumps to itemCount - 1, which is 20 with the
        // current arrays.
        if (currentIndex == 0) {
            currentIndex = itemCount - 1;
        } else {
            currentIndex--;
        }
        showPage(currentIndex);
    }

    public void next_buttonen(View view) {
        // Wraps forwards, so from page 20 (itemCount - 1) the index returns to 0.
        if (currentIndex == itemCount - 1) {
            currentIndex = 0;
        } else {
            currentIndex++;
        }
        showPage(currentIndex);
    }

    @Override
    public void onBackPressed() {
        ExitDialog.show(this, new ExitDialog.ExitListener() {
            @Override
            public void onChoice(int choice) {
                if (choice == ExitDialog.CHOICE_DONE || choice == ExitDialog.CHOICE_SKIPPED || choice == ExitDialog.CHOICE_CLOSED || choice == ExitDialog.CHOICE_ERROR) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_en_mumper_acti);
        contentLayout = findViewById(R.id.armumoerlayouten);

        // The value 1000 is the message code, not a delay. The callback runs once the main thread
        // reaches the message after onCreate returns, and it skips the banner and the dialog
        // preparation if the activity is already finishing.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (!isFinishing()) {
                    AdHelper.loadBanner(contentLayout, En_mumper_acti.this);
                    ExitDialog.prepare(En_mumper_acti.this);
                }
                return false;
            }
        }).sendEmptyMessage(1000);



        imageView = findViewById(R.id.imag_numprklecken);
        textView = findViewById(R.id.textarnumprarken);

        // Tapping restarts the zoom_out animation and replays the current page's recording
        // followed by ma2. It releases the old player and then creates the new one, in the same
        // order as showPage.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(En_mumper_acti.this, R.anim.zoom_out);
                // Apply the animation
                animation.reset();
                // Cancels a rotate still running from showPage, so that zoom_out starts from its
                // first frame.
                imageView.clearAnimation();
                imageView.startAnimation(animation);
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                mediaPlayer = MediaPlayer.create(En_mumper_acti.this, audioIds[currentIndex]);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!isFinishing()) {
                            if (mediaPlayer != null) {
                                if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                                    mediaPlayer.stop();
                                }
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }

                            mediaPlayer = MediaPlayer.create(En_mumper_acti.this, R.raw.ma2);
                            mediaPlayer.start();
                        }
                    }
                });
            }
        });

        // On a new activity mediaPlayer is still null here, so showPage(0) creates the first
        // player and plays the recording for zero as soon as the screen opens.
        currentIndex = 0;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        showPage(currentIndex);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onDestroy() {
        // Removes the banner and releases any remaining page or follow-up player along with its
        // native resources.
        AdHelper.destroyBanner(contentLayout);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
