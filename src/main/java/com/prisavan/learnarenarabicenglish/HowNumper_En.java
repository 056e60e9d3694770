/*
 * Runs a counting game. A prompt sound plays, then as many duck images as the target number (1 to
 * 10) zoom in, and the player taps which of three number images matches. startNewRound picks the
 * target and two distractors, shuffles them onto the three views and keeps slot1Number to
 * slot3Number in step with what each view shows. playSlotFeedback compares a tapped slot with
 * targetNumber and, once a right answer's sound ends, calls startNewRound again. Every sound
 * shares the one mediaPlayer field, so each path stops and releases the previous player before
 * creating the next. The answered flag blocks taps between a right answer and the next round, and
 * onCreate finds all views before the first round starts.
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

import androidx.appcompat.app.AppCompatActivity;

import ads.AdHelper;
import ads.ExitDialog;

import java.util.Random;

/**
 * Each round's state lives in fields that the click listeners, media completion callbacks and
 * startNewRound read and rewrite in turn.
 */
public class HowNumper_En extends AppCompatActivity {
    /**
     * Both the duck count and the right answer. It is 1 to 10 once a round has started and 0
     * before the first startNewRound run. It also serves as the index into numberImages and
     * numberSounds.
     */
    private int targetNumber;
    /** True from a right tap until the next round starts; taps then would cut its sound short. */
    private boolean answered;
    ImageView duck10;
    /**
     * The three answer views, whose order matches slot1Number to slot3Number.
     */
    private ImageView numberView1;
    private ImageView numberView2;
    private ImageView numberView3;
    /**
     * The number shown on numberView1 after startNewRound's shuffle; before the shuffle it briefly
     * holds the target.
     */
    private int slot1Number;
    private int slot2Number;
    private int slot3Number;

    ImageView backButton;
    ImageView questionButton;
    /**
     * Ten duck views in order; showDucks(n) reveals the first n, so index i is visible only when
     * the count exceeds i.
     */
    ImageView[] duckViews;
    FrameLayout adContainer;
    /**
     * worn1 fills two of the three entries, so a uniform random index plays it two times in three
     * and worn2 one time in three.
     */
    private int[] wrongSounds = new int[]{
            R.raw.worn1,
            R.raw.worn2,
            R.raw.worn1
    };
    /**
     * crac1 fills two of the three entries, so a right answer plays it two times in three and
     * crac2 one time in three.
     */
    private int[] correctSounds = new int[]{
            R.raw.crac1,
            R.raw.crac1,
            R.raw.crac2
    };
    /**
     * Eleven entries indexed by number value, 0 to 10; rounds draw only 1 to 10, so startNewRound
     * never picks index 0.
     */
    private int[] numberImages = {
            R.drawable.en0,
            R.drawable.en1,
            R.drawable.en2,
            R.drawable.en3,
            R.drawable.en4,
            R.drawable.en5,
            R.drawable.en6,
            R.drawable.en7,
            R.drawable.en8,
            R.drawable.en9,
            R.drawable.e10
    };

    /**
     * Indexed the same way as numberImages; the question button plays numberSounds[targetNumber].
     */
    private final int[] numberSounds = {
            R.raw.enump0,
            R.raw.enump1,
            R.raw.enump2,
            R.raw.enump3,
            R.raw.enump4,
            R.raw.enump5,
            R.raw.enump6,
            R.raw.enump7,
            R.raw.enump8,
            R.raw.enump9,
            R.raw.enump10
    };
    /**
     * The only player; each new sound replaces it after stop and release, and onDestroy frees the
     * last one. It is null between a release and the next create.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Judges one tap: number is the value stored for the tapped slot and view is the view to mark.
     * A right answer marks the view activated and starts the next round when its sound ends. A
     * wrong one marks it selected until its sound ends and leaves the round open for another try.
     */
    private void playSlotFeedback(int number, ImageView view) {
        if (answered) {
            return;
        }
        // A tap that cuts the prompt short shows the ducks that its end would show.
        if (duckViews[0].getVisibility() != View.VISIBLE) {
            showDucks(targetNumber);
        }
        // number is the one shown on the tapped view; a match with targetNumber is the right
        // answer.
        if (targetNumber == number) {
            answered = true;
            view.setActivated(true);
            // Releasing the old player also drops its completion listener, so a cut-short prompt
            // never reveals ducks late and an earlier wrong sound never clears its mark.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            int randomIndex = new Random().nextInt(correctSounds.length);
            mediaPlayer = MediaPlayer.create(this, correctSounds[randomIndex]);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The guard keeps completion from updating views or starting a round after
                    // finish. The length check keeps number a valid image index.
                    if (!isFinishing() && numberImages.length > number) {
                        // Redraws the tapped view's image for the same number just before
                        // startNewRound replaces all three images.
                        view.setImageResource(numberImages[number]);
                        // Proceed to next round after feedback
                        startNewRound();
                    }
                }
            });
        } else {
            // The round stays open after a wrong tap, so the player can tap again at once.
            view.setSelected(true);
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            int randomIndex = new Random().nextInt(wrongSounds.length);
            mediaPlayer = MediaPlayer.create(this, wrongSounds[randomIndex]);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    if (!isFinishing()) {
                        // If another tap releases this player first, this listener never runs and
                        // the mark stays until startNewRound clears it.
                        view.setSelected(false);
                        if (numberImages.length > number) {
                            view.setImageResource(numberImages[number]);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns one of four fixed orderings, each with chance 1/4. Entry k names which original
     * position (target first, then the two distractors) goes to view k+1. The target lands on view
     * 3 for the first two orderings, view 1 for the third and view 2 for the fourth, so it sits on
     * view 3 half the time.
     */
    private int[] randomPermutation() {
        int[][] permutations = new int[][]{
                new int[]{2, 1, 0},
                new int[]{1, 2, 0},
                new int[]{0, 2, 1},
                new int[]{2, 0, 1}
        };
        // nextInt(4) yields 0 to 3; value 3 falls through to the last return.
        int randomIndex = new Random().nextInt(4);
        if (randomIndex == 0) {
            return permutations[0];
        }
        if (randomIndex == 1) {
            return permutations[1];
        }
        if (randomIndex == 2) {
            return permutations[2];
        }
        return permutations[3];
    }

    /**
     * Ends the old round and sets up the next: it hides the old ducks, clears tap marks, draws
     * numbers, shuffles them onto the views and plays the prompt. Ducks appear only when the
     * prompt ends or a tap cuts it short. runOnUiThread lets both onCreate and the answer sound's
     * completion call this.
     */
    private void startNewRound() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hide previous ducks
                for (int i = 0; i < targetNumber; i++) {
                    if (duckViews[i] != null) {
                        duckViews[i].clearAnimation();
                        duckViews[i].setVisibility(View.INVISIBLE);
                    }
                }

                // Reopens taps for the new round.
                answered = false;
                // The marks of the last round's taps are cleared.
                for (ImageView numberView : new ImageView[]{numberView1, numberView2, numberView3}) {
                    numberView.setActivated(false);
                    numberView.setSelected(false);
                }

                // Generate new random numbers
                Random random = new Random();
                // nextInt(10) gives 0 to 9, so adding 1 yields 1 to 10.
                targetNumber = random.nextInt(10) + 1;
                // Starting slot1Number as the target lines it up with originalImages below, which
                // also puts targetNumber at position 0.
                slot1Number = targetNumber;
                slot2Number = random.nextInt(10) + 1;
                // A distractor equal to the target is redrawn, up to five more times, from the
                // same 1 to 10 range.
                if (slot2Number == targetNumber) {
                    slot2Number = new Random().nextInt(10) + 1;
                    if (slot2Number == targetNumber) {
                        slot2Number = new Random().nextInt(10) + 1;
                        if (slot2Number == targetNumber) {
                            slot2Number = new Random().nextInt(10) + 1;
                            if (slot2Number == targetNumber) {
                                slot2Number = new Random().nextInt(10) + 1;
                                if (slot2Number == targetNumber) {
                                    slot2Number = new Random().nextInt(10) + 1;
                                }
                            }
                        }
                    }
                }

                slot3Number = new Random().nextInt(10) + 1;
                // The second distractor is redrawn the same way while it equals either the target
                // or the first distractor.
                if (slot3Number == targetNumber || slot3Number == slot2Number) {
                    slot3Number = new Random().nextInt(10) + 1;
                    if (slot3Number == targetNumber || slot3Number == slot2Number) {
                        slot3Number = new Random().nextInt(10) + 1;
                        if (slot3Number == targetNumber || slot3Number == slot2Number) {
                            slot3Number = new Random().nextInt(10) + 1;
                            if (slot3Number == targetNumber || slot3Number == slot2Number) {
                                slot3Number = new Random().nextInt(10) + 1;
                                if (slot3Number == targetNumber || slot3Number == slot2Number) {
                                    slot3Number = new Random().nextInt(10) + 1;
                                }
                            }
                        }
                    }
                }
                // The same indices reorder images and numbers, so each view and its slot field
                // agree. Example: indices {2,0,1} with numbers {7,3,9} give slot1Number 9,
                // slot2Number 7 and slot3Number 3, and view 1 shows the image for 9.
                int[] indices = randomPermutation();
                int[] originalImages = {numberImages[targetNumber], numberImages[slot2Number], numberImages[slot3Number]};
                numberView1.setImageResource(originalImages[indices[0]]);
                numberView2.setImageResource(originalImages[indices[1]]);
                numberView3.setImageResource(originalImages[indices[2]]);

                // Copied first because the slot fields are overwritten one by one; reading them
                // directly would mix old and new values.
                int[] originalNumbers = {slot1Number, slot2Number, slot3Number};
                slot1Number = originalNumbers[indices[0]];
                slot2Number = originalNumbers[indices[1]];
                slot3Number = originalNumbers[indices[2]];

                // Play the appropriate sound and wait for it to finish before showing ducks
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = MediaPlayer.create(HowNumper_En.this, R.raw.howbta);
                mediaPlayer.start();

                // The ducks appear when the prompt ends; the isFinishing check keeps a closing
                // activity from animating them.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!isFinishing()) {
                            showDucks(targetNumber);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the first count ducks, loading a separate zoom_in animation for each view. count must
     * lie between 0 and the length of duckViews (10); rounds keep it between 1 and 10.
     */
    private void showDucks(int count) {
        for (int i = 0; i < count; i++) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
            duckViews[i].setVisibility(View.VISIBLE);
            duckViews[i].startAnimation(animation);
        }
    }

    /**
     * Back shows the exit dialog rather than closing at once. The activity finishes only for these
     * four choices; for any other action value the game stays open.
     */
    @Override
    public void onBackPressed() {
        ExitDialog.show(this, new ExitDialog.ExitListener() {
            @Override
            public void onChoice(int action) {
                if (action == ExitDialog.CHOICE_DONE ||
                        action == ExitDialog.CHOICE_CLOSED ||
                        action == ExitDialog.CHOICE_SKIPPED ||
                        action == ExitDialog.CHOICE_ERROR) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The findViewById calls below return views only after this layout is set.
        setContentView(R.layout.activity_how_numper_ar);
        // Keeps the display awake during play.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The banner's host, filled once onCreate returns and emptied by destroyBanner in
        // onDestroy.
        adContainer = findViewById(R.id.adviewhowar);

        backButton = findViewById(R.id.back_how);
        questionButton = findViewById(R.id.qustion_get);

        ImageView duck1 = findViewById(R.id.duck1);
        ImageView duck2 = findViewById(R.id.duck2);
        ImageView duck3 = findViewById(R.id.duck3);
        ImageView duck4 = findViewById(R.id.duck4);
        ImageView duck5 = findViewById(R.id.duck5);
        ImageView duck6 = findViewById(R.id.duck6);
        ImageView duck7 = findViewById(R.id.duck7);
        ImageView duck8 = findViewById(R.id.duck8);
        ImageView duck9 = findViewById(R.id.duck9);
        duck10 = findViewById(R.id.duck10);

        numberView1 = findViewById(R.id.nump_how1);
        numberView2 = findViewById(R.id.nump_how2);
        numberView3 = findViewById(R.id.nump_how3);

        // This order fixes which ducks showDucks reveals first.
        duckViews = new ImageView[]{
                duck1, duck2, duck3, duck4, duck5,
                duck6, duck7, duck8, duck9, duck10
        };

        // The on-screen back button offers the same exit dialog as the system back.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitDialog.show(HowNumper_En.this, new ExitDialog.ExitListener() {
                    @Override
                    public void onChoice(int action) {
                        if (action == ExitDialog.CHOICE_DONE ||
                                action == ExitDialog.CHOICE_CLOSED ||
                                action == ExitDialog.CHOICE_SKIPPED ||
                                action == ExitDialog.CHOICE_ERROR) {
                            HowNumper_En.this.finish();
                        }
                    }
                });
            }
        });

        // As a hint, replays the spoken number for the current target and zooms the view that
        // holds it. Taps are ignored after a right answer.
        questionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answered) {
                    return;
                }
                // Releasing the prompt below drops its completion listener, so the ducks are shown
                // here first.
                if (duckViews[0].getVisibility() != View.VISIBLE) {
                    showDucks(targetNumber);
                }
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // targetNumber is 1 to 10, a valid index into the eleven sounds.
                mediaPlayer = MediaPlayer.create(HowNumper_En.this, numberSounds[targetNumber]);
                mediaPlayer.start();

                Animation zoomOutAnim = null;
                ImageView targetView = null;
                // The first slot whose stored number equals the target gets the zoom.
                if (targetNumber == slot1Number) {
                    zoomOutAnim = AnimationUtils.loadAnimation(HowNumper_En.this, R.anim.zoom_out);
                    numberView1.setAnimation(zoomOutAnim);
                    targetView = numberView1;
                } else if (targetNumber == slot2Number) {
                    zoomOutAnim = AnimationUtils.loadAnimation(HowNumper_En.this, R.anim.zoom_out);
                    numberView2.setAnimation(zoomOutAnim);
                    targetView = numberView2;
                } else if (targetNumber == slot3Number) {
                    zoomOutAnim = AnimationUtils.loadAnimation(HowNumper_En.this, R.anim.zoom_out);
                    targetView = numberView3;
                }
                if (targetView != null) {
                    targetView.startAnimation(zoomOutAnim);
                }
            }
        });

        // Each view passes its own slot field, read at tap time so it reflects the latest shuffle.
        numberView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSlotFeedback(slot1Number, numberView1);
            }
        });

        numberView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSlotFeedback(slot2Number, numberView2);
            }
        });

        numberView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSlotFeedback(slot3Number, numberView3);
            }
        });

        // Initialize Ads via Handler
        // 1000 is the message "what" code, not a delay. The message is queued on the main looper,
        // so the ad load and dialog preparation run after onCreate returns.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Skips ad setup if the activity began finishing before the message ran.
                if (isFinishing()) return false;
                AdHelper.loadBanner(adContainer, HowNumper_En.this);
                ExitDialog.prepare(HowNumper_En.this);
                // Returning false lets the Handler's own handleMessage run as well, and a plain
                // Handler leaves that method empty.
                return false;
            }
        }).sendEmptyMessage(1000);

        // Start the game
        startNewRound();
    }

    /**
     * Frees the player before the activity is torn down, then removes the banner.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        AdHelper.destroyBanner(adContainer);
        super.onDestroy();
    }

    /**
     * Nothing is paused here; the player is freed only in onDestroy.
     */
    @Override
    public void onStop() {
        super.onStop();
    }
}
