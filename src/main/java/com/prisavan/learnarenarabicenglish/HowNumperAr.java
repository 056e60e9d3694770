/*
 * Runs a counting quiz. Each round plays a spoken question, then pops up between one and ten duck
 * images, and offers three number images, one of which matches the duck count. nextRound draws the
 * answer and two other values, spreads them over the three options in a random order and starts
 * the prompt sound; the end of that sound shows the ducks. A tap on an option goes through
 * onOptionSelected, which plays a right or wrong sound, and only the end of a right sound starts
 * the next round. Every sound shares one MediaPlayer, so each new sound first stops and releases
 * the previous one, and the answered flag blocks taps between a right answer and the next round.
 */
package com.prisavan.learnarenarabicenglish;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import ads.AdHelper;
import ads.ExitDialog;

public class HowNumperAr extends AppCompatActivity {
    private MediaPlayer mediaPlayer;
    /**
     * Number of ducks, and also the index of the right image and sound. It is 1 to 10 once a round
     * has started and 0 before the first round.
     */
    private int correctValue ;
    /** True from a right tap until the next round starts; taps then would cut its sound short. */
    private boolean answered;
    /**
     * Values shown on optionImage1 to optionImage3, in that order, once nextRound has shuffled
     * them. A tap passes the matching value to onOptionSelected.
     */
    private int optionValue1 ;
    private int optionValue2 ;
    private int optionValue3 ;
    private ImageView optionImage1, optionImage3;
    ImageView optionImage2;
    /**
     * A count of n shows indices 0 to n-1. correctValue never exceeds ten, so the highest index
     * used is 9.
     */
    private ImageView[] duckImages; // Array to hold all duck images
    FrameLayout adContainer;

    /**
     * One entry is picked at random with equal odds per index, so worn1 plays twice as often as
     * worn2.
     */
    private int[] wrongSounds = {
            R.raw.worn1,
            R.raw.worn2,
            R.raw.worn1
    };

    /**
     * Picked the same way as the wrong sounds; crac1 is listed twice, so it plays on two of every
     * three right answers on average.
     */
    private int[] correctSounds = {
            R.raw.crac1,
            R.raw.crac1,
            R.raw.crac2
    };

    /**
     * Indexed by the number itself, 0 to 10. Rounds only draw 1 to 10.
     */
    private int[] numberImages = {
            R.drawable.arn0, R.drawable.arn1, R.drawable.arn2, R.drawable.arn3, R.drawable.arn4,
            R.drawable.arn5, R.drawable.arn6, R.drawable.arn7, R.drawable.arn8, R.drawable.arn9,
            R.drawable.arn10
    };

    /**
     * Spoken numbers, indexed the same way as numberImages. The question button plays
     * numberSounds[correctValue].
     */
    private final int[] numberSounds = {
            R.raw.armum0, R.raw.armum1, R.raw.armum2, R.raw.armum3, R.raw.armum4,
            R.raw.armum5, R.raw.armum6, R.raw.armum7, R.raw.armum8, R.raw.armum9,
            R.raw.armum10
    };
    /**
     * Handles a tap on an option that holds value. A right value locks further taps, marks the
     * view activated and plays a random right sound; the end of that sound starts nextRound. A
     * wrong value marks the view selected and plays a random wrong sound; the end of that sound
     * clears the mark, leaving the round open for another try.
     */
    private void onOptionSelected(int value, ImageView selectedOption) {
        if (answered) {
            return;
        }
        // A tap that cuts the prompt short shows the ducks that its end would show.
        if (duckImages[0].getVisibility() != View.VISIBLE) {
            showDucks(correctValue);
        }
        if (correctValue == value) {
            answered = true;
            selectedOption.setActivated(true);
            // The player may still hold the prompt, a spoken number or an earlier feedback sound.
            // It is released before a new one is created so only one sound plays at a time.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            Random random = new Random();
            int randomIndex = random.nextInt(correctSounds.length);
            mediaPlayer = MediaPlayer.create(this, correctSounds[randomIndex]);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // isFinishing keeps a late completion from touching views or starting a round
                    // once the activity is closing.
                    if (!isFinishing()) {
                        if (numberImages.length > value) {
                            selectedOption.setImageResource(numberImages[value]);
                        }
                        nextRound();
                    }
                }
            });
        } else {
            selectedOption.setSelected(true);
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            Random random = new Random();
            int randomIndex = random.nextInt(wrongSounds.length);
            mediaPlayer = MediaPlayer.create(this, wrongSounds[randomIndex]);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (!isFinishing()) {
                        // Clearing selected lets this option be tried again; answered stays false,
                        // so other taps still count.
                        selectedOption.setSelected(false);
                        if (numberImages.length > value) {
                            selectedOption.setImageResource(numberImages[value]);
                        }
                    }
                }
            });
        }
    }
    /**
     * Returns one of four fixed orders of {0, 1, 2}, each with odds of 1 in 4. Index 0 is the
     * right answer in nextRound, so it lands on the third option for order1 and order2, on the
     * first for order3 and on the second for order4.
     */
    private int[] shuffledOrder() {
        int[] order1 = {2, 1, 0};
        int[] order2 = {1, 2, 0};
        int[] order3 = {0, 2, 1};
        int[] order4 = {2, 0, 1};

        Random random = new Random();
        int chosenOrder = random.nextInt(4);

        switch (chosenOrder) {
            case 0:
                return order1;
            case 1:
                return order2;
            case 2:
                return order3;
            default:
                return order4;
        }
    }
    /**
     * Runs on the UI thread. The old ducks must be hidden before correctValue is redrawn, because
     * the hide loop uses the old count. For example, after a round of 7 it hides indices 0 to 6,
     * and a new draw of 3 later shows only 0 to 2.
     */
    private void nextRound() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < correctValue; i++) {
                    if (duckImages[i] != null) {
                        duckImages[i].clearAnimation();
                        duckImages[i].setVisibility(View.INVISIBLE);
                    }
                }

                answered = false;
                // The marks of the last round's taps are cleared.
                for (ImageView option : new ImageView[]{optionImage1, optionImage2, optionImage3}) {
                    option.setActivated(false);
                    option.setSelected(false);
                }

                Random random = new Random();
                // nextInt(10) gives 0 to 9, so the count is 1 to 10, which fits both the ten ducks
                // and the eleven images.
                correctValue = random.nextInt(10) + 1;
                optionValue1 = correctValue;

                // Redraw a limited number of times to avoid repeating the correct value
                optionValue2 = random.nextInt(10) + 1;
                if (optionValue2 == correctValue) {
                    optionValue2 = random.nextInt(10) + 1;
                    if (optionValue2 == correctValue) {
                        optionValue2 = random.nextInt(10) + 1;
                        if (optionValue2 == correctValue) {
                            optionValue2 = random.nextInt(10) + 1;
                            if (optionValue2 == correctValue) {
                                optionValue2 = random.nextInt(10) + 1;
                                if (optionValue2 == correctValue) {
                                    optionValue2 = random.nextInt(10) + 1;
                                }
                            }
                        }
                    }
                }

                // Same bounded redraw as for optionValue2, now also avoiding optionValue2, so the
                // three options usually differ.
                optionValue3 = random.nextInt(10) + 1;
                if (optionValue3 == correctValue || optionValue3 == optionValue2) {
                    optionValue3 = random.nextInt(10) + 1;
                    if (optionValue3 == correctValue || optionValue3 == optionValue2) {
                        optionValue3 = random.nextInt(10) + 1;
                        if (optionValue3 == correctValue || optionValue3 == optionValue2) {
                            optionValue3 = random.nextInt(10) + 1;
                            if (optionValue3 == correctValue || optionValue3 == optionValue2) {
                                optionValue3 = random.nextInt(10) + 1;
                                if (optionValue3 == correctValue || optionValue3 == optionValue2) {
                                    optionValue3 = random.nextInt(10) + 1;
                                }
                            }
                        }
                    }
                }

                int[] order = shuffledOrder();
                // images and values share one layout, with the right answer at index 0, and the
                // same order is applied to both, so each option shows the image of the value it
                // reports. Example: order {2, 0, 1} puts optionValue3's image and value on option
                // 1, the right answer on option 2 and optionValue2's on option 3.
                int[] images = {numberImages[correctValue], numberImages[optionValue2], numberImages[optionValue3]};
                optionImage1.setImageResource(images[order[0]]);
                optionImage2.setImageResource(images[order[1]]);
                optionImage3.setImageResource(images[order[2]]);

                // optionValue1 still equals correctValue at this point, so values[0] is the right
                // answer, just as images[0] is.
                int[] values = {optionValue1, optionValue2, optionValue3};
                optionValue1 = values[order[0]];
                optionValue2 = values[order[1]];
                optionValue3 = values[order[2]];

                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // When the prompt finishes it shows the ducks. A tap or the question button before
                // then releases this player, which drops the listener, so those paths call
                // showDucks themselves.
                mediaPlayer = MediaPlayer.create(HowNumperAr.this, R.raw.howbta);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (!isFinishing()) {
                            // Show as many ducks as the correct number
                            showDucks(correctValue);
                        }
                    }
                });
            }
        });
    }
    /**
     * Makes duck views 0 to count-1 visible with a zoom-in animation. The parameter shadows the
     * field, but every caller passes correctValue.
     */
    private void showDucks(int correctValue) {
        for (int i = 0; i < correctValue; i++) {
            Animation popAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
            duckImages[i].setVisibility(View.VISIBLE);
            duckImages[i].startAnimation(popAnimation);
        }
    }
    @Override
    public void onBackPressed() {
        // Any of the four listed choices closes the activity; any other result keeps the quiz
        // open.
        ExitDialog.show(this, choice -> {
            if (choice == ExitDialog.CHOICE_DONE || choice == ExitDialog.CHOICE_SKIPPED
                    || choice == ExitDialog.CHOICE_CLOSED || choice == ExitDialog.CHOICE_ERROR) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_how_numper_ar);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImageView backButton = findViewById(R.id.back_how);
        ImageView questionButton = findViewById(R.id.qustion_get);
        ImageView duck1 = findViewById(R.id.duck1);
        ImageView duck2 = findViewById(R.id.duck2);
        ImageView duck3 = findViewById(R.id.duck3);
        ImageView duck4 = findViewById(R.id.duck4);
        ImageView duck5 = findViewById(R.id.duck5);
        ImageView duck6 = findViewById(R.id.duck6);
        ImageView duck7 = findViewById(R.id.duck7);
        ImageView duck8 = findViewById(R.id.duck8);
        ImageView duck9 = findViewById(R.id.duck9);
        optionImage1 = findViewById(R.id.nump_how1);
        optionImage2 = findViewById(R.id.nump_how2);
        optionImage3 = findViewById(R.id.nump_how3);
        duckImages = new ImageView[]{duck1, duck2, duck3, duck4, duck5, duck6, duck7, duck8, duck9, findViewById(R.id.duck10)};
        adContainer = findViewById(R.id.adviewhowar);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit rule as onBackPressed.
                ExitDialog.show(HowNumperAr.this, choice -> {
                    if (choice == ExitDialog.CHOICE_DONE || choice == ExitDialog.CHOICE_SKIPPED
                            || choice == ExitDialog.CHOICE_CLOSED || choice == ExitDialog.CHOICE_ERROR) {
                        finish();
                    }
                });
            }
        });
        questionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored after a right answer. Releasing the player here would drop the right
                // sound's listener, and the next round would never start.
                if (answered) {
                    return;
                }
                if (duckImages[0].getVisibility() != View.VISIBLE) {
                    showDucks(correctValue);
                }
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // Plays the spoken answer and zooms out whichever option holds it, found by
                // comparing each option value with correctValue.
                mediaPlayer = MediaPlayer.create(HowNumperAr.this, numberSounds[correctValue]);
                mediaPlayer.start();
                if (correctValue == optionValue1) {
                    Animation zoomOutAnimation = AnimationUtils.loadAnimation(HowNumperAr.this, R.anim.zoom_out);
                    optionImage1.setAnimation(zoomOutAnimation);
                    optionImage1.startAnimation(zoomOutAnimation);
                } else if (correctValue == optionValue2) {
                    Animation zoomOutAnimation = AnimationUtils.loadAnimation(HowNumperAr.this, R.anim.zoom_out);
                    optionImage2.setAnimation(zoomOutAnimation);
                    optionImage2.startAnimation(zoomOutAnimation);
                } else if (correctValue == optionValue3) {
                    Animation zoomOutAnimation = AnimationUtils.loadAnimation(HowNumperAr.this, R.anim.zoom_out);
                    optionImage3.startAnimation(zoomOutAnimation);
                }
            }
        });
        optionImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionSelected(optionValue1, optionImage1);
            }
        });

        optionImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionSelected(optionValue2, optionImage2);
            }
        });

        optionImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionSelected(optionValue3, optionImage3);
            }
        });

        // The message is sent at once; 1000 is its message code, not a delay. The callback
        // therefore runs on a later pass of the main thread's loop, after onCreate returns, and
        // skips the banner and dialog setup if the activity is already finishing.
        new Handler(msg -> {
            if (!isFinishing()) {
                AdHelper.loadBanner(adContainer, this);
                ExitDialog.prepare(this);
            }
            return false;
        }).sendEmptyMessage(1000);
        // Starts the first round. correctValue is still 0 here, so the hide loop in nextRound does
        // nothing.
        nextRound();
    }
    @Override
    public void onDestroy() {
        // Releases the shared player before teardown so a pending completion cannot fire, then
        // removes the banner before super.onDestroy.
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
    @Override
    public void onStop() {
        super.onStop();
    }

}
