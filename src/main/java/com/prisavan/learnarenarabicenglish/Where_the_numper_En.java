/*
 * Runs a listen-and-tap number quiz over fifteen picture slots. askQuestion picks a target number
 * and plays the question sound, then that number's sound. A slot tap goes to checkAnswer, which
 * either plays a wrong sound or, on a match, marks the slot and starts the chain
 * CompletionSoundListener then ImageRevealListener, which ends in a new askQuestion. Every sound
 * goes through the one mediaPlayer field, and each step stops and releases the old player before
 * creating the next, so one sound plays at a time. The answered and stopped flags hold back taps
 * and the next question while that chain runs.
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
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import ads.AdHelper;
import ads.ExitDialog;

public class Where_the_numper_En extends AppCompatActivity {
    /**
     * checkAnswer only picks index 1 or 2 here, so a wrong tap plays worn2 or worn1.
     */
    private int[] wrongSounds = {R.raw.worn1, R.raw.worn2, R.raw.worn1};
    /**
     * Picked the same way: index 1 gives crac1 and index 2 gives crac2.
     */
    private int[] correctSounds = {R.raw.crac1, R.raw.crac1, R.raw.crac2};

    /**
     * Indexed directly by targetIndex, which runs from 1 to 15, so entry k plays when the target
     * is k, the number that slot k's tap passes in.
     */
    private int[] numberSounds = {
            R.raw.enump0, R.raw.enump1, R.raw.enump2, R.raw.enump3, R.raw.enump4, R.raw.enump5,
            R.raw.enump6, R.raw.enump7, R.raw.enump8, R.raw.enump9, R.raw.enump10,
            R.raw.enump11, R.raw.enump12, R.raw.enump13, R.raw.enump14, R.raw.enump15
    };

    /**
     * Indexed by the zero-based slot reveal = targetIndex - 1, so after a right answer slot k gets
     * entry k - 1 back.
     */
    int[] revealDrawables = {
            R.drawable.en1, R.drawable.en2, R.drawable.en3, R.drawable.en4, R.drawable.en5,
            R.drawable.en6, R.drawable.en7, R.drawable.en8, R.drawable.en9, R.drawable.e10,
            R.drawable.e11, R.drawable.e12, R.drawable.e13, R.drawable.e14, R.drawable.e15,
            R.drawable.e16, R.drawable.e17, R.drawable.e18, R.drawable.e19, R.drawable.e20
    };

    /**
     * Slot k's view sits at index k - 1, and its click handler calls checkAnswer(k).
     */
    ImageView[] imageViews;
    /**
     * The current right answer, 1-based: it runs from 1 to 10 at first and from 1 to 15 once the
     * counter passes 1.
     */
    private int targetIndex;
    /**
     * The single player for every sound here, also read and replaced by both listener classes; it
     * is null between a release and the next create.
     */
    MediaPlayer mediaPlayer;
    /**
     * Set in onStop and onDestroy, cleared in onStart. ImageRevealListener checks it before asking
     * the next question.
     */
    boolean stopped;
    /**
     * True from a right tap until ImageRevealListener restores the picture; taps then would cut
     * the chain's sound short.
     */
    boolean answered;
    private FrameLayout adContainer;
    private LinearLayout bonusLayout;
    ImageView img13;
    ImageView img15;
    ImageView replayButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because window features can't be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_where_the_numper__en);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ImageView img1 = findViewById(R.id.where_n1_en);
        ImageView img2 = findViewById(R.id.where_n2_en);
        ImageView img3 = findViewById(R.id.where_n3_en);
        ImageView img4 = findViewById(R.id.where_n4_en);
        ImageView img5 = findViewById(R.id.where_n5_en);
        ImageView img6 = findViewById(R.id.where_n6_en);
        ImageView img7 = findViewById(R.id.where_n7_en);
        ImageView img8 = findViewById(R.id.where_n8_en);
        ImageView img9 = findViewById(R.id.where_n9_en);
        ImageView img10 = findViewById(R.id.where_n10_en);
        ImageView img11 = findViewById(R.id.where_n11_en);
        ImageView img12 = findViewById(R.id.where_n12_en);
        img13 = findViewById(R.id.where_n13_en);
        ImageView img14 = findViewById(R.id.where_n14_en);
        img15 = findViewById(R.id.where_n15_en);

        replayButton = findViewById(R.id.spacerssssimg_en);
        ImageView revealButton = findViewById(R.id.qustion_where_get_en);
        bonusLayout = findViewById(R.id.layner15_en);

        adContainer = findViewById(R.id.adviewarwhereen);
        // The argument to sendEmptyMessage is the message's what code, not a delay. The handler is
        // bound to this thread's looper, so banner loading and dialog setup run on a later pass of
        // the main loop, after onCreate returns.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Ad work is skipped if the activity is already finishing by the time the message
                // is handled.
                if (!isFinishing()) {
                    AdHelper.loadBanner(adContainer, Where_the_numper_En.this);
                    ExitDialog.prepare(Where_the_numper_En.this);
                }
                return false;
            }
        }).sendEmptyMessage(1000);

        stopped = false;
        // The order matters: position k - 1 must hold the view whose listener calls
        // checkAnswer(k).
        imageViews = new ImageView[]{img1, img2, img3, img4, img5, img6, img7, img8, img9, img10, img11, img12, img13, img14, img15};

        replayButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Replay is ignored during the right-answer chain, so the chain's sound keeps the
                // shared player.
                if (answered) {
                    return;
                }
                // The shared player is freed first, whatever it was playing, so any current sound
                // is cut off rather than overlapping the replay.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                mediaPlayer = MediaPlayer.create(Where_the_numper_En.this, numberSounds[targetIndex]);
                mediaPlayer.start();
            }
        });

        revealButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation zoomOut = AnimationUtils.loadAnimation(Where_the_numper_En.this, R.anim.zoom_out);
                // Hint that shrinks the target's slot: for example, target 7 animates
                // imageViews[6]. Unlike the taps, it does not check answered.
                int index = targetIndex - 1;
                imageViews[index].setAnimation(zoomOut);
                imageViews[index].startAnimation(zoomOut);
            }
        });

        img1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswer(1);
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswer(2);
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswer(3);
            }
        });
        img4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswer(4);
            }
        });
        img5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswer(5);
            }
        });
        img6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswer(6);
            }
        });
        img7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswer(7);
            }
        });
        img8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswer(8);
            }
        });
        img9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswer(9);
            }
        });
        img10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswer(10);
            }
        });
        img11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswer(11);
            }
        });
        img12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswer(12);
            }
        });
        img13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswer(13);
            }
        });
        img14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswer(14);
            }
        });
        img15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswer(15);
            }
        });

        // The first round starts only after every view and listener is in place.
        askQuestion();
    }

    private void checkAnswer(int selectedIndex) {
        // Taps are ignored from a right answer until ImageRevealListener clears the flag.
        if (answered) {
            return;
        }
        // Only indices 1 and 2 of the sound arrays end up being used
        int soundIndex = new Random().nextInt(3);
        if (soundIndex == 0) {
            soundIndex = 1;
        } else if (soundIndex == 3) {
            soundIndex = 2;
        }

        // A tap matches when its slot number equals targetIndex: with target 4, only
        // checkAnswer(4) from img4 starts the right-answer chain.
        if (targetIndex == selectedIndex) {
            answered = true;
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }

            mediaPlayer = MediaPlayer.create(this, correctSounds[soundIndex]);
            mediaPlayer.start();

            Animation zoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
            int reveal = targetIndex - 1;
            // The slot shows the correct picture until ImageRevealListener puts
            // revealDrawables[reveal] back.
            imageViews[reveal].setImageResource(R.drawable.correct);
            imageViews[reveal].setAnimation(zoomOut);

            // This counter is what askQuestion reads to widen the range of targets.
            ProgressStats.correctAnswers++;
            // The listener carries the zero-based slot, so target 4 passes 3 and the later steps
            // restore imageViews[3].
            mediaPlayer.setOnCompletionListener(new CompletionSoundListener(this, reveal));
        } else {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }

            mediaPlayer = MediaPlayer.create(this, wrongSounds[soundIndex]);
            mediaPlayer.start();
        }
    }

    final void askQuestion() {
        // After more than one correct answer, numbers up to 15 are asked
        if (ProgressStats.correctAnswers > 1) {
            // For example, after the second right answer the counter is 2, so nextInt(15) + 1
            // gives 1 to 15 and bonusLayout is made visible; before that, nextInt(10) + 1 gives 1
            // to 10.
            targetIndex = new Random().nextInt(15) + 1;
            bonusLayout.setVisibility(View.VISIBLE);
        } else {
            targetIndex = new Random().nextInt(10) + 1;
        }

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // The question sound plays first, and the number sound follows only from this player's
        // completion callback.
        mediaPlayer = MediaPlayer.create(this, R.raw.wheree);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (!isFinishing()) {
                    // This runs inside the question player's own completion callback and releases
                    // it before the number sound takes the field.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    // It plays numberSounds[targetIndex] as read at this moment, which is the
                    // value askQuestion set for this round.
                    mediaPlayer = MediaPlayer.create(Where_the_numper_En.this, numberSounds[targetIndex]);
                    mediaPlayer.start();
                }
            }
        });
    }

    @Override public void onStart() {
        super.onStart();
        // This only clears the flag and does not ask a question itself.
        stopped = false;
    }

    @Override public void onStop() {
        // ImageRevealListener checks this flag, so a chain that ends while the activity is in the
        // background asks no new question.
        stopped = true;
        super.onStop();
    }

    @Override public void onDestroy() {
        stopped = true;
        // The shared player is released so no sound outlives the activity, then the banner is
        // removed before the superclass call.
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

    @Override public void onBackPressed() {
        ExitDialog.show(this, new ExitDialog.ExitListener() {
            public void onChoice(int choice) {
                // Only these four results close the activity; any other choice leaves the quiz
                // running.
                if (choice == ExitDialog.CHOICE_DONE || choice == ExitDialog.CHOICE_CLOSED || choice == ExitDialog.CHOICE_ERROR || choice == ExitDialog.CHOICE_SKIPPED) {
                    finish();
                }
            }
        });
    }
}
