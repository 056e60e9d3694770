/*
 * Runs a number-finding quiz: a spoken prompt names a number and the user taps the matching tile
 * among up to fifteen. playNextQuestion picks the target and plays the "where" prompt followed by
 * the number sound, and every tile tap goes through checkAnswer. A right tap chains the correct
 * sound, then okyy, then restores the tile and starts the next round. A wrong tap plays a miss
 * sound and leaves the same question open. One shared MediaPlayer field carries every sound, and
 * the answered and stopped flags decide when taps count and when a new round may begin; a deferred
 * handler also sets up the banner and exit dialog.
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

public class Where_the_numper extends AppCompatActivity {

    /**
     * The one player in use: every new sound first stops and releases the previous one, so clips
     * never overlap and each finished player is freed.
     */
    MediaPlayer player;
    ImageView replayButton, lastNumberView, thirteenthNumberView;
    /**
     * Tiles for numbers 1 to 15 in order, so the tile for number n sits at index n − 1; filled in
     * onCreate.
     */
    ImageView[] numberViews;

    /**
     * The number being asked for: 1 to 10 early on, 1 to 15 once bonusLayout is shown. Only
     * playNextQuestion sets it.
     */
    private int targetNumber;
    /**
     * Set while the screen is stopped or destroyed, so the end of a right-answer chain does not
     * begin a new round.
     */
    boolean stopped;
    /** True from a right tap until its tile is restored; taps then would cut the chain short. */
    private boolean answered;

    private FrameLayout adContainer;

    private LinearLayout bonusLayout;

    /**
     * Indexed by the number itself, not number − 1, so target 7 plays armum7; entry 0 is never
     * read, since targetNumber starts at 1.
     */
    private int[] numberSounds = {
            R.raw.armum0, R.raw.armum1, R.raw.armum2, R.raw.armum3, R.raw.armum4, R.raw.armum5,
            R.raw.armum6, R.raw.armum7, R.raw.armum8, R.raw.armum9, R.raw.armum10, R.raw.armum11,
            R.raw.armum12, R.raw.armum13, R.raw.armum14, R.raw.armum15, R.raw.armum16, R.raw.armum17,
            R.raw.armum18, R.raw.armum19, R.raw.armum20
    };

    /**
     * Indexed by number − 1, matching numberViews; used to put a tile's picture back after the
     * right-answer mark.
     */
    int[] numberImages = {
            R.drawable.arn1, R.drawable.arn2, R.drawable.arn3, R.drawable.arn4, R.drawable.arn5,
            R.drawable.arn6, R.drawable.arn7, R.drawable.arn8, R.drawable.arn9, R.drawable.arn10,
            R.drawable.arn11, R.drawable.arn12, R.drawable.arn13, R.drawable.arn14, R.drawable.arn15,
            R.drawable.arn16, R.drawable.arn17, R.drawable.arn18, R.drawable.arn19, R.drawable.arn20
    };

    /**
     * checkAnswer only ever picks index 1 or 2, so index 0 of this array and of wrongSounds is
     * never read.
     */
    private int[] correctSounds = {
            R.raw.crac1, R.raw.crac1, R.raw.crac2
    };

    private int[] wrongSounds = {
            R.raw.worn1, R.raw.worn2, R.raw.worn1
    };

    /**
     * A match locks input through answered and starts the reward chain; a miss only plays a wrong
     * sound and keeps the target, so the user can try again.
     */
    private void checkAnswer(int clickedNumber) {
        if (answered) {
            return;
        }
        // nextInt(3) gives 0, 1 or 2, and 0 is moved to 1, so the index is 1 two times in three
        // and 2 otherwise; for example, 0 picks correctSounds[1].
        int randIdx = new Random().nextInt(3);
        if (randIdx == 0) randIdx = 1;
        else if (randIdx == 3) randIdx = 2;

        if (targetNumber == clickedNumber) {
            // Set before any sound starts, so further tile taps and the replay button are ignored
            // until the tile is restored.
            answered = true;
            if (player != null) {
                if (player.isPlaying() || player.isLooping()) player.stop();
                player.release();
                player = null;
            }
            player = MediaPlayer.create(this, correctSounds[randIdx]);
            player.start();

            final Animation zoomAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
            // Tile index for the target: target 4 marks numberViews[3].
            final int idx = targetNumber - 1;
            numberViews[idx].setImageResource(R.drawable.correct);
            // setAnimation only attaches the zoom; it plays when the tile is next drawn, which the
            // image change above brings about.
            numberViews[idx].setAnimation(zoomAnim);
            // Shared counter read by playNextQuestion; once it is above 1, rounds widen to 15
            // numbers.
            ProgressStats.correctAnswers++;

            // Chained on completion so that okyy follows the correct sound instead of cutting it
            // off.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (player != null) {
                        if (player.isPlaying() || player.isLooping()) player.stop();
                        player.release();
                        player = null;
                    }
                    player = MediaPlayer.create(Where_the_numper.this, R.raw.okyy);
                    player.start();
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (!isFinishing()) {
                                // Puts back the number picture from numberImages at the same index
                                // as the tile.
                                numberViews[idx].setImageResource(numberImages[idx]);
                                answered = false;

                                // stopped is set in onStop and onDestroy and cleared in onStart,
                                // so no new round starts while the screen is away.
                                if (!stopped)
                                    playNextQuestion();

                            }
                        }
                    });
                }
            });

        } else {
            if (player != null) {
                if (player.isPlaying() || player.isLooping()) player.stop();
                player.release();
                player = null;
            }
            // A wrong tap leaves targetNumber and answered unchanged, so the same question stays
            // open.
            player = MediaPlayer.create(this, wrongSounds[randIdx]);
            player.start();
        }
    }


    /**
     * Picks the target, plays the "where" prompt and, when the prompt ends, plays the target's
     * number sound.
     */
    final void playNextQuestion() {

        // Until the counter passes 1, only tiles 1 to 10 are asked; after that, tiles 1 to 15 are
        // asked and bonusLayout is shown, and this file never hides it again.
        if (ProgressStats.correctAnswers > 1) {
            // nextInt(15) + 1 yields 1 to 15; a draw of 14 gives 15, the last tile.
            targetNumber = new Random().nextInt(15) + 1;
            bonusLayout.setVisibility(View.VISIBLE);
        }
        else
            targetNumber = new Random().nextInt(10) + 1;

        if (player != null) {
            if (player.isPlaying() || player.isLooping()) player.stop();
            player.release();
            player = null;
        }

        player = MediaPlayer.create(this, R.raw.wheree);
        player.start();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Skipped while finishing, so no new player is created for a closing screen.
                if (!isFinishing()) {
                    if (player != null) {
                        if (player.isPlaying() || player.isLooping()) player.stop();
                        player.release();
                        player = null;
                    }
                    // Waits for the prompt, so the question is heard as the prompt followed by the
                    // number.
                    player = MediaPlayer.create(Where_the_numper.this, numberSounds[targetNumber]);
                    player.start();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request has to come before setContentView, because window features are
        // fixed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_where_the_numper);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImageView numberView1 = findViewById(R.id.where_n1);
        ImageView numberView2 = findViewById(R.id.where_n2);
        ImageView numberView3 = findViewById(R.id.where_n3);
        ImageView numberView4 = findViewById(R.id.where_n4);
        ImageView numberView5 = findViewById(R.id.where_n5);
        ImageView numberView6 = findViewById(R.id.where_n6);
        ImageView numberView7 = findViewById(R.id.where_n7);
        ImageView numberView8 = findViewById(R.id.where_n8);
        ImageView numberView9 = findViewById(R.id.where_n9);
        ImageView numberView10 = findViewById(R.id.where_n10);
        ImageView numberView11 = findViewById(R.id.where_n11);
        ImageView numberView12 = findViewById(R.id.where_n12);
        thirteenthNumberView = findViewById(R.id.where_n13);
        ImageView numberView14 = findViewById(R.id.where_n14);
        lastNumberView = findViewById(R.id.where_n15);
        replayButton = findViewById(R.id.spacerssssimg);
        ImageView revealButton = findViewById(R.id.qustion_where_get);

        bonusLayout = findViewById(R.id.layner15);

        adContainer = findViewById(R.id.adviewarwhere);

        // The Handler is bound to the main thread. The 1000 is the message code, not a delay, so
        // the banner and exit dialog are set up in a later main-thread step after onCreate
        // returns.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (!isFinishing()) {
                    AdHelper.loadBanner(adContainer, Where_the_numper.this);
                    ads.ExitDialog.prepare(Where_the_numper.this);
                }
                // Returning false lets the Handler's own handleMessage run as well, which does
                // nothing for a plain Handler.
                return false;
            }
        }).sendEmptyMessage(1000);

        stopped = false;

        // This order sets the tile n at n − 1 rule that checkAnswer, the reveal button and the
        // restore step rely on.
        numberViews = new ImageView[]{
                numberView1, numberView2, numberView3, numberView4, numberView5,
                numberView6, numberView7, numberView8, numberView9, numberView10,
                numberView11, numberView12, thirteenthNumberView, numberView14, lastNumberView
        };

        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored during the reward chain: replacing the player here would drop the
                // chain's completion listener.
                if (answered) {
                    return;
                }
                if (player != null) {
                    if (player.isPlaying() || player.isLooping()) player.stop();
                    player.release();
                    player = null;
                }
                // Replays only the number sound, without the "where" prompt.
                player = MediaPlayer.create(Where_the_numper.this, numberSounds[targetNumber]);
                player.start();
            }
        });

        revealButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation zoomAnim = AnimationUtils.loadAnimation(Where_the_numper.this, R.anim.zoom_out);
                // Zooms the target's tile as a hint without changing any state; it is not gated by
                // answered, so it also runs during the reward chain.
                int idx = targetNumber - 1;
                numberViews[idx].setAnimation(zoomAnim);
                numberViews[idx].startAnimation(zoomAnim);
            }
        });

        // Each tile passes its own number, which must match its position in numberViews.
        numberView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(1);
            }
        });

        numberView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(2);
            }
        });

        numberView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(3);
            }
        });

        numberView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(4);
            }
        });

        numberView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(5);
            }
        });

        numberView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(6);
            }
        });

        numberView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(7);
            }
        });

        numberView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(8);
            }
        });

        numberView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(9);
            }
        });

        numberView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(10);
            }
        });

        numberView11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(11);
            }
        });

        numberView12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(12);
            }
        });

        thirteenthNumberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(13);
            }
        });

        numberView14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(14);
            }
        });

        lastNumberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(15);
            }
        });

        // The first round starts only once every listener is in place.
        playNextQuestion();
    }

    @Override
    public void onBackPressed() {
        ads.ExitDialog.show(Where_the_numper.this, new ads.ExitDialog.ExitListener() {
            @Override
            public void onChoice(int reasonId) {
                // Finishes only for these four choice codes; any other code keeps the screen open.
                if (reasonId == ads.ExitDialog.CHOICE_DONE
                        || reasonId == ads.ExitDialog.CHOICE_SKIPPED
                        || reasonId == ads.ExitDialog.CHOICE_CLOSED
                        || reasonId == ads.ExitDialog.CHOICE_ERROR) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Set before the player is released, as in onStop, so no new round begins from here on.
        stopped = true;
        if (player != null) {
            if (player.isPlaying() || player.isLooping()) player.stop();
            player.release();
            player = null;
        }
        // Frees the banner that the deferred handler loaded.
        AdHelper.destroyBanner(adContainer);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only clears the flag and does not restart a round. If the chain ended while the screen
        // was stopped, the old target stays, and a right tap on it still resumes play.
        stopped = false;
    }

    @Override
    public void onStop() {
        // Set before super.onStop so that a chain ending after the screen leaves does not begin a
        // round.
        stopped = true;
        super.onStop();
    }
}
